/*
 * Looks up message texts by key in a string repository, can put the repository's "prefix" entry in
 * front, and colours the result with ChatColorUtils. broadcast does no lookup: it colours the text
 * it is given and sends it to each player in one world. getMessageHelper pairs this service with a
 * message inside a MessageHelper.
 */
package me.syvinix.bloodmoon.services;

import me.syvinix.bloodmoon.interfaces.repositories.IRepository;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.models.MessageHelper;
import me.syvinix.bloodmoon.statics.ChatColorUtils;

import org.bukkit.World;
import org.bukkit.entity.Player;

public class MessageService implements IMessageService {

    private final IRepository<String, String> messageRepository;

    public MessageService(IRepository<String, String> messageRepository) {
        this.messageRepository = messageRepository;
    }

    /**
     * The text of the key (the key itself when it is missing), behind the prefix when asked,
     * coloured.
     */
    @Override
    public String getMessage(String key, boolean prefix) {
        String text = this.messageRepository.get(key);
        if (text == null)
            text = key;
        if (prefix) {
            String prefixText = this.messageRepository.get("prefix");
            // A missing prefix entry counts as empty text, so the message is still returned, just
            // without a prefix.
            text = (prefixText == null ? "" : prefixText) + text;
        }
        return ChatColorUtils.colorize(text);
    }

    @Override
    public MessageHelper getMessageHelper(String message) {
        return new MessageHelper(this, message);
    }

    @Override
    public void broadcast(World world, String message) {
        // The text is coloured once, before the loop, so every player receives the same string,
        // e.g. "&cRun" is sent as "§cRun".
        String text = ChatColorUtils.colorize(message);
        for (Player player : world.getPlayers())
            player.sendMessage(text);
    }

    @Override
    public void reloadConfig() {
        this.messageRepository.reloadConfig();
    }
}
