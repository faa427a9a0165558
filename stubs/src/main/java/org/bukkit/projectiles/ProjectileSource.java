// Stand-in of the Bukkit API (stubs/).
package org.bukkit.projectiles;

public interface ProjectileSource {
}
