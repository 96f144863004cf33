/*
 * Checks the arguments of an add-to-action command in a fixed order and replies with the first
 * problem found: missing action, unknown action, missing chance, chance outside 0 to 100, then a
 * missing third argument. Once they pass, addLine builds the stored text and hands it to the
 * action service. Subclasses change what follows the chance by overriding getType, which names the
 * third argument in the prompt, and addLine.
 */
package me.syvinix.bloodmoon.commands.subcommands.action;

import java.util.Arrays;

import me.syvinix.bloodmoon.interfaces.ISubCommand;
import me.syvinix.bloodmoon.interfaces.actions.IBloodmoonAction;
import me.syvinix.bloodmoon.interfaces.services.IActionService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Adds an event to an action. Arguments: [action] [chance] [event] [arguments...]; stored as the
 * line "event arguments chance".
 */
public class AddActionEvent implements ISubCommand {

    /**
     * Protected so that subclasses overriding addLine can write to the service directly.
     */
    protected final IActionService actionService;
    protected final IMessageService messageService;

    public AddActionEvent(IActionService actionService, IMessageService messageService) {
        this.actionService = actionService;
        this.messageService = messageService;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {

        if (args.length < 1)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType("action").getMessage());
            return true;
        }

        // The action must exist before the chance is looked at, so a bad action name is reported
        // even when later arguments are also wrong.
        if (actionService.getAction(args[0]) == null)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.typeNotExists).useConfigMessage().usePrefix().setType("action").getMessage());
            return true;
        }

        if (args.length < 2)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType("chance").getMessage());
            return true;
        }

        double chance;

        try
        {
            chance = Double.parseDouble(args[1]);
        } catch (Exception e)
        {
            // A parse failure is mapped to -1 so that it fails the range check below with the same
            // invalid-chance reply as an out-of-range number.
            chance = -1;
        }

        // Written as a negated range test so that NaN, which Double.parseDouble accepts, also
        // fails. "1e2" parses to 100 and passes; "100.5" fails.
        if (!(chance >= 0 && chance <= 100))
        {
            sender.sendMessage(messageService.getMessageHelper(Message.typeNotValid).useConfigMessage().usePrefix().setType("chance").getMessage());
            return true;
        }

        if (args.length < 3)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.specifyType).useConfigMessage().usePrefix().setType(getType()).getMessage());
            return true;
        }

        addLine(sender, args, chance);
        return true;
    }

    /**
     * Word used in the prompt when the argument after the chance is missing; subclasses return
     * their own.
     */
    protected String getType() {
        return "event";
    }

    /**
     * Checks and stores what follows the chance: args[2] onwards.
     */
    protected void addLine(CommandSender sender, String[] args, double chance) {
        // An unknown name gives the no-op action, which has no name.
        IBloodmoonAction action = Statics.getAction(args[2]);

        if (action.getName() == null)
        {
            sender.sendMessage(messageService.getMessageHelper(Message.typeNotExists).useConfigMessage().usePrefix().setType("event").getMessage());
            return;
        }

        // Everything after the event name is passed to the event's own check; with exactly three
        // arguments this is an empty array.
        String[] eventArgs = Arrays.copyOfRange(args, 3, args.length);

        if (!action.isValidArgs(eventArgs))
        {
            sender.sendMessage(messageService.getMessageHelper(Message.argsFormat).useConfigMessage().usePrefix().setType(action.getArgsUsage()).getMessage());
            return;
        }

        StringBuilder event = new StringBuilder(action.getName());
        for (String arg : eventArgs)
            event.append(" ").append(arg);
        // The chance is appended as a double, so an input of 50 is stored as 50.0 at the end of
        // the line.
        event.append(" ").append(chance);

        actionService.addEvent(args[0], event.toString());
        sender.sendMessage(messageService.getMessageHelper(Message.typeAdded).useConfigMessage().usePrefix().setType(action.getName()).setSubType(args[0]).getMessage());
    }
}
