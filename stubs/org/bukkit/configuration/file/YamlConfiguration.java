// Part of the stand-in: loads a YAML file; empty when it is missing.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration configuration = new YamlConfiguration();
		if (file.exists()) {
			try (Reader reader = new FileReader(file)) {
				// Malformed YAML throws here, whereas Bukkit logs the failure instead.
				Map<String, Object> loaded = new Yaml().load(reader);
				if (loaded != null) configuration.root = loaded;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return configuration;
	}
}
