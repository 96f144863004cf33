/*
 * Generic lookup of a value by its key, plus a config reload.
 */
package me.syvinix.bloodmoon.interfaces.repositories;

public interface IRepository<K, V> {

    V get(K key);

    void reloadConfig();
}
