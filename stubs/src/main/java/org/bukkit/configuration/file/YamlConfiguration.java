// Stand-in for the Bukkit API, written for this plug-in: only what its code calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    private YamlConfiguration(Map<String, Object> root) {
        super(root);
    }

    /** The file's YAML; an empty or unreadable file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        // Malformed YAML throws here; Bukkit logs it and returns empty.
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            Map<String, Object> root = new Yaml().load(reader);
            return new YamlConfiguration(root == null ? new LinkedHashMap<>() : root);
        } catch (IOException e) {
            return new YamlConfiguration(new LinkedHashMap<>());
        }
    }
}
