/*
 * Checks that a mob, an action and a lifecycle written to YAML come back with every field intact.
 * It also checks that a hand-written mob entry with only its type reads back with default values.
 */
package me.syvinix.bloodmoon.defaults;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.syvinix.bloodmoon.defaults.DefaultLifecycle.CycleAction;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.Test;

class DefaultsSerializationTest {

    @Test
    void savedAndReadBack() throws Exception {
        // Registration lets the "==" keys in the YAML read back as these classes instead of plain
        // maps.
        ConfigurationSerialization.registerClass(DefaultMob.class);
        ConfigurationSerialization.registerClass(DefaultAction.class);
        ConfigurationSerialization.registerClass(DefaultLifecycle.class);

        DefaultMob mob = new DefaultMob("brute", EntityType.CREEPER);
        mob.setHealth(40);
        mob.setSpeed(0.3);
        mob.setDamage(6);
        mob.setName("&cBrute");
        mob.setPercentage(25);
        mob.setExplosionRadius(5);
        mob.setSize(3);
        mob.setBaby(true);
        mob.setGlowing(true);
        mob.setPowered(true);
        mob.setAngry(true);
        mob.setBoss(true);
        mob.setSpawnOnSurface(true);
        mob.setLifecycle("cyc");
        mob.setMythicMob("king");
        mob.setHelmet("h");
        mob.setChestplate("c");
        mob.setLeggings("l");
        mob.setBoots("b");
        mob.setHand("blade");
        // The drop names its item with a null item object, and reads back as "blade 2 50.0".
        mob.addDrop(new DefaultItem("blade", null), 2, 50);
        DefaultAction action = new DefaultAction("act");
        action.addEvent("heal 5 100.0");
        // The trailing number is split off as the chance: the command reads back as "say hi
        // %player%" with 25.0.
        action.addCommand("say hi %player% 25.0");
        DefaultLifecycle cycle = new DefaultLifecycle("cyc");
        cycle.addAction("act", 80, 20, 50, 3);

        YamlConfiguration yaml = new YamlConfiguration();
        yaml.set("mobs.brute", mob);
        yaml.set("actions.act", action);
        yaml.set("lifecycles.cyc", cycle);
        YamlConfiguration back = new YamlConfiguration();
        // A hand-written entry with only its type.
        back.loadFromString(yaml.saveToString() + "plain:\n  ==: DefaultMob\n  type: zombie\n");

        DefaultMob m = (DefaultMob) back.get("mobs.brute");
        assertEquals(EntityType.CREEPER, m.getType());
        assertEquals(List.of(40.0, 0.3, 6.0, 25.0), List.of(m.getHealth(), m.getSpeed(), m.getDamage(), m.getPercentage()));
        assertEquals(List.of(5, 3), List.of(m.getExplosionRadius(), m.getSize()));
        assertTrue(m.isBaby() && m.isGlowing() && m.isPowered() && m.isAngry() && m.isBoss() && m.isSpawnOnSurface());
        assertEquals(List.of("&cBrute", "cyc", "king", "h", "c", "l", "b", "blade"), List.of(m.getName(), m.getLifecycle(),
                m.getMythicMob(), m.getHelmet(), m.getChestplate(), m.getLeggings(), m.getBoots(), m.getHand()));
        assertEquals(List.of("blade 2 50.0"), m.getDrops());
        DefaultMob plain = (DefaultMob) back.get("plain");
        assertEquals(EntityType.ZOMBIE, plain.getType());
        // The entry without values gets health 0.0, percentage 100.0, no name and no drops.
        assertEquals(List.of(0.0, 100.0), List.of(plain.getHealth(), plain.getPercentage()));
        assertNull(plain.getName());
        assertTrue(plain.getDrops().isEmpty());

        DefaultAction a = (DefaultAction) back.get("actions.act");
        assertEquals(List.of("heal 5 100.0"), a.getEvents());
        assertEquals("say hi %player%", a.getConvertedCommands().get(0).getFirst());
        assertEquals(25.0, a.getConvertedCommands().get(0).getSecond());

        CycleAction c = ((DefaultLifecycle) back.get("lifecycles.cyc")).getActions().get(0);
        assertEquals("act", c.getActionID());
        // The action keeps start 80, end 20, chance 50 and usages 3 as they were added.
        assertEquals(List.of(80.0, 20.0, 50.0), List.of(c.getStart(), c.getEnd(), c.getChance()));
        assertEquals(3, c.getUsages());
    }
}
