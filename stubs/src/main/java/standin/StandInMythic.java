// Stand-in for MythicMobs 5 (io.lumine.mythic.api.MythicPlugin and MobManager), for running the plug-in without MythicMobs.
package standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import io.lumine.mythic.api.MythicPlugin;
import io.lumine.mythic.api.adapters.AbstractLocation;
import io.lumine.mythic.api.mobs.MobManager;
import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.core.mobs.ActiveMob;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/** Mob types are defined with the console verb "mythic &lt;name&gt; &lt;TYPE&gt;". */
public class StandInMythic implements MythicPlugin, MobManager {

    private final Map<String, Mob> mobs = new LinkedHashMap<>();
    private final List<ActiveMob> active = new ArrayList<>();

    private final class Mob implements MythicMob {
        private final String name;
        private final EntityType type;

        Mob(String name, EntityType type) {
            this.name = name;
            this.type = type;
        }

        /** Spawns an entity of the mob's type, named after the mob, and registers it as active. */
        @Override
        public ActiveMob spawn(AbstractLocation location, double level) {
            // Real MythicMobs also applies a mob's configured options, such as stats, equipment
            // and skills, when it spawns the mob; this stub only sets the entity type and the
            // name.
            Location at = location.toPosition().toLocation();
            Entity entity = at.getWorld().spawnEntity(at, type);
            entity.setCustomName(name);
            ActiveMob mob = new ActiveMob(() -> entity, this, level, active::remove);
            active.add(mob);
            ((StandInServer) Bukkit.getServer()).print("[mythic] spawned " + name + " as #" + entity.getEntityId());
            return mob;
        }
    }

    public void define(String name, EntityType type) {
        mobs.put(name, new Mob(name, type));
    }

    @Override
    public MobManager getMobManager() {
        return this;
    }

    @Override
    public Collection<String> getMobNames() {
        return new ArrayList<>(mobs.keySet());
    }

    @Override
    public Optional<MythicMob> getMythicMob(String name) {
        return Optional.ofNullable(mobs.get(name));
    }

    @Override
    public Collection<ActiveMob> getActiveMobs() {
        return new ArrayList<>(active);
    }
}
