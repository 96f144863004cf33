/*
 * The lifecycle states a bloodmoon can be in.
 */
package me.syvinix.bloodmoon.enums;

public enum BloodmoonState {
    RUNNING,
    IDLE,
    STOPPED
}
