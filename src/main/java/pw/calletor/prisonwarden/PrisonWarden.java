/*
 * Plugin entry point: on enable it stores itself in a static field, checks that Vault is enabled
 * and looks up a Vault Economy provider. It then registers the warden command and the inventory
 * click listener and writes the default config. The command, listener and GUI classes each copy
 * getMain() into a field when they are created, so they must not be loaded before onEnable has set
 * it.
 */
package pw.calletor.prisonwarden;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

import pw.calletor.prisonwarden.commands.Warden;
import pw.calletor.prisonwarden.events.InventoryEvent;

public class PrisonWarden extends JavaPlugin
{

    private static PrisonWarden main;

    public Economy economy = null;

    public static PrisonWarden getMain()
    {
        return main;
    }

    @Override
    public void onEnable()
    {
        // Set before registerCommands and registerEvents, because Warden and InventoryEvent read
        // getMain() in their field initializers.
        main = this;
        checkDepends();
        setupEconomy();
        getLogger().info("PrisonWarden author: Jordan Vale");
        getLogger().info("https://plugin-author.example");
        registerCommands();
        registerEvents();
        // copyDefaults merges keys from the bundled config.yml into the loaded config, and
        // saveDefaultConfig writes the bundled file to the data folder only when none exists
        // there.
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();
    }

    private void registerCommands()
    {
        getCommand("warden").setExecutor(new Warden());
    }

    private void registerEvents()
    {
        Bukkit.getPluginManager().registerEvents(new InventoryEvent(), this);
    }

    private void checkDepends()
    {
        // Vault supplies the Economy service that setupEconomy looks up, so without it the plugin
        // asks the plugin manager to disable itself.
        if (!Bukkit.getPluginManager().isPluginEnabled("Vault"))
        {
            getLogger().info("VAULT NOT DETECTED. PLUGIN DISABLING...");
            Bukkit.getPluginManager().disablePlugin(this);
        }
    }

    /**
     * economy stays null when no Economy provider is registered with Vault; InventoryEvent reads
     * it on each confirm click.
     */
    private boolean setupEconomy()
    {
        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
        if (economyProvider != null)
        {
            economy = economyProvider.getProvider();
        }
        return (economy != null);
    }
}
