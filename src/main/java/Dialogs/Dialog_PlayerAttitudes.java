/*
 * Builds a Swing window that lists one player's state and keeps it current. The constructor fills
 * every label once from the Player and stacks them in a column, then starts a thread running
 * run(). That thread rewrites the labels whose values can change until the player is offline or
 * the window is closed. The volatile flag run_updateUI is shared by that thread and the window
 * listener, and clearing it ends the loop. Kill and death counts are read from the maps
 * SchimpisWindow.KillsOfPlayer and DeathsOfPlayer, keyed by the Player object.
 */
package Dialogs;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import me.DeathGriefer.SchimpisWindow.SchimpisWindow;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;

/**
 * Shows a live view of one player's state in its own window, refreshed by a background thread
 * until the player goes offline or the window is closed.
 */
public class Dialog_PlayerAttitudes implements Runnable{

	JPanel panel;
	JScrollPane panel_sp;
	JFrame Dialog;
	JLabel Playername;
	JLabel Displayname;
	JLabel UUID;
	JLabel Location;
	JLabel Health;
	JLabel Hunger;
	JLabel KillsSinceServerIsOnline;
	JLabel DeathsSinceServerIsOnline;
	JLabel Gamemode;
	JLabel ItemInHand;
	JLabel ItemInHand_Material;
	JLabel ItemInHand_Name;
	JLabel ItemInHand_Amount;
	JLabel OpState;
	JLabel IpAddress;
	JLabel Port;
	Thread updateUI;
	/**
	 * Volatile so that a write from the window listener on the event thread is seen by the update
	 * thread's loop check.
	 */
	volatile boolean run_updateUI = true;
	Player p;
	
	public Dialog_PlayerAttitudes(Player p)
	{
		this.p = p;
		this.Dialog = new JFrame();
		this.Dialog.setSize(400, 500);
		this.Dialog.setVisible(true);
		this.Dialog.setResizable(false);
		// With a null layout nothing is positioned automatically, so every component added later
		// needs explicit bounds or it is not shown.
		this.Dialog.getContentPane().setLayout(null);
		this.Dialog.getContentPane().setBackground(Color.WHITE);
		this.Dialog.setTitle("Attitude of " + p.getName());
		this.panel = new JPanel();
		this.panel.setLayout(null);
		this.panel.setBackground(Color.WHITE);
		// The panel is 600 pixels tall inside a 500-pixel scroll pane, so the lower labels are
		// reached by the vertical scroll bar, which is always shown.
		this.panel.setBounds(0, 0, 400, 600);
		this.panel.setSize(400, 600);
		this.panel.setPreferredSize(new Dimension(400, 600));
		this.panel_sp = new JScrollPane(this.panel);
		this.panel_sp.setBounds(0, 0, 400, 500);
		this.panel_sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		this.Dialog.getContentPane().add(this.panel_sp);
		this.Playername = new JLabel();
		this.Playername.setText(p.getName());
		this.Playername.setForeground(Color.decode("#0c8c1b"));
		this.Playername.setFont(new Font("Verdana", Font.BOLD, 18));
		this.Playername.setHorizontalAlignment(JLabel.CENTER);
		this.Playername.setVerticalAlignment(JLabel.TOP);
		this.Playername.setBounds(0, 12, 400, 100);
		this.panel.add(this.Playername);
		this.Displayname = new JLabel();
		this.Displayname.setText("Displayname: " + p.getDisplayName());
		this.Displayname.setForeground(Color.BLACK);
		this.Displayname.setFont(new Font("Verdana", Font.PLAIN, 12));
		this.Displayname.setHorizontalAlignment(JLabel.LEFT);
		this.Displayname.setVerticalAlignment(JLabel.TOP);
		this.Displayname.setBounds(12, 54, 400, 100);
		this.panel.add(this.Displayname);
		this.UUID = new JLabel();
		this.UUID.setText("UUID: " + p.getUniqueId());
		this.UUID.setForeground(Color.BLACK);
		this.UUID.setFont(new Font("Verdana", Font.PLAIN, 12));
		this.UUID.setHorizontalAlignment(JLabel.LEFT);
		this.UUID.setVerticalAlignment(JLabel.TOP);
		// Each row's y is the previous row's y plus 32. Displayname at 54 puts UUID at 86,
		// Location at 118 and Health at 150, so inserting a row shifts every row below it.
		this.UUID.setBounds(12, 20+12+this.Displayname.getBounds().y, 300, 100);
		this.panel.add(this.UUID);
		this.Location = new JLabel();
		// The int casts truncate toward zero, so an X of -3.7 is shown as -3 and 12.9 as 12.
		this.Location.setText("Location: " + p.getLocation().getWorld().getName() + "," + (int)p.getLocation().getX() + "," + (int)p.getLocation().getY() + "," + (int)p.getLocation().getZ());
		this.Location.setForeground(Color.BLACK);
		this.Location.setFont(new Font("Verdana", Font.PLAIN, 12));
		this.Location.setHorizontalAlignment(JLabel.LEFT);
		this.Location.setVerticalAlignment(JLabel.TOP);
		this.Location.setBounds(12, 20+12+this.UUID.getBounds().y, 300, 100);
		this.panel.add(this.Location);
		this.Health = new JLabel();
		// getHealth() returns a double, so the division keeps the fraction: a health of 19 shows
		// as 9.5.
		this.Health.setText("Health: " + p.getHealth()/2);
		this.Health.setForeground(Color.BLACK);
		this.Health.setFont(new Font("Verdana", Font.PLAIN, 12));
		this.Health.setHorizontalAlignment(JLabel.LEFT);
		this.Health.setVerticalAlignment(JLabel.TOP);
		this.Health.setBounds(12, 20+12+this.Location.getBounds().y, 300, 100);
		this.panel.add(this.Health);
		this.Hunger = new JLabel();
		// getFoodLevel() returns an int, so this is integer division: a food level of 19 shows as
		// 9.
		this.Hunger.setText("Food: " + p.getFoodLevel()/2);
		// From here on, setupLabel both styles the label and adds it to the panel, so only the
		// bounds are set afterwards.
		setupLabel(this.Hunger);
		this.Hunger.setBounds(12, 20+12+this.Health.getBounds().y, 200, 100);
		this.KillsSinceServerIsOnline = new JLabel();
		// A missing map entry means no recorded kills, and it is shown as 0 rather than as "null".
		if(SchimpisWindow.KillsOfPlayer.get(p) == null)
		{
		this.KillsSinceServerIsOnline.setText("Kills since server has started: 0");
		}
		else
		{
			this.KillsSinceServerIsOnline.setText("Kills since server has started: " + SchimpisWindow.KillsOfPlayer.get(p));
		}
		setupLabel(this.KillsSinceServerIsOnline);
		this.KillsSinceServerIsOnline.setBounds(12, 20+12+this.Hunger.getBounds().y, 300, 100);
		this.DeathsSinceServerIsOnline = new JLabel();
		if(SchimpisWindow.DeathsOfPlayer.get(p) == null)
		{
		this.DeathsSinceServerIsOnline.setText("Deaths since server has started: 0");
		}
		else
		{
			this.DeathsSinceServerIsOnline.setText("Deaths since server has started: " + SchimpisWindow.DeathsOfPlayer.get(p));
		}
		setupLabel(this.DeathsSinceServerIsOnline);
		this.DeathsSinceServerIsOnline.setBounds(12, 20+12+this.KillsSinceServerIsOnline.getBounds().y, 300, 100);
		this.Gamemode = new JLabel();
		// If the game mode matches none of the four branches, the label keeps empty text.
		if(p.getGameMode() == GameMode.ADVENTURE)
		{
			this.Gamemode.setText("Gamemode: Adventure");
		}
		else if(p.getGameMode() == GameMode.CREATIVE)
		{
			this.Gamemode.setText("Gamemode: Creative");
		}
		else if(p.getGameMode() == GameMode.SPECTATOR)
		{
			this.Gamemode.setText("Gamemode: Spectator");
		}
		else if(p.getGameMode() == GameMode.SURVIVAL)
		{
			this.Gamemode.setText("Gamemode: Survival");
		}
		setupLabel(this.Gamemode);
		this.Gamemode.setBounds(12, 20+12+this.DeathsSinceServerIsOnline.getBounds().y, 300, 100);
		this.ItemInHand = new JLabel();
		this.ItemInHand.setText("Item in hand:");
		setupLabel(this.ItemInHand);
		this.ItemInHand.setBounds(12, 20+12+this.Gamemode.getBounds().y, 300, 100);
		this.ItemInHand_Material = new JLabel();
		this.ItemInHand_Material.setText("Material: " + p.getItemInHand().getType().toString());
		setupLabel(this.ItemInHand_Material);
		this.ItemInHand_Material.setBounds(40, 20+12+this.ItemInHand.getBounds().y, 300, 100);
		this.ItemInHand_Name = new JLabel();
		// Any exception while reading the item's meta or display name falls back to "not
		// available" instead of aborting the constructor.
		try
		{
		this.ItemInHand_Name.setText("Name: " + p.getItemInHand().getItemMeta().getDisplayName());
		}
		catch(Exception e)
		{
		this.ItemInHand_Name.setText("Name: not available");
		}
		setupLabel(this.ItemInHand_Name);
		this.ItemInHand_Name.setBounds(40, 20+12+this.ItemInHand_Material.getBounds().y, 300, 100);
		this.ItemInHand_Amount = new JLabel();
		try
		{
		this.ItemInHand_Amount.setText("Amount: " + p.getItemInHand().getAmount());
		}
		catch(Exception e)
		{
		this.ItemInHand_Amount.setText("Amount: not available");
		}
		setupLabel(this.ItemInHand_Amount);
		this.ItemInHand_Amount.setBounds(40, 20+12+this.ItemInHand_Name.getBounds().y, 300, 100);
		this.OpState = new JLabel();
		if(p.isOp() == true)
		{
			this.OpState.setText("Is op: YES");
		}
		else
		{
			this.OpState.setText("Is op: NO");
		}
		setupLabel(this.OpState);
		this.OpState.setBounds(12, 20+12+this.ItemInHand_Amount.getBounds().y, 300, 100);
		this.IpAddress = new JLabel();
		// The leading "/" that InetAddress.toString() puts before the address is removed, so
		// "/a.b.c.d" is shown as "a.b.c.d".
		this.IpAddress.setText("IP: " + p.getAddress().getAddress().toString().replace("/", ""));
		setupLabel(this.IpAddress);
		this.IpAddress.setBounds(12, 20+12+this.OpState.getBounds().y, 300, 100);
		this.Port = new JLabel();
		// The port is read only here; run() never refreshes it.
		this.Port.setText("Port: " + String.valueOf(p.getAddress().getPort()));
		setupLabel(this.Port);
		this.Port.setBounds(12, 20+12+this.IpAddress.getBounds().y, 300, 100);
		// Closing the window stops the refresh thread and frees the window.
		this.Dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// The flag is cleared before dispose so the thread's next loop check exits instead
				// of writing to a disposed window.
				run_updateUI = false;
				Dialog.dispose();
			}
		});
		// The thread starts last because run() writes to every label field, and they must all
		// exist first.
		updateUI = new Thread(this);
		updateUI.start();
	}
	
	/**
	 * Applies the shared black 12-point Verdana, left and top alignment, and adds the label to the
	 * panel. The caller still has to set bounds.
	 */
	public void setupLabel(JLabel label)
	{
		label.setForeground(Color.BLACK);
		label.setFont(new Font("Verdana", Font.PLAIN, 12));
		label.setHorizontalAlignment(JLabel.LEFT);
		label.setVerticalAlignment(JLabel.TOP);
		this.panel.add(label);
	}

	@Override
	public void run() {
		// The loop runs until the flag is cleared, either by the window listener or by the offline
		// check below.
		while(this.run_updateUI == true)
		{
			if(this.p.isOnline() == false)
			{
				this.run_updateUI = false;
				this.Dialog.setVisible(false);
				this.Dialog.dispose();
				// The flag was just cleared, so continue makes the loop condition fail and the
				// thread ends without touching the labels.
				continue;
			}
			// Name, UUID and port are not refreshed here; only the values that can change while
			// the player stays online are rewritten.
			this.Displayname.setText("Displayname: " + p.getDisplayName());
			this.Location.setText("Location: " + p.getLocation().getWorld().getName() + "," + (int)p.getLocation().getX() + "," + (int)p.getLocation().getY() + "," + (int)p.getLocation().getZ());
			this.Health.setText("Health: " + p.getHealth()/2);
			this.Hunger.setText("Food: " + p.getFoodLevel()/2);
			if(SchimpisWindow.KillsOfPlayer.get(p) == null)
			{
			this.KillsSinceServerIsOnline.setText("Kills since server has started: 0");
			}
			else
			{
				this.KillsSinceServerIsOnline.setText("Kills since server has started: " + SchimpisWindow.KillsOfPlayer.get(p));
			}
			if(SchimpisWindow.DeathsOfPlayer.get(p) == null)
			{
			this.DeathsSinceServerIsOnline.setText("Deaths since server has started: 0");
			}
			else
			{
				this.DeathsSinceServerIsOnline.setText("Deaths since server has started: " + SchimpisWindow.DeathsOfPlayer.get(p));
			}
			if(p.getGameMode() == GameMode.ADVENTURE)
			{
				this.Gamemode.setText("Gamemode: Adventure");
			}
			else if(p.getGameMode() == GameMode.CREATIVE)
			{
				this.Gamemode.setText("Gamemode: Creative");
			}
			else if(p.getGameMode() == GameMode.SPECTATOR)
			{
				this.Gamemode.setText("Gamemode: Spectator");
			}
			else if(p.getGameMode() == GameMode.SURVIVAL)
			{
				this.Gamemode.setText("Gamemode: Survival");
			}
			if(p.isOp() == true)
			{
				this.OpState.setText("Is op: YES");
			}
			else
			{
				this.OpState.setText("Is op: NO");
			}
			this.IpAddress.setText("IP: " + p.getAddress().getAddress().toString().replace("/", ""));
			this.ItemInHand_Material.setText("Material: " + p.getItemInHand().getType().toString());
			try
			{
			// The same fallback as in the constructor applies when the held item has no readable
			// meta.
			this.ItemInHand_Name.setText("Name: " + p.getItemInHand().getItemMeta().getDisplayName());
			}
			catch(Exception e)
			{
			this.ItemInHand_Name.setText("Name: not available");
			}
			this.ItemInHand_Amount.setText("Amount: " + p.getItemInHand().getAmount());
		}
	}
	
}
