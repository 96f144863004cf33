/*
 * Callers chain the setters and then call getMessage(), which builds the text from the settings at
 * that moment. With configMessage set, message is a key, and both the lookup and the prefix go
 * through the message service. Otherwise the "prefix" entry is placed before the raw text when
 * usePrefix was called. Placeholders are then replaced and the result passes through
 * Message.getMessage for colouring.
 */
package me.syvinix.bloodmoon.models;

import java.util.LinkedHashMap;
import java.util.Map;

import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.statics.Message;

/**
 * Builds one message: the text itself, or with useConfigMessage() the messages.yml entry it names,
 * optionally behind the prefix, with its %placeholders% filled, coloured.
 */
public class MessageHelper {

    private final IMessageService messageService;
    private final String message;
    /**
     * LinkedHashMap keeps insertion order; setting a placeholder again replaces its value but
     * keeps its first position.
     */
    private final Map<String, String> placeholders = new LinkedHashMap<>();
    private boolean configMessage;
    private boolean prefix;

    public MessageHelper(IMessageService messageService, String message) {
        this.messageService = messageService;
        this.message = message;
    }

    public MessageHelper useConfigMessage() {
        this.configMessage = true;
        return this;
    }

    public MessageHelper usePrefix() {
        this.prefix = true;
        return this;
    }

    public MessageHelper setWorld(String world) {
        return set("%world%", world);
    }

    public MessageHelper setType(String type) {
        return set("%type%", type);
    }

    public MessageHelper setSubType(String subType) {
        return set("%subtype%", subType);
    }

    public MessageHelper setPlayer(String player) {
        return set("%player%", player);
    }

    public MessageHelper setAmount(String amount) {
        return set("%amount%", amount);
    }

    public MessageHelper setDays(String days) {
        return set("%days%", days);
    }

    /**
     * Fills %world%, %days% and %chance% from the schedule, replacing any earlier setWorld or
     * setDays value.
     */
    public MessageHelper setSchedule(BloodmoonSchedule schedule) {
        set("%world%", schedule.getWorldName());
        set("%days%", String.valueOf(Math.max(schedule.getDaysLeft(), 0)));
        return set("%chance%", String.valueOf(schedule.getChance()));
    }

    private MessageHelper set(String placeholder, String value) {
        this.placeholders.put(placeholder, value);
        return this;
    }

    public String getMessage() {
        String text;
        if (this.configMessage)
            text = this.messageService.getMessage(this.message, this.prefix);
        else
            text = (this.prefix ? this.messageService.getMessage("prefix", false) : "") + this.message;

        for (Map.Entry<String, String> entry : this.placeholders.entrySet())
            text = text.replace(entry.getKey(), entry.getValue());

        return Message.getMessage(text);
    }
}
