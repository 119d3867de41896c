/*
 * Wraps one YAML file in the plugin's data folder. The constructor creates the folder and an empty
 * file if either is missing, then loads the file. Callers read and edit it through getCfg, write
 * it back with saveCfg and re-read it from disk with reloadCfg.
 */
package utility;

import java.io.File;
import java.io.IOException;

import me.syterel.playerfreeze.PlayerFreeze;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigFile {
    private PlayerFreeze main;

    private FileConfiguration cfg;

    private File configFile;

    private String name;

    public ConfigFile(PlayerFreeze main, String name) {
        this.main = main;
        this.name = name;
        this.setup();
    }

    private void setup() {
        File dataFolder = main.getDataFolder();

        if (!dataFolder.exists()) {
            dataFolder.mkdir();
        }

        configFile = new File(main.getDataFolder(), name);

        if (!configFile.exists()) {
            try {
                configFile.createNewFile();
            } catch (IOException e) {
                System.out.println(e);
            }
        }

        cfg = YamlConfiguration.loadConfiguration(configFile);
    }

    public void saveCfg() {
        try {
            cfg.save(configFile);
        } catch (IOException e) {
            System.out.println(e);
        }
    }

    public boolean deleteConfig() {
        return configFile.delete();
    }

    public FileConfiguration getCfg() {
        return cfg;
    }

    /**
     * The freshly loaded object replaces the held one, so references taken earlier from getCfg
     * keep the old contents.
     */
    public void reloadCfg() {
        cfg = YamlConfiguration.loadConfiguration(configFile);
    }
}
