/*
 * Why a bloodmoon stopped, carried by the stop event.
 */
package me.syvinix.bloodmoon.enums;

public enum BloodmoonEndCause {
    DEFAULT
}
