// Stand-in of the Bukkit API (stubs/): a plugin described by the plugin.yml beside its classes.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
	private final Map<String, PluginCommand> commands = new HashMap<>();

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return new File("plugins", description.getName());
	}

	public Logger getLogger() {
		// Bukkit's plugin logger prefixes messages with the plugin name; this one does not.
		return Logger.getLogger(description.getName());
	}

	public PluginCommand getCommand(String name) {
		return description.getCommands().containsKey(name) ? commands.computeIfAbsent(name, PluginCommand::new) : null;
	}
}
