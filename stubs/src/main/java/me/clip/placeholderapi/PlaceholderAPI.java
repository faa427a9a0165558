// Stand-in of PlaceholderAPI (stubs/): resolves %player_name% and leaves other placeholders.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public final class PlaceholderAPI {
	public static String setPlaceholders(Player player, String text) {
		return text.replace("%player_name%", player.getName());
	}
}
