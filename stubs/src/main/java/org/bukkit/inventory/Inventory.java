// Stand-in for the Bukkit API, written for this plug-in: only what its code calls.
package org.bukkit.inventory;

public class Inventory {
    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return items.length;
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    /** The title, then each item that has a display name, by slot. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("\"" + title + "\"");
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null && !items[slot].getItemMeta().getDisplayName().isEmpty()) {
                text.append(", slot ").append(slot).append(" \"").append(items[slot].getItemMeta().getDisplayName()).append('"');
            }
        }
        return text.toString();
    }
}
