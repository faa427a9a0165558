// Stand-in of the Bukkit API (stubs/): the stand-in server implements it.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	void registerEvents(Listener listener, Plugin plugin);

	boolean isPluginEnabled(String name);

	Plugin getPlugin(String name);
}
