/*
 * Holds message keys as static strings, plus helpers that colorize text and print the command help
 * menu to a sender. The string fields hold short hyphenated keys rather than finished text.
 * showHelpMenu builds its own banner and command lines and runs each one through getMessage before
 * sending it.
 */
package me.syvinix.bloodmoon.statics;

import java.util.List;

import org.bukkit.command.CommandSender;

public class Message {

    /**
     * Does no key lookup: the argument is colorized exactly as given, so it expects raw text such
     * as the &-prefixed banner strings in showHelpMenu, not one of the key fields below.
     */
    public static String getMessage(String message) {
        return ChatColorUtils.colorize(message);
    }

    /**
     * These fields are public and not final, so any code can reassign a key at runtime. Each holds
     * its key name, for example noPermission holds "no-permission".
     */
    public static String noPermission = "no-permission";
    public static String commandDoesNotExist = "unexisting-command";
    public static String commandOnlyForPlayers = "only-players";
    public static String bloodmoonAlreadyRunning = "already-running";
    public static String bloodmoonNotRunning = "not-running";
    public static String configReloaded = "config-reload";

    public static String specifyType = "specify-type";
    public static String typeExists = "type-exists";
    public static String typeNotExists = "type-not-exists";
    public static String typeNotValid = "type-not-valid";
    public static String invalidArgs = "invalid-args";
    public static String argsFormat = "args-format";

    public static String typeAdded = "type-added";
    public static String typeCreated = "type-created";
    public static String typeRemoved = "type-removed";
    public static String typeSpawned = "type-spawned";
    public static String typeUpdated = "type-updated";
    public static String emptyTypeList = "empty-type-list";
    public static String listItem = "list-item";
    public static String typeList = "type-list";
    public static String typeNotFound = "type-not-found";

    public static String itemReceived = "item-received";
    public static String holdItem = "hold-item";
    public static String useData = "use-data";

    public static String notScheduled = "not-scheduled";
    public static String cancelNight = "cancel-night";
    public static String canceled = "canceled";
    public static String alreadyScheduled = "already-scheduled";
    public static String scheduleNight = "schedule-night";
    public static String scheduled = "scheduled";

    public static String startDay = "start-day";
    public static String started = "started";

    public static String stopDay = "stop-day";
    public static String stopped = "stopped";

    public static String sleep = "sleep";

    public static String portal = "portal";
    public static String worldNotEnabled = "world-not-enabled";

    public static String mobsRemoved = "mobs-removed";

    public static String signCreated = "sign-created";
    public static String signNoPermissionToUse = "sign-use-no-permission";
    public static String signNotExist = "sign-action-not-exist";
    public static String signNoPermissionToCreate = "sign-create-no-permission";

    public static String runningVersion = "running-version";

    public static String invalidWorld  = "invalid-world";
    public static String bloodmoonScheduled = "bloodmoon-scheduled";
    public static String specifyWorldWhenUsingConsole = "bloodmoon-specify-world-console";

    /**
     * Sends three framing lines, one line per subcommand and a closing separator, so n subcommands
     * produce n + 4 lines. With ["start", "stop"] the body lines are "&a/bloodmoon start" and
     * "&a/bloodmoon stop" before colorizing, and an empty list yields only the four framing lines.
     */
    public static void showHelpMenu(List<String> subCommands, CommandSender sender) {
        // Colorized once and reused for all three separator lines.
        String lineSeparator = getMessage("&7====================================");
        String title = getMessage("&7+++++++         &cBLOOD MOON&7          +++++++");

        sender.sendMessage(lineSeparator);
        sender.sendMessage(title);
        sender.sendMessage(lineSeparator);

        // The subcommand is a format argument rather than part of the pattern, so a % inside it is
        // printed literally instead of being read as a format specifier.
        for(String subCommand : subCommands)
            sender.sendMessage(getMessage(String.format("&a/bloodmoon %s", subCommand)));

        sender.sendMessage(lineSeparator);
    }
}
