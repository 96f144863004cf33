// Stand-in for the MythicMobs 5 API (io.lumine.mythic.api.MythicProvider), for running the plug-in without MythicMobs.
package io.lumine.mythic.api;

public final class MythicProvider {

    private static MythicPlugin plugin;

    private MythicProvider() {
    }

    /** @throws IllegalStateException when MythicMobs is not loaded */
    public static MythicPlugin get() {
        if (plugin == null) {
            throw new IllegalStateException("MythicMobs is not loaded");
        }
        return plugin;
    }

    /** Sets the loaded MythicMobs; null unloads it. */
    public static void register(MythicPlugin mythicPlugin) {
        plugin = mythicPlugin;
    }
}
