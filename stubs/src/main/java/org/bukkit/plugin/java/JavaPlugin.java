// Stand-in for Bukkit's JavaPlugin: a plug-in's name, data folder, logger, commands and config.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin
{
    public String name;
    public File dataFolder;
    private Config config;

    public abstract void onEnable();

    public Logger getLogger()
    {
        return new Logger(name, null)
        {
            @Override
            public void info(String message)
            {
                System.out.println("[" + getName() + "] " + message);
            }
        };
    }

    public Command getCommand(String label)
    {
        Command command = Bukkit.server.commands.get(label);
        return command != null && command.owner.equals(name) ? command : null;
    }

    public Bukkit getServer()
    {
        return Bukkit.server;
    }

    public Config getConfig()
    {
        return config;
    }

    /** The bundled config.yml, with the one saved in the data folder over it. */
    public void reloadConfig()
    {
        config = new Config();
        config.putAll(new Yaml().load(getClass().getResourceAsStream("/config.yml")));
        try (Reader saved = new FileReader(new File(dataFolder, "config.yml")))
        {
            config.putAll(new Yaml().load(saved));
        } catch (IOException e)
        {
            // None saved yet.
        }
    }

    public void saveDefaultConfig()
    {
        dataFolder.mkdirs();
        try
        {
            Files.copy(getClass().getResourceAsStream("/config.yml"), new File(dataFolder, "config.yml").toPath());
        } catch (IOException e)
        {
            // One is saved already, and stays.
        }
    }

    /** Bukkit's configuration; its bundled keys fill those missing from the saved file. */
    public static class Config extends HashMap<String, Object>
    {
        public String getString(String key)
        {
            return (String) get(key);
        }

        public List<String> getStringList(String key)
        {
            return (List<String>) getOrDefault(key, new ArrayList<String>());
        }

        public Config options()
        {
            return this;
        }

        public void copyDefaults(boolean copy)
        {
        }
    }
}
