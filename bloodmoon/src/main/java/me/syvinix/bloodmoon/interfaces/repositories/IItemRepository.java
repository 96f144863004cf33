/*
 * Storage of DefaultItem entries by item id, plus the keys under a given section path and config
 * reload.
 */
package me.syvinix.bloodmoon.interfaces.repositories;

import java.util.Set;

import me.syvinix.bloodmoon.defaults.DefaultItem;

public interface IItemRepository {

    DefaultItem get(String itemId);

    void addOrUpdate(DefaultItem defaultItem);

    Set<String> getSectionList(String path);

    void remove(String itemId);

    void reloadConfig();
}
