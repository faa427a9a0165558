// Stand-in of the Bukkit API (stubs/): a plugin.yml as read.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
	private final Map<String, Object> map;

	public PluginDescriptionFile(InputStream stream) {
		map = new Yaml().load(stream);
	}

	public String getName() {
		return map.get("name").toString();
	}

	public String getVersion() {
		return map.get("version").toString();
	}

	public String getMain() {
		return map.get("main").toString();
	}

	@SuppressWarnings("unchecked")
	public List<String> getAuthors() {
		// Without authors this stub gives null; Bukkit gives an empty list.
		return (List<String>) map.get("authors");
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		return (Map<String, Map<String, Object>>) map.get("commands");
	}
}
