/*
 * Supplies a set of strings through its single get() method.
 */
package me.syvinix.bloodmoon.interfaces;

import java.util.Set;

public interface ITabCompleteParent {

    Set<String> get();
}
