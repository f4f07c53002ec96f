/*
 * Stand-in of a Bukkit game server, not the real one: it holds the online players, queues tasks for
 * its main thread, hands events to the registered listeners, and enables, reloads and stops the
 * plug-ins. It runs no game and no command of its own, and prints a line for each thing it does.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements BukkitScheduler, PluginManager {
	/** The running server, which org.bukkit.Bukkit hands on to. */
	public static StandInServer current;

	public final List<StandInPlayer> players = new CopyOnWriteArrayList<StandInPlayer>();
	/** Every dispatched command as "sender: command", for tests to read. */
	public final List<String> dispatched = new CopyOnWriteArrayList<String>();
	public final Queue<Runnable> tasks = new ConcurrentLinkedQueue<Runnable>();
	public volatile boolean stopped = false;
	final Map<Listener, Plugin> listeners = new ConcurrentHashMap<Listener, Plugin>();
	final List<JavaPlugin> plugins = new CopyOnWriteArrayList<JavaPlugin>();
	public final ConsoleCommandSender console = new ConsoleCommandSender() {
		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public void sendMessage(String message) {
			System.out.println("[console] " + message);
		}
	};
	int taskCount = 0;

	public static StandInServer start() {
		current = new StandInServer();
		System.out.println("[server] started");
		return current;
	}

	/** Reads plugin.yml from the class path, loads its main class and enables it with the data folder pluginsFolder/NAME. */
	public JavaPlugin loadPlugin(File pluginsFolder) throws Exception {
		Properties yml = new Properties();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(getClass().getClassLoader().getResourceAsStream("plugin.yml"), "UTF-8"))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				if (line.contains(":")) {
					yml.setProperty(line.substring(0, line.indexOf(':')).trim(), line.substring(line.indexOf(':') + 1).trim());
				}
			}
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
		plugin.setDataFolder(new File(pluginsFolder, yml.getProperty("name")));
		System.out.println("[server] loaded " + yml.getProperty("name") + " " + yml.getProperty("version"));
		enable(plugin);
		return plugin;
	}

	void enable(JavaPlugin plugin) {
		System.out.println("[server] enabling " + plugin.getClass().getSimpleName());
		plugin.onEnable();
		this.plugins.add(plugin);
	}

	void disable(JavaPlugin plugin) {
		System.out.println("[server] disabling " + plugin.getClass().getSimpleName());
		plugin.onDisable();
		this.listeners.values().removeIf(plugin::equals);
		this.plugins.remove(plugin);
	}

	public void reload() {
		System.out.println("[server] reloading");
		List<JavaPlugin> enabled = List.copyOf(this.plugins);
		for (JavaPlugin plugin : enabled) {
			disable(plugin);
		}
		for (JavaPlugin plugin : enabled) {
			enable(plugin);
		}
	}

	public void shutdown() {
		System.out.println("[server] stopping");
		for (JavaPlugin plugin : this.plugins) {
			disable(plugin);
		}
		this.stopped = true;
	}

	/** A player logs in; a refused login leaves the player offline with the refusal as its last message. */
	public StandInPlayer join(String name) {
		StandInPlayer player = new StandInPlayer(name, 50000 + this.players.size());
		PlayerLoginEvent event = new PlayerLoginEvent(player);
		callEvent(event);
		if (event.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			System.out.println("[server] " + name + " was refused: " + event.getKickMessage());
			player.messages.add(event.getKickMessage());
			return player;
		}
		player.online = true;
		this.players.add(player);
		System.out.println("[server] " + name + " joined");
		return player;
	}

	public void quit(String name) {
		StandInPlayer player = player(name);
		if (player != null) {
			leave(player, "left");
		}
	}

	void leave(StandInPlayer player, String how) {
		player.online = false;
		this.players.remove(player);
		System.out.println("[server] " + player.getName() + " " + how);
	}

	public void kill(String victim, String killer) {
		StandInPlayer dead = player(victim);
		dead.killer = killer == null ? null : player(killer);
		System.out.println("[server] " + victim + " died" + (dead.killer == null ? "" : ", killed by " + killer));
		callEvent(new PlayerDeathEvent(dead));
	}

	public StandInPlayer player(String name) {
		for (StandInPlayer player : this.players) {
			if (player.getName().equals(name)) {
				return player;
			}
		}
		return null;
	}

	/** Calls each registered listener's @EventHandler methods that take this kind of event. */
	public void callEvent(Event event) {
		for (Listener listener : this.listeners.keySet()) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/** Runs the queued tasks in order, on the calling thread, which is the server's main thread. */
	public void runTasks() {
		for (Runnable task = this.tasks.poll(); task != null; task = this.tasks.poll()) {
			task.run();
		}
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
		this.tasks.add(task);
		System.out.println("[server] task " + ++this.taskCount + " queued");
		return this.taskCount;
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		this.listeners.put(listener, plugin);
		System.out.println("[server] listener " + listener.getClass().getSimpleName() + " registered");
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		System.out.println("[server] " + sender.getName() + " issued command: " + commandLine);
		this.dispatched.add(sender.getName() + ": " + commandLine);
		return true;
	}

	public int broadcastMessage(String message) {
		System.out.println("[server] broadcast: " + message);
		for (StandInPlayer player : this.players) {
			player.sendMessage(message);
		}
		return this.players.size();
	}
}
