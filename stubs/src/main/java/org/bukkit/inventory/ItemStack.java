/* Stand-in of the Bukkit server API, not the real one: only what the plug-in calls, for building and testing it here. */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return this.type;
	}

	/** Air has no meta; any other item has one without a display name set. */
	public ItemMeta getItemMeta() {
		if (this.type == Material.AIR) {
			return null;
		}
		return () -> "";
	}

	public int getAmount() {
		return this.amount;
	}
}
