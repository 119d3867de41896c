// Stand-in for the Bukkit API, written for this plug-in: only what its code calls.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
    static Server server;
    private static final CommandSender console = new CommandSender() {};

    private Bukkit() {
    }

    public static Player getPlayer(String name) {
        return server.players.get(name);
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        return new OfflinePlayer(getPlayer(name));
    }

    public static Inventory createInventory(Object holder, int size, String title) {
        // Holder ignored and size unchecked; Bukkit requires a multiple of nine.
        return new Inventory(size, title);
    }

    public static int broadcastMessage(String message) {
        server.broadcasts.add(message);
        System.out.println("broadcast: " + message);
        return server.players.size();
    }

    public static CommandSender getConsoleSender() {
        return console;
    }

    /** Prints the command: carrying it out (a ban, say) is the real server's part. */
    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        server.dispatched.add(commandLine);
        System.out.println("console dispatches: " + commandLine);
        return true;
    }
}
