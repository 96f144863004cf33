// Stand-in for the MythicMobs 5 API (io.lumine.mythic.api.MythicPlugin), for running the plug-in without MythicMobs.
package io.lumine.mythic.api;

import io.lumine.mythic.api.mobs.MobManager;

public interface MythicPlugin {

    MobManager getMobManager();
}
