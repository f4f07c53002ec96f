/*
 * Stand-in of a Bukkit server's player, not the real one: a name and the state the plug-in reads
 * and sets. Other threads poll this state, so it is volatile.
 */
package standin;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class StandInPlayer implements Player {
	private final String name;
	private final InetSocketAddress address;
	volatile boolean online = false;
	volatile String displayName;
	volatile GameMode gameMode = GameMode.SURVIVAL;
	volatile Player killer;
	/** What the player was sent: chat, a kick's or a refused login's message. */
	public final List<String> messages = new CopyOnWriteArrayList<String>();

	StandInPlayer(String name, int port) {
		this.name = name;
		this.displayName = name;
		this.address = new InetSocketAddress("127.0.0.1", port);
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[server] to " + this.name + ": " + message);
		this.messages.add(message);
	}

	@Override
	public String getDisplayName() {
		return this.displayName;
	}

	@Override
	public void setDisplayName(String name) {
		System.out.println("[server] " + this.name + "'s display name is now " + name);
		this.displayName = name;
	}

	@Override
	public void kickPlayer(String message) {
		this.messages.add(message);
		StandInServer.current.leave(this, "was kicked: " + message);
	}

	@Override
	public boolean isOnline() {
		return this.online;
	}

	@Override
	public GameMode getGameMode() {
		return this.gameMode;
	}

	@Override
	public void setGameMode(GameMode mode) {
		System.out.println("[server] " + this.name + "'s game mode is now " + mode);
		this.gameMode = mode;
	}

	@Override
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + this.name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public Location getLocation() {
		return new Location(() -> "world", 0.5, 64, 0.5);
	}

	@Override
	public double getHealth() {
		// Always 20 in this stub, whatever happens to the player, unlike a Bukkit server, where
		// this is the player's current health.
		return 20;
	}

	@Override
	public int getFoodLevel() {
		return 20;
	}

	@Override
	public ItemStack getItemInHand() {
		return new ItemStack(Material.DIAMOND_SWORD, 1);
	}

	@Override
	public boolean isOp() {
		// Always false in this stub, unlike a Bukkit server, where this tells whether the player
		// is an operator.
		return false;
	}

	@Override
	public InetSocketAddress getAddress() {
		return this.address;
	}

	@Override
	public Player getKiller() {
		return this.killer;
	}
}
