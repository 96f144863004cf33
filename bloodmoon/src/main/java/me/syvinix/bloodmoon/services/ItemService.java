/*
 * Stores and looks up item definitions through an item repository; most methods simply forward the
 * call. Only getItem adds work, by copying the stored stack before returning it. The item ids are
 * read from the repository by the section name "items", and get() wraps them in a new HashSet, so
 * the returned set is a separate object the caller may change.
 */
package me.syvinix.bloodmoon.services;

import java.util.HashSet;
import java.util.Set;

import me.syvinix.bloodmoon.defaults.DefaultItem;
import me.syvinix.bloodmoon.interfaces.ITabCompleteParent;
import me.syvinix.bloodmoon.interfaces.repositories.IItemRepository;
import me.syvinix.bloodmoon.interfaces.services.IItemService;

public class ItemService implements IItemService, ITabCompleteParent {

    private final IItemRepository itemRepository;

    public ItemService(IItemRepository itemRepository) {
        this.itemRepository = itemRepository;
    }

    @Override
    public DefaultItem getItem(String itemId) {
        DefaultItem item = this.itemRepository.get(itemId);
        // A copy, so callers that change the stack (e.g. its amount) leave the stored item as it is.
        return item == null || item.getItem() == null ? item : new DefaultItem(item.getItemId(), item.getItem().clone());
    }

    @Override
    public void setItem(DefaultItem item) {
        this.itemRepository.addOrUpdate(item);
    }

    @Override
    public void removeItem(String itemId) {
        this.itemRepository.remove(itemId);
    }

    @Override
    public Set<String> getItemIds() {
        // The ids are whatever the repository lists for the section named "items"; no filtering is
        // done here.
        return this.itemRepository.getSectionList("items");
    }

    @Override
    public void reloadConfig() {
        this.itemRepository.reloadConfig();
    }

    @Override
    public Set<String> get() {
        return new HashSet<>(getItemIds());
    }
}
