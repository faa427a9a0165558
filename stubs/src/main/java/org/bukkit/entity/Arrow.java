// Stand-in of the Bukkit API (stubs/).
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface Arrow extends Entity {
	ProjectileSource getShooter();
}
