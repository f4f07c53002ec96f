/*
 * Registers itself for server events and builds the Swing admin window when it is enabled. A Swing
 * timer keeps the list's names in step with the online players. A right-click turns the selected
 * names back into Player objects for PopupMenu_Player. The static fields are shared through the
 * class: onEnable sets plugin and BannedPlayersFile, and the death handler fills the two counter
 * maps.
 */
package me.DeathGriefer.SchimpisWindow;

import FileManager.FileManager_2;
import PopupMenus.PopupMenu_Player;
import PopupMenus.PopupMenu_Tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class: on enable it opens the admin window, which lists the online players and
 * opens the player menu and the Tools menu. It refuses banned players at login and counts kills and
 * deaths since the server started.
 */
public class SchimpisWindow extends JavaPlugin implements Listener {

	/**
	 * Set first in onEnable. Dialog_MessageToAllPlayers passes it to the scheduler as the owner of
	 * its task, so it must be set before any dialog sends.
	 */
	public static SchimpisWindow plugin;
	/**
	 * The ban list in the plug-in's data folder; the tests read it as lines of "name: reason".
	 */
	public static File BannedPlayersFile;
	/**
	 * Keyed by Player object, not by name. A player with no kill has no entry at all (null, not
	 * 0), as SchimpisWindowTest checks.
	 */
	public static Map<Player, Integer> KillsOfPlayer = new ConcurrentHashMap<Player, Integer>();
	public static Map<Player, Integer> DeathsOfPlayer = new ConcurrentHashMap<Player, Integer>();
	JFrame Window;
	DefaultListModel<String> PlayerListModel;
	JList<String> PlayerList;
	JScrollPane PlayerList_sp;
	JButton toolsBtn;
	/**
	 * The last menu opened from the list, kept so tests can reach it.
	 */
	PopupMenu_Player PlayerMenu;
	Timer updateUI;

	@Override
	public void onEnable() {
		plugin = this;
		// FileManager_2 writes no ban while the file is missing, so it is made here.
		getDataFolder().mkdirs();
		BannedPlayersFile = new File(getDataFolder(), "BannedPlayers.txt");
		try {
			// createNewFile leaves an existing file untouched and returns false, so bans survive a
			// restart. A failure is only printed, and enabling goes on.
			BannedPlayersFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Registers onPlayerLogin and onPlayerDeath through their @EventHandler annotations.
		Bukkit.getPluginManager().registerEvents(this, this);

		this.Window = new JFrame();
		this.Window.setSize(300, 450);
		this.Window.setVisible(true);
		this.Window.setResizable(false);
		this.Window.setTitle("SchimpisWindow");
		this.Window.getContentPane().setLayout(null);
		this.Window.getContentPane().setBackground(Color.WHITE);
		this.PlayerListModel = new DefaultListModel<String>();
		this.PlayerList = new JList<String>(this.PlayerListModel);
		this.PlayerList.setFont(new Font("Verdana", Font.PLAIN, 18));
		this.PlayerList.setBackground(Color.WHITE);
		this.PlayerList.setForeground(Color.BLACK);
		// A right-click opens the player menu for the selected players.
		this.PlayerList.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				if (SwingUtilities.isRightMouseButton(e) && !PlayerList.isSelectionEmpty()) {
					// The menu is rebuilt on each right-click so it holds the current selection.
					PlayerMenu = new PopupMenu_Player(getSelectedPlayers());
					PlayerMenu.getMenu().show(PlayerList, e.getX(), e.getY());
				}
			}
		});
		this.PlayerList_sp = new JScrollPane(this.PlayerList);
		this.PlayerList_sp.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
		this.PlayerList_sp.setBounds(12, 12, 260, 340);
		this.toolsBtn = new JButton();
		this.toolsBtn.setText("Tools");
		this.toolsBtn.setFont(new Font("Verdana", Font.BOLD, 18));
		this.toolsBtn.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
		this.toolsBtn.setHorizontalAlignment(JButton.CENTER);
		this.toolsBtn.setBackground(Color.WHITE);
		this.toolsBtn.setForeground(Color.BLACK);
		this.toolsBtn.setBounds(12, 364, 260, 30);
		this.toolsBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// A fresh Tools menu is built on each click and shown just under the button, at y
				// equal to the button's height.
				new PopupMenu_Tools().getMenu().show(toolsBtn, 0, toolsBtn.getHeight());
			}
		});
		this.Window.getContentPane().add(this.PlayerList_sp);
		this.Window.getContentPane().add(this.toolsBtn);
		this.Window.repaint();

		// The list follows joins and quits; the players who stay keep their selection.
		this.updateUI = new Timer(250, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				updatePlayerList();
			}
		});
		this.updateUI.start();
	}

	@Override
	public void onDisable() {
		// Stopping the timer first keeps updatePlayerList from changing the model after the window
		// is gone.
		this.updateUI.stop();
		this.Window.setVisible(false);
		this.Window.dispose();
	}

	/**
	 * Changes the model in place instead of clearing it: names that went offline are removed, and
	 * new names are appended at the end.
	 */
	public void updatePlayerList() {
		ArrayList<String> names = new ArrayList<String>();
		for (Player p : Bukkit.getOnlinePlayers()) {
			names.add(p.getName());
		}
		// Walks backwards so a removal never shifts an index still to be visited. For example,
		// with model [Alex, Steve, Bob] and only Bob online, i=2 keeps Bob, i=1 removes Steve and
		// i=0 removes Alex. A forward walk would skip Steve after removing Alex.
		for (int i = this.PlayerListModel.size() - 1; i >= 0; i--) {
			if (!names.contains(this.PlayerListModel.get(i))) {
				this.PlayerListModel.remove(i);
			}
		}
		for (String name : names) {
			if (!this.PlayerListModel.contains(name)) {
				this.PlayerListModel.addElement(name);
			}
		}
	}

	/**
	 * Maps the selected names back to online Player objects. A name whose player left after the
	 * last update is dropped, so the result can be shorter than the selection, or empty. The order
	 * follows the online players, not the selection.
	 */
	public ArrayList<Player> getSelectedPlayers() {
		ArrayList<Player> selected = new ArrayList<Player>();
		List<String> names = this.PlayerList.getSelectedValuesList();
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (names.contains(p.getName())) {
				selected.add(p);
			}
		}
		return selected;
	}

	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent e) {
		String name = e.getPlayer().getName();
		// FileManager_2 matches whole names only, so a ban on "Builder" does not refuse "Build".
		if (FileManager_2.isBanned(name)) {
			// The ban reason becomes the kick message the refused player sees.
			e.disallow(PlayerLoginEvent.Result.KICK_BANNED, FileManager_2.getBanReason(name));
		}
	}

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {
		Player dead = e.getEntity();
		// merge starts a missing count at 1 and adds 1 to an existing one, so two deaths give 2.
		DeathsOfPlayer.merge(dead, 1, Integer::sum);
		// A death with no killing player gives null here. The check is needed because
		// ConcurrentHashMap rejects null keys.
		if (dead.getKiller() != null) {
			KillsOfPlayer.merge(dead.getKiller(), 1, Integer::sum);
		}
	}
}
