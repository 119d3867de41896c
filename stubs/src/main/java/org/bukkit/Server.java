// Stand-in for the Minecraft server: loads the plug-in named by plugin.yml and plays the actions read
// from standard input, one a line, printing what each player, the chat and the console get.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeMap;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface that the running server implements. This class instead loads the
 * plug-in named in plugin.yml itself and keeps broadcasts and console commands in public lists for
 * checking.
 */
public class Server {
    public final Map<String, Player> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public final List<String> broadcasts = new ArrayList<>();
    public final List<String> dispatched = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    public final JavaPlugin plugin;

    /** Loads and enables the plug-in, its data folder under folder/plugins. */
    @SuppressWarnings("unchecked")
    public Server(File folder) throws ReflectiveOperationException {
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        File plugins = new File(folder, "plugins");
        plugins.mkdirs();
        plugin.init(this, new File(plugins, (String) description.get("name")),
                ((Map<String, ?>) description.get("commands")).keySet());
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        Server server = new Server(new File(args.length > 0 ? args[0] : "server"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine().trim();
            if (!line.isEmpty()) {
                try {
                    server.run(line);
                } catch (RuntimeException e) {
                    System.out.println("cannot play \"" + line + "\": " + e);
                }
            }
        }
    }

    /** Plays one action: join, click, move, interact, quit, or NAME /COMMAND [ARGS...]. */
    public void run(String line) {
        String[] words = line.split("\\s+");
        if (words[0].equals("join")) {
            players.put(words[1], new Player(words[1], Set.copyOf(Arrays.asList(words).subList(2, words.length))));
            return;
        }
        Player player = players.get(words[1].startsWith("/") ? words[0] : words[1]);
        switch (words[0]) {
            case "click" -> pluginManager.callEvent(new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[2])));
            case "move" -> System.out.println("move " + player.getName() + ": "
                    + (pluginManager.callEvent(new PlayerMoveEvent(player)).isCancelled() ? "cancelled" : "not cancelled"));
            case "interact" -> pluginManager.callEvent(new PlayerInteractEntityEvent(player, players.get(words[2])));
            case "quit" -> {
                pluginManager.callEvent(new PlayerQuitEvent(player));
                players.remove(words[1]);
            }
            default -> {
                String label = words[1].substring(1);
                Command command = plugin.getCommand(label);
                if (command == null) {
                    player.sendMessage("Unknown command: " + label);
                } else {
                    // Runs the executor directly. Unlike Bukkit's plug-in commands, nothing checks
                    // the permission or sends the usage that plugin.yml may set.
                    command.execute(player, label, Arrays.copyOfRange(words, 2, words.length));
                }
            }
        }
    }
}
