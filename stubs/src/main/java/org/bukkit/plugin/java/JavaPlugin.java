/* Stand-in of the Bukkit server API, not the real one: only what the plug-in calls, for building and testing it here. */
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private File dataFolder;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public final File getDataFolder() {
		return this.dataFolder;
	}

	/** The stand-in's own: the host hands the data folder in before it enables the plug-in. */
	public final void setDataFolder(File dataFolder) {
		this.dataFolder = dataFolder;
	}
}
