package net.pelrarex.bowhp.event;

import me.clip.placeholderapi.PlaceholderAPI;

import net.pelrarex.bowhp.Core;

import org.bukkit.ChatColor;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class BowDamageListener implements Listener {
	
	@EventHandler
	public void damageEvent(EntityDamageByEntityEvent event) {
		if(event.getDamager() instanceof Arrow) {
			//Checking if arrow came from player
			Arrow arrow = (Arrow) event.getDamager();
			if(arrow.getShooter() instanceof Player) {
				//Player shot an arrow. Tell the shooter the remaining HP if the target is a player!
				Player shooter = (Player) arrow.getShooter();
				if(event.getEntity() instanceof Player) {
					Player target = (Player) event.getEntity();
					// This is health before this hit is applied, in points where 20 is full.
					double health = target.getHealth();
					Integer arrowDamage = (int) event.getFinalDamage();
					if(target.isDead()) {
						//Target is dead.. exit ( No heart remaining)
						return;
					}
					// Both values are truncated. For example, health 15.5 and final damage 6.8
					// give 15.5 - 6 = 9.5, which becomes 9.
					Integer hp = (int) (health - arrowDamage);
					// This also skips targets left with less than 1 point, such as health 0.8 and
					// damage 0.5.
					if(hp <= 0) {
						//HP of player is 0 or below. This must mean that the player is dead! No need to send message
						return;
					}
					String messageOnShot = ChatColor.translateAlternateColorCodes('&', Core.getInstance().conf().getString("Messages.onBowShot"));
					// %player% and %hp% are filled first. PlaceholderAPI then resolves the rest
					// for the shooter, not the target.
					String message = PlaceholderAPI.setPlaceholders(shooter, messageOnShot.replaceAll("%player%", target.getName()).replaceAll("%hp%", hp.toString()));
					if(!Core.withPrefix()) {
						//Doesn't contain prefix
						shooter.sendMessage(message);
					}
					else {
						//Contains prefix
						String prefix = ChatColor.translateAlternateColorCodes('&', Core.getInstance().conf().getString("Settings.Prefix"));
						shooter.sendMessage(prefix + message);
					}
				}
			}
		}
	}
}
