/*
 * Declares update checks, either overall or for one player name, and gives the current and cached
 * version strings.
 */
package me.syvinix.bloodmoon.interfaces.services;

public interface IUpdateService {
    boolean hasUpdate();

    boolean hasUpdate(String playerName);

    String getCurrentVersion();

    String getCachedUpdateVersion();
}
