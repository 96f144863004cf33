// Stand-in for the MythicMobs 5 API (io.lumine.mythic.core.mobs.ActiveMob), for running the plug-in without MythicMobs.
package io.lumine.mythic.core.mobs;

import java.util.function.Consumer;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.mobs.MythicMob;

/** A spawned mythic mob; unregister() makes MythicMobs forget it (the entity stays). */
public class ActiveMob {

    private final AbstractEntity entity;
    private final Consumer<ActiveMob> registry;

    public ActiveMob(AbstractEntity entity, MythicMob type, double level, Consumer<ActiveMob> unregister) {
        this.entity = entity;
        this.registry = unregister;
    }

    public AbstractEntity getEntity() {
        return entity;
    }

    public void unregister() {
        registry.accept(this);
    }
}
