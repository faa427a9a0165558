// Stand-in of the Bukkit API (stubs/): handlers run in this order.
package org.bukkit.event;

public enum EventPriority {
	NORMAL, HIGH
}
