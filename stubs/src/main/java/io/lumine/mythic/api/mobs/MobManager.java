// Stand-in for the MythicMobs 5 API (io.lumine.mythic.api.mobs.MobManager), for running the plug-in without MythicMobs.
package io.lumine.mythic.api.mobs;

import java.util.Collection;
import java.util.Optional;

import io.lumine.mythic.core.mobs.ActiveMob;

public interface MobManager {

    Collection<String> getMobNames();

    Optional<MythicMob> getMythicMob(String name);

    Collection<ActiveMob> getActiveMobs();
}
