/*
 * Adds an action to a life cycle after checking six arguments in order, stopping at the first
 * problem with a reply that names it. The cycle and the action must both exist. Start, end and
 * chance share one parse-and-range loop, and usages is parsed last. Only when every check passes
 * does it call addAction on the life cycle service and reply naming the action and the cycle.
 */
package me.syvinix.bloodmoon.commands.subcommands.lifecycle;

import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.services.IActionService;
import me.syvinix.bloodmoon.interfaces.services.ILifeCycleService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Adds an action to a life cycle. Arguments: [cycle] [action] [start] [end] [chance] [usages];
 * start, end and chance are percentages from 0 to 100, usages 0 or less means unlimited.
 */
public class AddLifeCycleAction implements ISubCommand {

    private final ILifeCycleService lifeCycleService;
    private final IActionService actionService;
    private final IMessageService messageService;

    public AddLifeCycleAction(ILifeCycleService lifeCycleService, IActionService actionService, IMessageService messageService) {
        this.lifeCycleService = lifeCycleService;
        this.actionService = actionService;
        this.messageService = messageService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        if (args.length < 1)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType("lifecycle").getMessage());
            return true;
        }

        if (lifeCycleService.getCycle(args[0]) == null)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.typeNotExists).useConfigMessage().usePrefix().setType("lifecycle").getMessage());
            return true;
        }

        if (args.length < 2)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType("action").getMessage());
            return true;
        }

        // The action is looked up in the action service, so only an action created there can be
        // added to a cycle.
        if (actionService.getAction(args[1]) == null)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.typeNotExists).useConfigMessage().usePrefix().setType("action").getMessage());
            return true;
        }

        // names and numbers line up by index: names[i] labels the prompt and error for numbers[i],
        // which is read from args[i + 2].
        String[] names = {"start", "end", "chance"};
        double[] numbers = new double[3];

        for (int i = 0; i < names.length; i++)
        {
            // args[i + 2] exists only when args.length is at least i + 3, so start needs 3
            // arguments, end needs 4 and chance needs 5.
            if (args.length < i + 3)
            {
                sender.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType(names[i]).getMessage());
                return true;
            }

            try
            {
                numbers[i] = Double.parseDouble(args[i + 2]);
            } catch (Exception e)
            {
                // A parse failure becomes -1 so that the range check rejects it; NaN also fails
                // that check, while 0 and 100 pass.
                numbers[i] = -1;
            }

            if (!(numbers[i] >= 0 && numbers[i] <= 100))
            {
                sender.sendMessage(messageService.getMessageHelper(Message.typeNotValid).useConfigMessage().usePrefix().setType(names[i]).getMessage());
                return true;
            }
        }

        // Reaching here means args[2] to args[4] were all valid, so only the sixth argument can be
        // missing.
        if (args.length < 6)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType("usages").getMessage());
            return true;
        }

        int usages;

        try
        {
            usages = Integer.parseInt(args[5]);
        } catch (Exception e)
        {
            // Unlike the loop above, any int is accepted here, including 0 and negatives; only a
            // non-integer such as 2.5 is refused.
            sender.sendMessage(messageService.getMessageHelper(Message.typeNotValid).useConfigMessage().usePrefix().setType("usages").getMessage());
            return true;
        }

        lifeCycleService.addAction(args[0], args[1], numbers[0], numbers[1], numbers[2], usages);
        sender.sendMessage(messageService.getMessageHelper(Message.typeAdded).useConfigMessage().usePrefix().setType(args[1]).setSubType(args[0]).getMessage());
        return true;
    }
}
