// Stand-in for Bukkit's Material: the two item types PrisonWarden uses.
package org.bukkit;

public enum Material
{
    WOOL, PAPER
}
