/*
 * A sign action: checks a sign's creation from its change event and runs when a player interacts.
 */
package me.syvinix.bloodmoon.interfaces.actions;

import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public interface ISignAction {

    void executeAction(PlayerInteractEvent event);

    boolean isValidCreation(SignChangeEvent event);
}
