// Stand-in for PlaceholderAPI: fills in the placeholders that expansions answer.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.bukkit.entity.Player;

public class PlaceholderAPI
{
    public static final Map<String, Function<Player, String>> expansions = new HashMap<>();

    public static String setPlaceholders(Player player, String text)
    {
        for (String placeholder : expansions.keySet())
        {
            // Only whole %key% names match, unlike PlaceholderAPI, which hands expansions the text
            // after the identifier.
            text = text.replace("%" + placeholder + "%", expansions.get(placeholder).apply(player));
        }
        return text;
    }
}
