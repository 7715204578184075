// Stand-in for Bukkit's Player: an operator or not; what they are sent or shown is printed.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender
{
    private final String name;
    public boolean op;
    public Inventory openMenu;

    public Player(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public void sendMessage(String message)
    {
        System.out.println("[" + name + "] " + message);
    }

    public boolean hasPermission(String permission)
    {
        // Only operators pass, whatever the permission; Bukkit checks the named permission itself.
        return op;
    }

    public void openInventory(Inventory inventory)
    {
        openMenu = inventory;
        sendMessage("opens " + inventory);
    }

    public void closeInventory()
    {
        openMenu = null;
        sendMessage("closes the menu");
    }
}
