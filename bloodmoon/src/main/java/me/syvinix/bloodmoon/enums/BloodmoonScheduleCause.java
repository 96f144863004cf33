/*
 * What started a schedule event; listeners use it to filter.
 */
package me.syvinix.bloodmoon.enums;

public enum BloodmoonScheduleCause {
    COMMAND,
    AUTOMATIC
}
