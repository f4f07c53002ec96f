/* Stand-in of the Bukkit server API, not the real one: only what the plug-in calls, for building and testing it here. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import standin.StandInServer;

public final class Bukkit {
	private Bukkit() {
	}

	public static BukkitScheduler getScheduler() {
		return StandInServer.current;
	}

	public static PluginManager getPluginManager() {
		return StandInServer.current;
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		return StandInServer.current.dispatchCommand(sender, commandLine);
	}

	public static ConsoleCommandSender getConsoleSender() {
		return StandInServer.current.console;
	}

	public static void shutdown() {
		StandInServer.current.shutdown();
	}

	public static void reload() {
		StandInServer.current.reload();
	}

	public static int broadcastMessage(String message) {
		return StandInServer.current.broadcastMessage(message);
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return StandInServer.current.players;
	}
}
