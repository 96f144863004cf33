/*
 * Reloads each configuration-backed service in turn, rebuilds the player-death action factory from
 * the refreshed services, then confirms to the sender. No sender-type or permission check is made
 * here, and arguments are ignored. Any sender that reaches this command, console included,
 * triggers a full reload.
 */
package me.syvinix.bloodmoon.commands.subcommands;

import me.syvinix.bloodmoon.factories.PlayerDeathActionFactory;
import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IActionService;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonScheduleService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IItemService;
import me.syvinix.bloodmoon.interfaces.services.ILifeCycleService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.interfaces.services.IMobService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class ReloadSubCommand implements ISubCommand {

    /**
     * All seven services are set once by the constructor; executeCommand calls reloadConfig on
     * each of them.
     */
    private final IConfigService configService;
    private final IMobService mobService;
    private final IItemService itemService;
    private final IActionService actionService;
    private final ILifeCycleService lifeCycleService;
    private final IMessageService messageService;
    private final IBloodmoonScheduleService scheduleService;

    public ReloadSubCommand(IConfigService configService, IMobService mobService, IItemService itemService, IActionService actionService, ILifeCycleService lifeCycleService, IMessageService messageService, IBloodmoonScheduleService scheduleService){

        this.configService = configService;
        this.mobService = mobService;
        this.itemService = itemService;
        this.actionService = actionService;
        this.lifeCycleService = lifeCycleService;
        this.messageService = messageService;
        this.scheduleService = scheduleService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        //Reload all the configurations
        configService.reloadConfig();
        // The remaining services reload after the general config, and all reload before the
        // factory build below.
        mobService.reloadConfig();
        itemService.reloadConfig();
        actionService.reloadConfig();
        lifeCycleService.reloadConfig();
        messageService.reloadConfig();
        scheduleService.reloadConfig();

        // Runs only after configService and messageService have both reloaded, so the factory is
        // built from their refreshed state rather than the old one.
        PlayerDeathActionFactory.getFactory().build(configService, messageService);

        //Send command user the config reloaded message
        sender.sendMessage(messageService.getMessage(Message.configReloaded, true));

        // Returns true whether or not anything changed, because the reload itself reports no
        // failure here.
        return true;
    }
}
