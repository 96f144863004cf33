/*
 * Keeps the running bloodmoons in memory, keyed by world UID, plus a map from entity UUIDs to the
 * time each one's shield was turned on. Nothing is persisted, so reloadConfig has nothing to
 * reload.
 */
package me.syvinix.bloodmoon.repositories;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.syvinix.bloodmoon.interfaces.repositories.IBloodmoonRepository;
import me.syvinix.bloodmoon.models.Bloodmoon;
import me.syvinix.bloodmoon.statics.Tuple;

public class BloodmoonRepository implements IBloodmoonRepository {


    private HashMap<UUID, Bloodmoon> bloodmoonList = new HashMap<>();
    private HashMap<UUID, Date> activeShields = new HashMap<>();


    @Override
    public void addOrUpdate(Bloodmoon bloodmoon){
        // The key is the world's UID, so adding a second bloodmoon for the same world replaces the
        // first.
        this.bloodmoonList.put(bloodmoon.getWorld().getUID(), bloodmoon);
    }

    @Override
    public void remove(Bloodmoon bloodmoon) {
        this.bloodmoonList.remove(bloodmoon.getWorld().getUID());
    }

    @Override
    public Bloodmoon get(UUID uuid) {
        return this.bloodmoonList.getOrDefault(uuid, null);
    }

    @Override
    public boolean exists(UUID uuid) {
        return this.bloodmoonList.containsKey(uuid);
    }

    @Override
    public List<Bloodmoon> getAll() {
        return new ArrayList<>(this.bloodmoonList.values());
    }

    @Override
    public void reloadConfig() {
    }

    @Override
    public void addActiveShield(UUID entityId) {
        this.activeShields.put(entityId, new Date());
    }

    @Override
    public HashMap<UUID, Date> getActiveShields() {
        // Returns the live map, so a caller's changes go straight into the repository.
        return this.activeShields;
    }

    @Override
    public Tuple<UUID, Date> getActiveShield(UUID entityId) {
        Tuple<UUID, Date> result = new Tuple<>(entityId, null);
        // An unknown entity gets the current time instead of null, so the tuple's date is never
        // null.
        result.setSecond(this.activeShields.getOrDefault(entityId, new Date()));
        return result;
    }

    @Override
    public void checkActiveShield(UUID entityId, int activeTimeInSeconds) {
        // An entity with no shield defaults to now, giving a difference of 0, so nothing is removed.
        Date check = this.activeShields.getOrDefault(entityId, new Date());
        // Integer division truncates to whole seconds. With activeTimeInSeconds 30, a shield 30.9
        // s old gives 30 and is kept, while one 31 s old gives 31 and is removed.
        long timeDif = (new Date().getTime() - check.getTime()) / 1000;
        if (timeDif > activeTimeInSeconds) {
            this.activeShields.remove(entityId);
        }
    }

    @Override
    public void resetActiveShields() {
        this.activeShields.clear();
    }
}
