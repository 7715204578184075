// Stand-in for Bukkit's ItemMeta: display name and lore, equal when both are.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Objects;

public class ItemMeta
{
    private String displayName;
    private List<String> lore;

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    public void setLore(List<String> lore)
    {
        this.lore = lore;
    }

    @Override
    public boolean equals(Object other)
    {
        // Only the name and lore are compared, while Bukkit's ItemMeta equality also weighs
        // enchantments.
        return other instanceof ItemMeta && Objects.equals(displayName, ((ItemMeta) other).displayName)
            && Objects.equals(lore, ((ItemMeta) other).lore);
    }

    @Override
    public String toString()
    {
        return displayName + " " + lore;
    }
}
