/*
 * A property that checks a string value, reads it back as T and applies it to an E, possibly
 * limited by entity type.
 */
package me.syvinix.bloodmoon.interfaces.commandproperties;

import org.bukkit.entity.EntityType;

public interface IMobCommandProperty<T, E> {

    String getPropertyUsage();

    boolean isValidPropertyValue(String value);

    T getValue();

    void setValue(E entity);

    boolean isValidPropertyForMobType(EntityType type);
}
