/*
 * Gets, sets and removes DefaultItem entries by id, lists every item id and reloads config.
 */
package me.syvinix.bloodmoon.interfaces.services;

import java.util.Set;

import me.syvinix.bloodmoon.defaults.DefaultItem;

public interface IItemService {

    DefaultItem getItem(String itemId);

    void setItem(DefaultItem item);

    void removeItem(String itemId);

    Set<String> getItemIds();

    void reloadConfig();
}
