// Stand-in for the Bukkit API, written for this plug-in: only what its code calls.
package org.bukkit;

import org.bukkit.entity.Player;

public class OfflinePlayer {
    private final Player player;

    OfflinePlayer(Player player) {
        this.player = player;
    }

    /** The player if online, else null. */
    public Player getPlayer() {
        return player;
    }
}
