// Stand-in for Bukkit's InventoryClickEvent: a click in a player's open menu.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent
{
    private final Player player;
    private final Inventory inventory;
    private final ItemStack item;
    public boolean cancelled;

    /**
     * No slot or click type is kept, unlike Bukkit's event.
     */
    public InventoryClickEvent(Player player, Inventory inventory, ItemStack item)
    {
        this.player = player;
        this.inventory = inventory;
        this.item = item;
    }

    public Player getWhoClicked()
    {
        return player;
    }

    public Inventory getInventory()
    {
        return inventory;
    }

    public ItemStack getCurrentItem()
    {
        return item;
    }

    public void setCancelled(boolean cancelled)
    {
        this.cancelled = cancelled;
    }
}
