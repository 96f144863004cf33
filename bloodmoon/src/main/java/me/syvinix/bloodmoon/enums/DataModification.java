package me.syvinix.bloodmoon.enums;

/**
 * MEMORY changes only the loaded schedules; FILE also writes them to schedules.yml.
 */
public enum DataModification {
    MEMORY,
    FILE
}
