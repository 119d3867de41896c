// Stand-in for the Bukkit API, written for this plug-in: only what its code calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
    /** Every line this player has seen: messages, titles, inventories opened and closed. */
    public final List<String> seen = new ArrayList<>();
    private final String name;
    private final Set<String> permissions;
    private final Inventory inventory;
    private Inventory openInventory;

    public Player(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
        this.inventory = new Inventory(36, name + "'s inventory");
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Bukkit returns an InventoryView here and never null. This gives the Inventory last opened,
     * or null before any is opened or after a close.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void sendMessage(String message) {
        see(message);
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        see("title \"" + title + "\" / \"" + subtitle + "\"");
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        see("opens " + inventory);
    }

    public void closeInventory() {
        openInventory = null;
        see("closes the inventory");
    }

    private void see(String line) {
        seen.add(line);
        System.out.println(name + ": " + line);
    }
}
