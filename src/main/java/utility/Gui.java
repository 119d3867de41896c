/*
 * Builds two 27-slot menus from config, each with confirm at slot 12 and cancel at slot 14 over
 * black pane filler, and routes clicks through them. Confirming on the first menu opens the
 * second. Either button on the second menu freezes the player stored in targetFreeze for the
 * clicker. Only confirm announces: it shows the target a title, broadcasts the target's
 * confirmFreeze message and clears both map entries.
 */
package utility;

import java.util.HashMap;
import java.util.Map;

import me.syterel.playerfreeze.PlayerFreeze;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Gui implements Listener {
    // message broadcast when a target is frozen, keyed by the target
    public Map<Player, String> confirmFreeze = new HashMap<>();
    // player to be frozen, keyed by the player doing the freezing
    public Map<Player, Player> targetFreeze = new HashMap<>();

    private Inventory confirmGui;

    private Inventory announceGui;

    private ConfigFile cfgFile;

    private FileConfiguration cfg;
    private PlayerFreeze freeze;

    public Gui(ConfigFile cfgFile, PlayerFreeze freeze) {
        this.cfgFile = cfgFile;
        // Cached here, but reloadGui refreshes it, because reloadCfg swaps in a new configuration
        // object.
        this.cfg = cfgFile.getCfg();
        this.freeze = freeze;
        this.reloadGui();
    }

    private Inventory createGui(String path, String name) {
        // No holder and 27 slots, which is three rows of nine. The middle row spans slots 9 to 17,
        // so buttons at 12 and 14 sit on either side of its centre slot, 13.
        Inventory inventory = Bukkit.createInventory(null,27,name);
        ItemStack filler = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
        ItemMeta meta = filler.getItemMeta();
        meta.setDisplayName("");
        filler.setItemMeta(meta);

        for (int i = 0; i < inventory.getSize(); i++) {
            inventory.setItem(i, filler);
        }
        inventory.setItem(12, getCfgItem(path + ".confirm"));
        inventory.setItem(14, getCfgItem(path + ".cancel"));

        return inventory;
    }

    private ItemStack getCfgItem(String path) {
        String displayName = this.cfg.getString(path + ".display-name");
        // The material comes from a name string in the config, matched to a Bukkit material.
        Material material = Material.matchMaterial(this.cfg.getString(path + ".material"));
        ItemStack button = new ItemStack(material, 1);
        ItemMeta buttonMeta = button.getItemMeta();
        buttonMeta.setDisplayName(displayName);
        button.setItemMeta(buttonMeta);
        return button;
    }

    public boolean reloadGui() {
        // Re-reads the file first so that edits on disk appear in the rebuilt menus; both menus
        // are created anew on every reload.
        cfgFile.reloadCfg();
        this.cfg = cfgFile.getCfg();
        this.confirmGui = createGui("ConfirmInventory.button", ChatColor.AQUA + "Confirm Freeze");
        this.announceGui = createGui("AnnounceInventory.button", ChatColor.AQUA + "Announce");

        return true;
    }

    public Inventory getConfirmGui() {
        return confirmGui;
    }

    @EventHandler
    public void onClickEvent(InventoryClickEvent e) {
        if (confirmGui.equals(e.getClickedInventory())) {
            // Cancelling stops items from being taken out of the menu; clicks on filler slots are
            // cancelled and otherwise ignored.
            e.setCancelled(true);
            Player player = (Player) e.getWhoClicked();
            int slot = e.getSlot();
            if (slot == 12) {
                player.openInventory(announceGui);
            }
            else if (slot == 14) {
                player.closeInventory();
            }
        }
        else if (announceGui.equals(e.getClickedInventory())) {
            e.setCancelled(true);
            Player player = (Player) e.getWhoClicked();
            int slot = e.getSlot();
            if (slot == 12) {
                player.closeInventory();
                this.executeFreeze(player, targetFreeze.get(player), true);
            }
            else if (slot == 14) {
                player.closeInventory();
                // Cancel on the announce menu still freezes the target, only without the title and
                // broadcast.
                this.executeFreeze(player, targetFreeze.get(player), false);
            }
        }
    }

    private void executeFreeze(Player senderPlayer, Player target, boolean announcement) {
        // The target is added in both cases, but the map entries are removed only on the
        // announcing path.
        freeze.frozenPlayers.add(target);
        if (announcement) {
            String message = "By " + senderPlayer.getDisplayName();
            target.sendTitle(ChatColor.UNDERLINE + "You Have Been Frozen!", message, 20, 40, 20);
            Bukkit.broadcastMessage(confirmFreeze.get(target));
            confirmFreeze.remove(target);
            targetFreeze.remove(senderPlayer);
        }
    }
}
