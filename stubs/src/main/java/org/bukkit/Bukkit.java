// Stand-in for Bukkit and the Minecraft server, with Vault and a rank plug-in.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import me.clip.placeholderapi.PlaceholderAPI;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit
{
    public static Bukkit server;
    public final Map<String, Command> commands = new HashMap<>();
    private final Set<String> enabled = new HashSet<>();
    private Economy economy;
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, Player> players = new HashMap<>();
    private final ConsoleCommandSender console = System.out::println;
    private final File pluginFolder;
    /** The rank plug-in's rank-up costs, from rank A. */
    private static final int[] COSTS = {100, 200};
    private final Map<String, Integer> ranks = new HashMap<>();

    public Bukkit(File pluginFolder, boolean vault)
    {
        this.pluginFolder = pluginFolder;
        server = this;
        register("minecraft", "op", (sender, command, label, args) -> getPlayer(args[0]).op = true);
        if (vault)
        {
            economy = new Economy();
            register("Vault", "eco", (sender, command, label, args) ->
            {
                economy.withdrawPlayer(getPlayer(args[0]), -Double.valueOf(args[1]));
                sender.sendMessage(args[0] + " has " + economy.getBalance(getPlayer(args[0])));
                return true;
            });
        }
        PlaceholderAPI.expansions.put("ezrankspro_cost", player ->
        {
            int rank = ranks.getOrDefault(player.getName(), 0);
            return String.valueOf(rank < COSTS.length ? COSTS[rank] : 0);
        });
        register("EzRanks", "ezadmin", (sender, command, label, args) ->
        {
            if (args[0].equalsIgnoreCase("forcerankup"))
            {
                getPlayer(args[1]).sendMessage("You are now rank " + (char) ('A' + ranks.merge(args[1], 1, Integer::sum)));
            }
            return true;
        });
    }

    /** Loads each jar in plugins/, then runs console lines; novault leaves Vault out. */
    public static void main(String[] args) throws Exception
    {
        new Bukkit(new File("plugins"), !Arrays.asList(args).contains("novault"));
        for (File jar : server.pluginFolder.listFiles((folder, name) -> name.endsWith(".jar")))
        {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Bukkit.class.getClassLoader()));
        }
        Scanner console = new Scanner(System.in);
        while (console.hasNextLine())
        {
            server.run(console.nextLine());
        }
    }

    /** SENDER COMMAND ARGS, where SENDER is console or a player's name, or NAME click SLOT. */
    public void run(String line)
    {
        String[] words = line.split(" ");
        CommandSender sender = words[0].equals("console") ? console : getPlayer(words[0]);
        try
        {
            if (words[1].equals("click"))
            {
                click((Player) sender, Integer.parseInt(words[2]));
            } else
            {
                dispatchCommand(sender, line.substring(words[0].length() + 1));
            }
        } catch (Exception e)
        {
            e.printStackTrace(System.out);
        }
    }

    public void load(ClassLoader loader) throws Exception
    {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        String name = (String) description.get("name");
        ((Map<String, Map<String, List<String>>>) description.get("commands")).forEach((label, properties) ->
        {
            Command command = new Command(label, name);
            commands.put(label, command);
            properties.get("aliases").forEach(alias -> commands.put(alias, command));
        });
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
        plugin.name = name;
        plugin.dataFolder = new File(pluginFolder, name);
        plugin.reloadConfig();
        enabled.add(name);
        plugin.onEnable();
    }

    private void register(String owner, String label, CommandExecutor executor)
    {
        enabled.add(owner);
        commands.put(label, new Command(label, owner));
        commands.get(label).setExecutor(executor);
    }

    /** Unless a handler cancels the click, it takes the item out of the slot of the player's open menu. */
    private void click(Player player, int slot) throws ReflectiveOperationException
    {
        ItemStack[] items = player.openMenu.items;
        InventoryClickEvent event = new InventoryClickEvent(player, player.openMenu, items[slot]);
        for (Listener listener : listeners)
        {
            for (Method method : listener.getClass().getMethods())
            {
                if (method.isAnnotationPresent(EventHandler.class))
                {
                    // Every marked method is invoked with the click event whatever its parameter
                    // type, unlike Bukkit, which calls a handler only for the event type it takes.
                    method.invoke(listener, event);
                }
            }
        }
        if (!event.cancelled && items[slot] != null)
        {
            System.out.println(player.getName() + " takes " + items[slot] + " out of slot " + slot);
            items[slot] = null;
        }
    }

    public static void dispatchCommand(CommandSender sender, String commandLine)
    {
        String[] words = commandLine.split(" ");
        Command command = server.commands.get(words[0].toLowerCase());
        if (command == null)
        {
            System.out.println("Unknown command: " + words[0]);
        } else if (!server.enabled.contains(command.owner))
        {
            // Bukkit's own PluginCommand throws for a disabled plug-in instead of sending this
            // message.
            sender.sendMessage(command.owner + " is disabled");
        } else
        {
            // The executor's result is ignored, whereas Bukkit sends the command's usage when it
            // returns false.
            command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public static Player getPlayer(String name)
    {
        return server.players.computeIfAbsent(name, Player::new);
    }

    public static Bukkit getPluginManager()
    {
        return server;
    }

    public static Inventory createInventory(Object holder, int size, String title)
    {
        // The holder is dropped, unlike Bukkit, whose inventory reports it through getHolder.
        return new Inventory(size, title);
    }

    public static ConsoleCommandSender getConsoleSender()
    {
        return server.console;
    }

    public boolean isPluginEnabled(String name)
    {
        return enabled.contains(name);
    }

    public void disablePlugin(JavaPlugin plugin)
    {
        // Only the enabled mark is removed, so the plug-in's listeners stay registered, whereas
        // Bukkit unregisters them on disable.
        enabled.remove(plugin.name);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin)
    {
        listeners.add(listener);
    }

    public Bukkit getServicesManager()
    {
        return this;
    }

    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service)
    {
        return economy == null ? null : new RegisteredServiceProvider<>(service.cast(economy));
    }
}
