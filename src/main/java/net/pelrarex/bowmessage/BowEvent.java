/*
 * Reacts to damage events at HIGH priority and reports health only when an arrow shot by a player
 * hits another player who is not dead. Remaining health is current health minus the event's final
 * damage, both cut to whole numbers.
 */
package net.pelrarex.bowmessage;

import net.pelrarex.bowhp.Core;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Tells a player who hits another player with an arrow how much health the target has left, using
 * the "Messages.onBowShot" config template.
 */
public class BowEvent implements Listener{
    @EventHandler(priority = EventPriority.HIGH)
    public void DamageEvent(EntityDamageByEntityEvent e){
        if(e.getDamager() instanceof Arrow){
            Arrow arrow = (Arrow) e.getDamager();
            if (arrow.getShooter() instanceof Player) {
                Player p = (Player) arrow.getShooter();
                if(e.getEntity() instanceof Player) {
                    Player victim = (Player) e.getEntity();
                    double vh = victim.getHealth();
                    // The final damage is truncated to an int before the subtraction, so 13.7
                    // health and 5.9 damage give (int)(13.7 - 5) = 8, not 7.
                    Integer damage = (int) e.getFinalDamage();
                    if (!victim.isDead()) {
                        Integer health = (int) (vh - damage);
                        // Hits that would leave zero or less health send nothing.
                        if (health > 0) {
                            p.sendMessage(Core.getInstance().conf().getString("Messages.onBowShot").replaceAll("%target%", victim.getName()).replaceAll("%health%", health.toString()));
                        }
                    }
                }
            }
        }

    }
}
