/*
 * Builds a Swing popup menu of server actions once, in the constructor, and hands it out through
 * getMenu. The items stop the server, reload it, open a command dialog, and, below a separator,
 * open a dialog for messaging all players.
 */
package PopupMenus;

import Dialogs.Dialog_ExecuteCommand;
import Dialogs.Dialog_MessageToAllPlayers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import me.DeathGriefer.SchimpisWindow.SchimpisWindow;

import org.bukkit.Bukkit;

public class PopupMenu_Tools {
	/**
	 * Filled only by the constructor, so every getMenu call on one instance returns the same
	 * items.
	 */
	JPopupMenu pm = new JPopupMenu();

	public PopupMenu_Tools() {

		JMenuItem StopServer = new JMenuItem();
		StopServer.setText("stop Server");
		StopServer.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Bukkit.shutdown();
			}  
		  });
		pm.add(StopServer);

		JMenuItem ReloadServer = new JMenuItem();
		ReloadServer.setText("reload Server");
		ReloadServer.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The reload runs on the server's main thread, like the server's own reload command.
				Bukkit.getScheduler().scheduleSyncDelayedTask(SchimpisWindow.plugin, new Runnable() {
					@Override
					public void run() {
						Bukkit.reload();
					}
				});
			}  
		  });
		pm.add(ReloadServer);

		JMenuItem ExecuteCmd = new JMenuItem();
		ExecuteCmd.setText("execute Command");
		ExecuteCmd.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// A new dialog object is created on each click, and the menu keeps no reference to
				// it.
				new Dialog_ExecuteCommand();
			}  
		  });
		pm.add(ExecuteCmd);
		pm.addSeparator();
		JMenuItem SendMsgToAll = new JMenuItem();
		SendMsgToAll.setText("send message to all players");
		SendMsgToAll.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				new Dialog_MessageToAllPlayers();
			}  
		  });
		pm.add(SendMsgToAll);
	}
	public JPopupMenu getMenu() {
		return pm;
	}
}
