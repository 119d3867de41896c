// Stand-in for the Bukkit API, written for this plug-in: only what its code calls.
package org.bukkit.command;

/**
 * Empty here; Bukkit's has sendMessage and permission checks.
 */
public interface CommandSender {
}
