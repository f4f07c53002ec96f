/* Stand-in of the Bukkit server API, not the real one: only what the plug-in calls, for building and testing it here. */
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public interface Player extends CommandSender {
	String getDisplayName();

	void setDisplayName(String name);

	void kickPlayer(String message);

	boolean isOnline();

	GameMode getGameMode();

	void setGameMode(GameMode mode);

	UUID getUniqueId();

	Location getLocation();

	double getHealth();

	int getFoodLevel();

	ItemStack getItemInHand();

	boolean isOp();

	InetSocketAddress getAddress();

	Player getKiller();
}
