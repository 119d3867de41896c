// Stand-in for the Bukkit API, written for this plug-in: only what its code calls.
package org.bukkit;

public enum Material {
    BLACK_STAINED_GLASS_PANE, LIME_WOOL, ORANGE_WOOL, RED_WOOL;

    public static Material matchMaterial(String name) {
        try {
            // Only these four names match; any other gives null.
            return valueOf(name.toUpperCase().replace(' ', '_'));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
