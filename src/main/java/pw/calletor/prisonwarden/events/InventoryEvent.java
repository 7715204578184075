/*
 * Turns clicks inside the menu whose title matches the configured GUI-Name into a rank-up prompt.
 * On each click it rebuilds the confirm and cancel wool from the config, so their meta can be
 * compared with the clicked item. A confirm click reads the balance through PrisonWarden's Vault
 * economy and the cost through a PlaceholderAPI placeholder. It then either refuses, or runs a
 * console rank-up command and withdraws the cost. Every click inside the menu is cancelled.
 */
package pw.calletor.prisonwarden.events;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import pw.calletor.prisonwarden.PrisonWarden;

public class InventoryEvent implements Listener
{

    private PrisonWarden main = PrisonWarden.getMain();

    @EventHandler
    public void onClickEvent(InventoryClickEvent event)
    {
        // These data values must match the wool that WardenGui places, because the checks below
        // compare item type and meta.
        ItemStack confirmWool = new ItemStack(Material.WOOL, 1, (short) 5);
        ItemStack cancelWool = new ItemStack(Material.WOOL, 1, (short) 14);

        ItemMeta confirmWoolMeta = confirmWool.getItemMeta();
        confirmWoolMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Confirm-Wool-Name")));
        confirmWool.setItemMeta(confirmWoolMeta);

        ItemMeta cancelWoolMeta = cancelWool.getItemMeta();
        cancelWoolMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Cancel-Wool-Name")));
        cancelWool.setItemMeta(cancelWoolMeta);

        Player player = (Player) event.getWhoClicked();
        ItemStack item = event.getCurrentItem();
        // The menu is recognised only by its title, so any inventory with the same translated
        // title is handled here too.
        if (event.getInventory().getName().equals(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("GUI-Name"))))
        {
            // The clicked item's meta is compared with meta built from the same config key, so the
            // display name decides which button was pressed.
            if (item != null && item.getType() == Material.WOOL && item.getItemMeta().equals(confirmWoolMeta))
            {
                Double playerBalance = main.economy.getBalance(player);
                String rankupCostPlaceholder = "%ezrankspro_cost%";
                // The placeholder's text is parsed by Double.valueOf, and text that is not a
                // number throws NumberFormatException.
                Double rankupCost = Double.valueOf(PlaceholderAPI.setPlaceholders(player, rankupCostPlaceholder));
                // A cost of 0 means no rank-up is available. A cost equal to the balance passes
                // the next check, e.g. balance 100 and cost 100 ranks up.
                if (rankupCost == 0)
                {
                    player.sendMessage(col("&cYou don't have any rankups available at your current rank."));
                    player.closeInventory();
                }
                else if (rankupCost > playerBalance)
                {
                    player.sendMessage(col("&cYou do not have enough to rank up!"));
                    player.closeInventory();
                }
                else
                {
                    // Runs as the console sender, so the player needs no permission for the
                    // rank-up command.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "ezadmin forcerankup " + player.getName());
                    main.economy.withdrawPlayer(player, rankupCost);
                    player.closeInventory();
                }
            }
            if (item != null && item.getType() == Material.WOOL && item.getItemMeta().equals(cancelWoolMeta))
            {
                player.closeInventory();
            }
            // Items in the warden menu cannot be taken or moved
            event.setCancelled(true);
        }
    }

    private String col(String text)
    {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
