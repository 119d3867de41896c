/*
 * Runs the freeze plug-in end to end on the stub server: each test scripts joins, commands, menu
 * clicks, right-clicks and quits as text lines, then checks what players saw, what was broadcast,
 * what the console was told to run and what ended up in the data folder. The first play call
 * starts the server in a fresh temp folder. It joins mod, who holds the four plug-in permissions,
 * and target and visitor, who hold none. Files a test writes before that call are already in place
 * when the plug-in enables.
 */
package me.syterel.playerfreeze;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerFreezeTest {
    /**
     * The message prefix built from the default Prefix.yml. Tests compare whole lines against it,
     * so changing the default prefix text or its colour codes breaks them.
     */
    private static final String PREFIX = "\u00a76EasyPlayerFreeze \u00a78>> \u00a7f";
    @TempDir
    File folder;
    private Server server;

    /**
     * Creates the server on first use. The nested call runs with server already set, so it plays
     * only the three joins, and these come before any line the test passes.
     */
    private void play(String... lines) throws ReflectiveOperationException {
        if (server == null) {
            server = new Server(folder);
            play("join mod easyplayerfreeze.freeze easyplayerfreeze.reload easyplayerfreeze.autoban easyplayerfreeze.invsee",
                    "join target", "join visitor");
        }
        for (String line : lines) {
            server.run(line);
        }
    }

    private Player player(String name) {
        return server.players.get(name);
    }

    /**
     * True when no plug-in listener cancelled a PlayerMoveEvent for that player. Play must have
     * run first, since server is null until then.
     */
    private boolean moves(String name) {
        return !server.getPluginManager().callEvent(new PlayerMoveEvent(player(name))).isCancelled();
    }

    private File file(String name) {
        return new File(folder, "plugins/EasyPlayerFreeze/" + name);
    }

    private void edit(String name, String from, String to) throws IOException {
        Files.writeString(file(name).toPath(), Files.readString(file(name).toPath()).replace(from, to));
    }

    @Test
    void enablingWritesTheDefaultsAndKeepsAValueAlreadyThere() throws Exception {
        file("").mkdirs();
        Files.writeString(file("Prefix.yml").toPath(), "prefix: '[Ice] '\n");
        play();
        assertEquals("[Ice] ", YamlConfiguration.loadConfiguration(file("Prefix.yml")).getString("prefix"));
        assertEquals(5, YamlConfiguration.loadConfiguration(file("Config.yml")).getStringList("broadcast").size());
        YamlConfiguration ban = YamlConfiguration.loadConfiguration(file("Ban.yml"));
        assertFalse(ban.getBoolean("enabled"));
        assertEquals(" Autoban - Left While Frozen", ban.getString("reason"));
        YamlConfiguration gui = YamlConfiguration.loadConfiguration(file("GuiConfig.yml"));
        assertEquals("RED_WOOL", gui.getString("ConfirmInventory.button.cancel.material"));
        assertEquals("\u00a7aPublic", gui.getString("AnnounceInventory.button.confirm.display-name"));
    }

    @Test
    void aPublicFreezeStopsTheTargetWithATitleAndABroadcast() throws Exception {
        file("").mkdirs();
        // Worked example: the expected broadcast shows the three %s filled with target, mod and "
        // griefing ", the reason with a space on each side, and &b turned into a colour code.
        Files.writeString(file("Config.yml").toPath(), "broadcast: ['&b%s frozen by %s for%s']\n");
        // Slot 12 confirms in the first menu, then slot 12 again picks the public button of the
        // announce menu that opens next.
        play("mod /freeze target griefing", "click mod 12", "click mod 12");
        assertEquals(List.of("\u00a7btarget frozen by mod for griefing "), server.broadcasts);
        assertEquals(List.of("title \"\u00a7nYou Have Been Frozen!\" / \"By mod\""), player("target").seen);
        assertFalse(moves("target"));
        assertTrue(moves("mod"));
    }

    @Test
    void silentFreezesWithNoBroadcastAndCancelFreezesNobody() throws Exception {
        // Slot 14 of the first menu cancels: seen holds the menu opening at index 0 and the close
        // at index 1.
        play("mod /freeze target spam", "click mod 14");
        assertEquals("closes the inventory", player("mod").seen.get(1));
        assertTrue(moves("target"));
        // Confirm, then slot 14, the silent button of the announce menu. The target is frozen but
        // sees no title, and nothing is broadcast.
        play("mod /freeze target spam", "click mod 12", "click mod 14");
        assertFalse(moves("target"));
        assertEquals(List.of(), server.broadcasts);
        assertEquals(List.of(), player("target").seen);
    }

    @Test
    void freezingAFrozenPlayerUnfreezesThem() throws Exception {
        // The final /freeze has no reason. Here that is accepted because target is already frozen,
        // unlike the missing-reason refusal in the last test.
        play("mod /freeze target spam", "click mod 12", "click mod 14", "mod /freeze target");
        assertEquals(List.of("title \"\u00a7nYou Have Been Unfrozen\" / \"By mod\""), player("target").seen);
        assertTrue(player("mod").seen.contains(PREFIX + "target Has Been Unfrozen"));
        assertTrue(moves("target"));
    }

    @Test
    void rightClickingShowsAFrozenPlayersInventoryOnly() throws Exception {
        play("mod /freeze target spam", "click mod 12", "click mod 14", "interact mod target", "interact target mod");
        assertSame(player("target").getInventory(), player("mod").getOpenInventory());
        assertEquals(List.of("\u00a7cPlayer is not frozen!"), player("target").seen);
    }

    @Test
    void autobanBansAFrozenPlayerWhoQuitsOnlyWhileOn() throws Exception {
        // /autoban turns the setting on and saves it to Ban.yml. Target then quits while frozen,
        // so the console is told to ban with the Ban.yml reason.
        play("mod /autoban", "mod /freeze target spam", "click mod 12", "click mod 14", "quit target");
        assertTrue(YamlConfiguration.loadConfiguration(file("Ban.yml")).getBoolean("enabled"));
        assertEquals(List.of("ban target Autoban - Left While Frozen"), server.dispatched);
        play("mod /autoban", "mod /freeze visitor spam", "click mod 12", "click mod 14", "quit visitor");
        assertEquals(List.of("\u00a7aAutoban Enabled!", "\u00a7cAutoban Disabled!"), player("mod").seen.stream()
                .filter(line -> line.contains("Autoban")).toList());
        assertFalse(YamlConfiguration.loadConfiguration(file("Ban.yml")).getBoolean("enabled"));
        assertEquals(1, server.dispatched.size());
    }

    @Test
    void reloadRereadsTheYamlFiles() throws Exception {
        play("mod /autoban");
        edit("Prefix.yml", "EasyPlayerFreeze", "Ice");
        edit("Config.yml", "Frozen By", "Iced By");
        edit("GuiConfig.yml", "Public", "Loud");
        edit("Ban.yml", "Left While Frozen", "Gone");
        // nobody never joined, so the first freeze fails with the edited prefix. The second is
        // confirmed and made public, then target quits and the ban carries the edited reason.
        play("mod /freeze reload", "mod /freeze nobody x", "mod /freeze target x", "click mod 12", "click mod 12", "quit target");
        assertTrue(player("mod").seen.contains("\u00a76Ice \u00a78>> \u00a7fNo such player exists!"));
        assertTrue(player("mod").seen.contains("opens \"\u00a7bAnnounce\", slot 12 \"\u00a7aLoud\", slot 14 \"\u00a7cSilent\""));
        assertTrue(server.broadcasts.get(0).contains("Iced By mod"));
        assertEquals(List.of("ban target Autoban - Gone"), server.dispatched);
    }

    @Test
    void refusesWithoutPermissionTargetOrReason() throws Exception {
        play("visitor /freeze target x", "visitor /autoban", "mod /freeze nobody griefing", "mod /freeze target");
        // Both refusals are prefixed, but only the autoban one adds a red colour code after the
        // prefix.
        assertEquals(List.of(PREFIX + "You do not have permission!", PREFIX + "\u00a7cNo Permission"), player("visitor").seen);
        assertEquals(List.of(PREFIX + "No such player exists!", "\u00a7cPlease provide a reason to freeze!"), player("mod").seen);
        assertTrue(moves("target"));
    }
}
