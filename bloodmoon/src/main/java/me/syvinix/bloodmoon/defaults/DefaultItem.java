/*
 * Pairs an item ID with an ItemStack; item() and getItem() return the same stack, which is null
 * for the path-finder placeholder drop created by AddDrop.
 */
package me.syvinix.bloodmoon.defaults;

import org.bukkit.inventory.ItemStack;

public class DefaultItem {

    private String itemID;
    private ItemStack item;

    public DefaultItem(String itemID, ItemStack item){
        this.itemID = itemID;
        this.item = item;
    }

    public ItemStack item(){
        return this.item;
    }

    public void setItem(ItemStack item){
        this.item = item;
    }

    public String getItemId(){
        return itemID;
    }

    public void setItemId(String itemID){
        this.itemID = itemID;
    }

    public ItemStack getItem(){
        return this.item;
    }

}
