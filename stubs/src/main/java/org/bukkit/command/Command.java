// Stand-in for the Bukkit API, written for this plug-in: only what its code calls.
package org.bukkit.command;

/** A command that plugin.yml names; what it runs is the executor that the plug-in sets. */
public class Command {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * Unlike Bukkit, no permission check, and a false result sends no usage.
     */
    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor.onCommand(sender, this, label, args);
    }
}
