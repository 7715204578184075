/*
 * Builds the nine-slot menu shown by the warden open subcommand: confirm wool in slot 0, a paper
 * in slot 4 and cancel wool in slot 8. Their names and lore come from the config. One inventory is
 * kept in a static field and shared by every player who opens it. getGui replaces it only when the
 * configured title differs, so a reloaded title takes effect on the next open.
 */
package pw.calletor.prisonwarden.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import pw.calletor.prisonwarden.PrisonWarden;

public class WardenGui
{

    /**
     * This static initializer reads getMain, so the class must first be used after onEnable has
     * set it.
     */
    private static PrisonWarden main = PrisonWarden.getMain();


    /**
     * Created when the class loads; getGui creates it again when GUI-Name has changed.
     */
    private static Inventory gui = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("GUI-Name")));

    /**
     * Refills slots 0, 4 and 8 from the current config on each call and returns the same inventory
     * while GUI-Name is unchanged.
     */
    public static Inventory getGui()
    {
        // Looked up again on each call rather than relying on the static field captured at class
        // load.
        PrisonWarden main = PrisonWarden.getMain();
        String title = col(main.getConfig().getString("GUI-Name"));
        // Titles are compared after color translation, which is the same form InventoryEvent
        // matches against.
        if (!gui.getName().equals(title))
        {
            gui = Bukkit.createInventory(null, 9, title);
        }
        // The data values and names must stay the same as in InventoryEvent, whose click check
        // compares type and meta.
        ItemStack confirmWool = new ItemStack(Material.WOOL, 1, (short) 5);
        ItemStack paper = new ItemStack(Material.PAPER, 1);
        ItemStack cancelWool = new ItemStack(Material.WOOL, 1, (short) 14);

        ItemMeta confirmWoolMeta = confirmWool.getItemMeta();
        confirmWoolMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Confirm-Wool-Name")));
        confirmWool.setItemMeta(confirmWoolMeta);

        ItemMeta paperMeta = paper.getItemMeta();
        List<String> loreStrings = new ArrayList<>();
        List<String> lores = main.getConfig().getStringList("Paper-Lore");
        // Each lore line is color-translated. A missing Paper-Lore key gives an empty list, so the
        // paper has no lore.
        for (String lore : lores)
        {
            loreStrings.add(col(lore));
        }
        paperMeta.setDisplayName(col(main.getConfig().getString("Paper-Name")));
        paperMeta.setLore(loreStrings);
        paper.setItemMeta(paperMeta);

        ItemMeta cancelWoolMeta = cancelWool.getItemMeta();
        cancelWoolMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Cancel-Wool-Name")));
        cancelWool.setItemMeta(cancelWoolMeta);

        // Because slots are overwritten on every call, players reopening the shared inventory see
        // the current config names.
        gui.setItem(0, confirmWool);
        gui.setItem(4, paper);
        gui.setItem(8, cancelWool);
        return gui;
    }

    private static String col(String inputString)
    {
        return ChatColor.translateAlternateColorCodes('&', inputString);
    }
}
