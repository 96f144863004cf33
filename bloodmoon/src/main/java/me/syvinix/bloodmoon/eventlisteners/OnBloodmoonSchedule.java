/*
 * Automatic schedule events are ignored here. For other causes, the handler looks up the world's
 * schedule through the bootstrapper's schedule service rather than taking it from the event. It
 * then broadcasts one message to that world. The message helper is given the schedule before the
 * final text is built.
 */
package me.syvinix.bloodmoon.eventlisteners;

import me.syvinix.bloodmoon.enums.BloodmoonScheduleCause;
import me.syvinix.bloodmoon.events.BloodmoonScheduleEvent;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.models.BloodmoonSchedule;
import me.syvinix.bloodmoon.statics.Bootstrapper;

import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Tells the players of a broadcasting world about its schedule: the tonight message when it is
 * due, else the days-left message.
 */
public class OnBloodmoonSchedule implements Listener {

    private final IBloodmoonService bloodmoonService;
    private final IConfigService configService;
    private final IMessageService messageService;

    public OnBloodmoonSchedule(IBloodmoonService bloodmoonService, IConfigService configService, IMessageService messageService){
        this.bloodmoonService = bloodmoonService;
        this.configService = configService;
        this.messageService = messageService;
    }

    @EventHandler
    public void onBloodmoonSchedule(BloodmoonScheduleEvent e){

        // HeartBeat tells the players itself when it progresses a schedule.
        if(e.getCause() == BloodmoonScheduleCause.AUTOMATIC) return;

        // The world comes from the bloodmoon carried by the event.
        World world = e.getBloodmoon().getWorld();

        BloodmoonSchedule schedule = Bootstrapper.getBootstrapper().getBloodmoonScheduleService().getSchedule(world);

        // With no schedule, or with broadcasting turned off, nothing is sent.
        if(schedule == null || !schedule.isBroadcasting()) return;

        // The tonight text is chosen when the schedule reports today; any other day gets the
        // days-left text.
        String text = schedule.isToday() ? schedule.getTonightMessage() : schedule.getDaysLeftMessage();

        messageService.broadcast(world, messageService.getMessageHelper(text).setSchedule(schedule).getMessage());
    }
}
