/*
 * Handles /freeze. With the reload permission, "reload" re-reads every config file and pushes the
 * new values into AutoBan and the plugin; any other first argument names a target. An online
 * target already in the plugin's frozenPlayers list is removed from it and told by a title.
 * Otherwise a broadcast text is built from the configured lines and the remaining arguments,
 * stored in the Gui maps keyed by target and by sender, and the confirm inventory is opened for
 * the sender. The broadcast lines and prefix are cached at construction and refreshed only by
 * reload.
 */
package commands;

import java.util.ArrayList;
import java.util.List;

import me.syterel.playerfreeze.PlayerFreeze;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import utility.ConfigFile;
import utility.Gui;

public class Freeze implements CommandExecutor {
    private String broadcast;
    private PlayerFreeze plugin;
    private ConfigFile configFile;
    private ConfigFile prefixConfigFile;
    private ConfigFile banConfigFile;
    private FileConfiguration config;
    private List<String> defaultMessage;
    public String prefix;
    public String reason;
    private Gui gui;
    public AutoBan autoBan;

    public Freeze(PlayerFreeze plugin, ConfigFile configFile, ConfigFile prefixConfigFile, ConfigFile banConfigFile, Gui gui, AutoBan autoBan) {
        this.plugin = plugin;
        this.configFile = configFile;
        this.prefixConfigFile = prefixConfigFile;
        this.banConfigFile = banConfigFile;
        config = configFile.getCfg();
        // Colour codes written with '&' in Config.yml are turned into section-sign codes once
        // here, not on each freeze.
        this.defaultMessage = translate(config.getStringList("broadcast"));
        this.prefix = prefixConfigFile.getCfg().getString("prefix");
        this.gui = gui;
        this.autoBan = autoBan;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (label.equalsIgnoreCase("freeze")) {
            //Only players can use this command
            if (sender instanceof Player) {
                Player senderPlayer = (Player) sender;
                //Check for proper permission
                if (senderPlayer.hasPermission("easyplayerfreeze.freeze")) {
                    // With no arguments nothing is sent and the command still returns true.
                    if (args.length >= 1) {

                        if (args[0].equalsIgnoreCase("reload")) {
                            if (senderPlayer.hasPermission("easyplayerfreeze.reload")) {

                                return reloadCommand(senderPlayer);
                            }
                        }

                            String targetName = args[0];
                            return freezeCommand(senderPlayer,args,targetName);


                    }
                } else {
                    senderPlayer.sendMessage(prefix + "You do not have permission!");
                }
            }
        }
        return true;
    }

    private boolean reloadCommand(Player senderPlayer){
        //Reload Config
        configFile.reloadCfg();
        config = configFile.getCfg();
        gui.reloadGui();
        prefixConfigFile.reloadCfg();
        banConfigFile.reloadCfg();
        senderPlayer.sendMessage(prefix + "Successfully reloaded config!");
        // The broadcast, prefix and reason are re-read from the freshly reloaded files. The reason
        // is also handed to the plugin, whose quit handler puts it in the ban command.
        this.defaultMessage = translate(config.getStringList("broadcast"));
        this.prefix = prefixConfigFile.getCfg().getString("prefix");
        this.reason = banConfigFile.getCfg().getString("reason");
        autoBan.reload();
        plugin.setReason(reason);
        return true;
    }
    private boolean freezeCommand(Player senderPlayer, String[] args, String targetName) {
        //Check if the target is online
        if (Bukkit.getOfflinePlayer(targetName).getPlayer() != null) {
            Player target = Bukkit.getPlayer(targetName);
            //check if player is already frozen
            if (plugin.frozenPlayers.contains(target)) {
                //Unfreeze target
                plugin.frozenPlayers.remove(target);
                String unfreeze = "By " + senderPlayer.getDisplayName();
                //Unfreeze title
                target.sendTitle(ChatColor.UNDERLINE + "You Have Been Unfrozen", unfreeze, 20, 40, 20);
                senderPlayer.sendMessage(prefix + target.getDisplayName() + " Has Been Unfrozen");

            } else {
                if(args.length>=2) {
                StringBuilder freezeReason = new StringBuilder();
                //Drop the target name so only the reason remains
                args[0] = "";
                for (String reasonPart : args) {
                    freezeReason.append(reasonPart + " ");
                }
                String output = String.join("\n", defaultMessage);
                // The joined lines act as one format string filled in order with target name,
                // sender name and reason, so each %s in Config.yml maps by position. Fewer
                // placeholders drop the later values; more than three throw a
                // MissingFormatArgumentException.
                String message =String.format(output, target.getName(), senderPlayer.getName(), freezeReason.toString());

                    // Only records the pending freeze and opens the confirm inventory; the target
                    // is not added to frozenPlayers here.
                    gui.confirmFreeze.put(target,message);
                    gui.targetFreeze.put(senderPlayer,target);
                    senderPlayer.openInventory(gui.getConfirmGui());

            }else{
                    senderPlayer.sendMessage(ChatColor.RED + "Please provide a reason to freeze!");
            }
            }
        } else {
            senderPlayer.sendMessage(prefix + "No such player exists!");
        }
        return true;
    }

    private List<String> translate(List<String> list){
        List<String> tolist = new ArrayList<>();
        for(String string : list){
            tolist.add(ChatColor.translateAlternateColorCodes('&', string));
        }
        return tolist;
    }


}
