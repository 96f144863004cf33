// Stand-in for the Bukkit API (org.bukkit.event.Cancellable), for running the plug-in without a server.
package org.bukkit.event;

public interface Cancellable {

    boolean isCancelled();
}
