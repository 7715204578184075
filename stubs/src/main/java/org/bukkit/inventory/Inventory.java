// Stand-in for Bukkit's Inventory: a titled row of slots.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory
{
    private final String name;
    public final ItemStack[] items;

    /**
     * Any size is accepted, unlike Bukkit.createInventory, which needs a multiple of 9.
     */
    public Inventory(int size, String name)
    {
        this.name = name;
        items = new ItemStack[size];
    }

    public String getName()
    {
        return name;
    }

    public void setItem(int slot, ItemStack item)
    {
        items[slot] = item;
    }

    @Override
    public String toString()
    {
        return name + " " + Arrays.toString(items);
    }
}
