/*
 * Provides the /autoban command, which flips the auto-ban flag kept in the ban config and saves it
 * to disk, and lets the plugin read that flag. The flag is cached in a field. The constructor and
 * reload() load it from the "enabled" key, onCommand toggles it and writes it back, and
 * getAutoBan() returns the cached value.
 */
package commands;

import me.syterel.playerfreeze.PlayerFreeze;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import utility.ConfigFile;

public class AutoBan implements CommandExecutor {

    private String prefix;
    private PlayerFreeze plugin;

    /**
     * Cached copy of the "enabled" key, kept in step with banConfig on every toggle and reload.
     */
    private boolean autoBanBoolean;
    private ConfigFile banConfigFile;
    private FileConfiguration banConfig;

    public AutoBan(PlayerFreeze plugin, ConfigFile prefixConfigFile, ConfigFile configFileBan) {
        prefix = prefixConfigFile.getCfg().getString("prefix");
        this.plugin = plugin;
        this.banConfigFile = configFileBan;
        banConfig = configFileBan.getCfg();
        this.autoBanBoolean = banConfig.getBoolean("enabled");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (label.equalsIgnoreCase("autoban")) {
            if (sender instanceof Player) {
                Player player = (Player) sender;
                if (player.hasPermission("easyplayerfreeze.autoban")) {
                    // Toggle: false becomes true and true becomes false, and the new value goes
                    // into the in-memory config before the save below.
                    if (!autoBanBoolean) {
                        autoBanBoolean = true;
                        banConfig.set("enabled", autoBanBoolean);
                        player.sendMessage(ChatColor.GREEN + "Autoban Enabled!");
                    } else if (autoBanBoolean) {
                        autoBanBoolean = false;
                        banConfig.set("enabled", autoBanBoolean);
                        player.sendMessage(ChatColor.RED + "Autoban Disabled!");
                    }
                    // Saves after either branch so the toggled state survives a restart.
                    banConfigFile.saveCfg();
                } else {
                    player.sendMessage(prefix + ChatColor.RED + "No Permission");
                }
            }
        }
        // Returns true in every case, so non-players and refused senders get no usage message from
        // the server.
        return true;
    }




    public void reload(){
        banConfigFile.reloadCfg();
        this.banConfig = banConfigFile.getCfg();
        autoBanBoolean = banConfig.getBoolean("enabled");
    }
    public boolean getAutoBan(){
        return autoBanBoolean;
    }
}
