/*
 * Storage of Bloodmoon entries keyed by UUID, plus a UUID-to-Date map of active shields. Shields
 * are added, read as a map or as one tuple, checked against an active time in seconds, and reset
 * together.
 */
package me.syvinix.bloodmoon.interfaces.repositories;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.syvinix.bloodmoon.models.Bloodmoon;
import me.syvinix.bloodmoon.statics.Tuple;

public interface IBloodmoonRepository {

    void addOrUpdate(Bloodmoon bloodmoon);

    void remove(Bloodmoon bloodmoon);

    Bloodmoon get(UUID uuid);

    boolean exists(UUID uuid);

    List<Bloodmoon> getAll();

    void reloadConfig();

    void addActiveShield(UUID uuid);

    HashMap<UUID, Date> getActiveShields();

    Tuple<UUID, Date> getActiveShield(UUID uuid);

    void checkActiveShield(UUID uuid, int activeTimeInSeconds);

    void resetActiveShields();
}
