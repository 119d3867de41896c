// Stand-in for the Bukkit API, written for this plug-in: only what its code calls.
package org.bukkit.inventory.meta;

public class ItemMeta {
    private String displayName = "";

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }
}
