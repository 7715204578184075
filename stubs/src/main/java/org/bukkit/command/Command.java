// Stand-in for Bukkit's Command and PluginCommand: name, owning plug-in and executor.
package org.bukkit.command;

public class Command
{
    private final String name;
    public final String owner;
    public CommandExecutor executor;

    public Command(String name, String owner)
    {
        this.name = name;
        this.owner = owner;
    }

    public String getName()
    {
        return name;
    }

    public void setExecutor(CommandExecutor executor)
    {
        this.executor = executor;
    }
}
