package com.dratevo.zipties.util;

import org.bukkit.ChatColor;

public class Msg {
    /**
     * Turns '&' colour codes into Minecraft's.
     */
    public static String color(String message) {
        // An '&' not followed by a colour or format code stays unchanged.
        return ChatColor.translateAlternateColorCodes('&', message);
    }
}
