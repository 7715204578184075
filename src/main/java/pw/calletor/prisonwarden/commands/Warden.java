/*
 * Handles the warden command for players only. With no arguments it prints a help list, and "open"
 * shows the shared inventory from WardenGui. "reload" rereads the config, but only for holders of
 * the prisonwarden.reload permission. Any other argument count or word falls through to a one-line
 * usage message. Every path returns true, so Bukkit never prints the command's own usage text.
 */
package pw.calletor.prisonwarden.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import pw.calletor.prisonwarden.PrisonWarden;
import pw.calletor.prisonwarden.inventory.WardenGui;

public class Warden implements CommandExecutor
{

    /**
     * Captured when PrisonWarden.registerCommands creates this executor, which happens after
     * getMain has been set.
     */
    private PrisonWarden main = PrisonWarden.getMain();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        if (!(sender instanceof Player))
        {
            sender.sendMessage("This command can only be run as a player!");
        } else
        {
            Player player = (Player) sender;
            // Guards against this executor being attached to another command, and the name is
            // compared case-insensitively.
            if (command.getName().equalsIgnoreCase("warden"))
            {
                if (args.length == 0)
                {
                    player.sendMessage(col("&cPrisonWarden"));
                    player.sendMessage(col("&c/prisonwarden open &f- &7open gui menu."));
                    player.sendMessage(col("&c/prisonwarden reload &f- &7reloads the config"));
                    return true;
                } else if (args.length == 1)
                {
                    if (args[0].equalsIgnoreCase("open"))
                    {
                        // getGui rebuilds the slot items from the current config, so a reload
                        // shows on the next open.
                        player.openInventory(WardenGui.getGui());
                        return true;
                    } else if (args[0].equalsIgnoreCase("reload"))
                    {
                        if (player.hasPermission("prisonwarden.reload"))
                        {
                            // WardenGui and InventoryEvent read their names from getConfig on each
                            // use, so nothing else needs refreshing after this.
                            main.reloadConfig();
                            player.sendMessage(col("&aConfig reloaded!"));
                            return true;
                        } else
                        {
                            player.sendMessage(col("&cNo permission!"));
                            return true;
                        }
                    }
                }
                // Reached for two or more arguments, or for one argument other than open or
                // reload.
                player.sendMessage(col("&c/warden"));
                return true;
            }
        }
        return true;
    }

    /**
     * Turns &-prefixed color codes into Minecraft's section-sign codes, e.g. "&cNo permission!"
     * becomes red text.
     */
    private String col(String text)
    {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
