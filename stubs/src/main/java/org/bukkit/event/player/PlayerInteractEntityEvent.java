// Stand-in for the Bukkit API, written for this plug-in: only what its code calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerInteractEntityEvent extends PlayerEvent {
    private final Player clicked;

    public PlayerInteractEntityEvent(Player player, Player clicked) {
        super(player);
        this.clicked = clicked;
    }

    /** Only players are right-clicked here. */
    public Player getRightClicked() {
        return clicked;
    }
}
