/* Stand-in of the Bukkit server API, not the real one: only what the plug-in calls, for building and testing it here. */
package org.bukkit;

public interface World {
	String getName();
}
