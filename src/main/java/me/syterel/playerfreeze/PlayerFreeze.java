/*
 * Plugin entry point that creates the four YAML config files with defaults, wires the Gui, AutoBan
 * and Freeze objects to them, and registers the commands and listeners. It owns the frozenPlayers
 * list, which Freeze and the listeners share. While a player is in that list, movement is
 * cancelled and holders of easyplayerfreeze.invsee can right-click them to open their inventory.
 * If auto-ban is on, a frozen player who quits is banned through a console command with the stored
 * reason. setUp must run before these objects are built, since they read the config fields it
 * fills.
 */
package me.syterel.playerfreeze;

import commands.AutoBan;
import commands.Freeze;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

import utility.ConfigFile;
import utility.Gui;

public class PlayerFreeze extends JavaPlugin implements Listener {
    /**
     * Shared list of frozen players. Membership is checked with contains on the Player objects, so
     * every check is a linear scan.
     */
    public List<Player> frozenPlayers = new ArrayList<>();

    public ConfigFile configFile;
    private Gui gui;
    public ConfigFile guiConfigFile;
    public ConfigFile prefixConfigFile;
    public ConfigFile banConfigFile;
    private String reason;
private AutoBan autoBan;
    @Override
    public void onEnable() {
        //Plugin startup logic

        //Basic Setup
        setUp();
        // Built after setUp because its constructor receives guiConfigFile, which is null until
        // then.
        gui = new Gui(guiConfigFile, this);

        // The same AutoBan instance serves as the /autoban executor and is passed to Freeze, so a
        // reload through /freeze refreshes the flag that onQuit reads.
        this.autoBan = new AutoBan(this,prefixConfigFile,banConfigFile);
        getServer().getPluginManager().registerEvents(gui, this);

        getServer().getPluginManager().registerEvents(this, this);
        getCommand("freeze").setExecutor(new Freeze(this, configFile,prefixConfigFile, banConfigFile, gui, autoBan));
        getCommand("autoban").setExecutor(autoBan);
        getLogger().info("UserFreeze V1.1.3 has loaded with no issues.");
    }


    private void setUp() {
        configFile = new ConfigFile(this, "Config.yml");
        FileConfiguration config = configFile.getCfg();
        // Defaults are only written when the key is absent, so edits in existing files are kept.
        // The three %s slots, in order, take the target, the freezer and the reason, as Freeze
        // fills them.
        if (!config.contains("broadcast")) {
            List<String> broadcast = new ArrayList<>();
            broadcast.add(ChatColor.AQUA + "------------------");
            broadcast.add(ChatColor.DARK_GRAY + ">> " + ChatColor.WHITE + ChatColor.BOLD + "%s Has Been Frozen");
            broadcast.add(ChatColor.DARK_GRAY + ">> " + ChatColor.WHITE + ChatColor.BOLD + "Frozen By %s");
            broadcast.add(ChatColor.DARK_GRAY + ">> " + ChatColor.WHITE + ChatColor.BOLD + "For %s");
            broadcast.add(ChatColor.AQUA + "------------------");
            config.set("broadcast", broadcast);
            configFile.saveCfg();
        }
        prefixConfigFile = new ConfigFile(this, "Prefix.yml");
        FileConfiguration prefixConfig = prefixConfigFile.getCfg();
        if (!prefixConfig.contains("prefix")) {
            String prefix = ChatColor.GOLD + "EasyPlayerFreeze " + ChatColor.DARK_GRAY + ">> " + ChatColor.WHITE;
            prefixConfig.set("prefix", prefix);
            prefixConfigFile.saveCfg();
        }
        banConfigFile = new ConfigFile(this, "Ban.yml");
        FileConfiguration banConfig = banConfigFile.getCfg();
        if (!banConfig.contains("enabled")) {
            banConfig.set("enabled", false);

        }
        if (!banConfig.contains("reason")) {
            // The leading space lets onQuit append the reason directly after the player name,
            // giving for example "ban Steve Autoban - Left While Frozen".
            reason = " Autoban - Left While Frozen";
            banConfig.set("reason", reason);
            banConfigFile.saveCfg();
        }else{
           reason=banConfig.getString("reason");
        }
        guiConfigFile = new ConfigFile(this, "GuiConfig.yml");
        FileConfiguration guiConfig = guiConfigFile.getCfg();
        if (!guiConfig.contains("ConfirmInventory")){
            // Materials are stored as their enum names, for example LIME_WOOL, not as item stacks.
            ItemStack confirm = new ItemStack(Material.LIME_WOOL);
            ItemStack cancel = new ItemStack(Material.RED_WOOL);
            guiConfig.set("ConfirmInventory.button.confirm.display-name",ChatColor.GREEN + "Confirm Freeze");
            guiConfig.set("ConfirmInventory.button.cancel.display-name",ChatColor.RED + "Cancel Freeze");
            guiConfig.set("ConfirmInventory.button.confirm.material",confirm.getType().toString());
            guiConfig.set("ConfirmInventory.button.cancel.material",cancel.getType().toString());
        }
        if (!guiConfig.contains("AnnounceInventory")){
            ItemStack confirm = new ItemStack(Material.LIME_WOOL);
            ItemStack cancel = new ItemStack(Material.ORANGE_WOOL);
            guiConfig.set("AnnounceInventory.button.confirm.display-name",ChatColor.GREEN + "Public");
            guiConfig.set("AnnounceInventory.button.cancel.display-name",ChatColor.RED + "Silent");
            guiConfig.set("AnnounceInventory.button.confirm.material",confirm.getType().toString());
            guiConfig.set("AnnounceInventory.button.cancel.material",cancel.getType().toString());
        }
        // Saved every time, whereas the other files are saved only when a default was added.
        guiConfigFile.saveCfg();
    }
    public void setReason(String reason){
        this.reason=reason;
    }
    public Gui getGuiInstance(){
        return gui;
    }

    //Freeze movement for the player
    @EventHandler
    public void onMovement(PlayerMoveEvent event) {
        if (frozenPlayers.contains(event.getPlayer())) {
            // Cancelling the move event keeps a frozen player at their previous location.
            event.setCancelled(true);
        }
    }


    @EventHandler
    public void onQuit(PlayerQuitEvent e){
        // The cached auto-ban flag is checked first, and only a frozen player's quit leads to the
        // ban.
        if(autoBan.getAutoBan()) {
            if (frozenPlayers.contains(e.getPlayer())) {
                Player toBan = e.getPlayer();
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "ban " + toBan.getName() + reason);
            }
        }
    }
@EventHandler
public void onClick(PlayerInteractEntityEvent e){

    if (!(e.getRightClicked() instanceof Player)) {
        return;
    }
    Player interacted = (Player) e.getRightClicked();
    Player openInv = e.getPlayer();
    // Right-clicking any player who is not frozen sends this message, whether or not the clicker
    // has the invsee permission. Right-clicking a frozen target without that permission does
    // nothing.
    if(frozenPlayers.contains(interacted)){
       if(openInv.hasPermission("easyplayerfreeze.invsee")) {
           Inventory frozenInv = interacted.getInventory();
           // Opens the target's live inventory, so any changes the viewer makes apply to the
           // frozen player.
           openInv.openInventory(frozenInv);
       }
    }
    else{
        openInv.sendMessage(ChatColor.RED +"Player is not frozen!");
    }
}

}
