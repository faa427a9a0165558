// Stand-in of the Bukkit API (stubs/).
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.projectiles.ProjectileSource;

public interface Player extends Damageable, CommandSender, ProjectileSource {
	Spigot spigot();

	class Spigot {
		public void sendMessage(BaseComponent component) {
			// Bukkit sends the component; this stub throws.
			throw new UnsupportedOperationException("Not supported yet.");
		}
	}
}
