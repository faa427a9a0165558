// Stand-in of the Bukkit API (stubs/): the server's entry point, filled by the stand-in server.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	public static PluginManager pluginManager;
	public static Collection<? extends Player> onlinePlayers;

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return onlinePlayers;
	}

	public static Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}
}
