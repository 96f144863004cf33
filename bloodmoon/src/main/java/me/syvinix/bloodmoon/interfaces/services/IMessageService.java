/*
 * Gives messages by key, optionally with the prefix, wraps a text in a MessageHelper, and
 * broadcasts to a world.
 */
package me.syvinix.bloodmoon.interfaces.services;

import me.syvinix.bloodmoon.models.MessageHelper;

import org.bukkit.World;

public interface IMessageService {

    String getMessage(String key, boolean prefix);

    MessageHelper getMessageHelper(String message);

    void broadcast(World world, String message);

    void reloadConfig();
}
