// Stand-in of the Bukkit API (stubs/): a file that cannot be read loads as an empty config.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			Map<String, Object> map = new Yaml().load(reader);
			if (map != null) {
				config.root = map;
			}
		}
		catch (IOException ex) {
			ex.printStackTrace();
		}
		return config;
	}
}
