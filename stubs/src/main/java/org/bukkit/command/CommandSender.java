/* Stand-in of the Bukkit server API, not the real one: only what the plug-in calls, for building and testing it here. */
package org.bukkit.command;

public interface CommandSender {
	String getName();

	void sendMessage(String message);
}
