// Stand-in for the MythicMobs 5 API (io.lumine.mythic.api.mobs.MythicMob), for running the plug-in without MythicMobs.
package io.lumine.mythic.api.mobs;

import io.lumine.mythic.api.adapters.AbstractLocation;
import io.lumine.mythic.core.mobs.ActiveMob;

public interface MythicMob {

    ActiveMob spawn(AbstractLocation location, double level);
}
