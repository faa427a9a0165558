// Stand-in of the Bukkit API (stubs/).
package org.bukkit.entity;

public interface Entity {
	boolean isDead();
}
