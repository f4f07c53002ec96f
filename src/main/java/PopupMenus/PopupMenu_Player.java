/*
 * Each item's listener captures the player list and the single flag as they were when the menu was
 * built, so a new selection needs a new menu, which SchimpisWindow builds on every right-click.
 * The menu only picks which dialog constructor to call, and getMenu hands out the one JPopupMenu
 * for showing.
 */
package PopupMenus;

import Dialogs.Dialog_BanPlayer;
import Dialogs.Dialog_ChangeDisplayname;
import Dialogs.Dialog_ChangeGamemode;
import Dialogs.Dialog_PlayerAttitudes;
import Dialogs.Dialog_SudoCommand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.bukkit.entity.Player;

/**
 * Builds a popup of actions on the selected players. With one player each item opens its dialog
 * for that player; with several, the dialogs that take a list open for all of them and the others
 * are disabled.
 */
public class PopupMenu_Player {
	/**
	 * The menu the constructor fills and getMenu returns.
	 */
	JPopupMenu pm = new JPopupMenu();

	public PopupMenu_Player(final ArrayList<Player> ps) {
		// Decided once: a list of one gives true; any other size, including empty, gives false.
		// For example, two players give false, so ShowAttitudes is disabled and ChangeGamemode
		// opens Dialog_ChangeGamemode(ps).
		final boolean single = ps.size() == 1;

		// These two items must stay first, because SchimpisWindowTest checks components 0 and 1
		// for their enabled state.
		JMenuItem ShowAttitudes = new JMenuItem();
		ShowAttitudes.setText("show Attitudes");
		ShowAttitudes.setEnabled(single);
		ShowAttitudes.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// This item is enabled only when there is one player, so ps.get(0) is that player.
				new Dialog_PlayerAttitudes(ps.get(0));
			}
		});
		pm.add(ShowAttitudes);

		JMenuItem ChangeDisplayname = new JMenuItem();
		ChangeDisplayname.setText("change Displayname");
		ChangeDisplayname.setEnabled(single);
		ChangeDisplayname.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				new Dialog_ChangeDisplayname(ps.get(0));
			}
		});
		pm.add(ChangeDisplayname);

		JMenuItem ChangeGamemode = new JMenuItem();
		ChangeGamemode.setText("change Gamemode");
		ChangeGamemode.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The next items choose the same way: one player gets the single-player dialog,
				// and more get one dialog for the whole list.
				if (single) {
					new Dialog_ChangeGamemode(ps.get(0));
				} else {
					new Dialog_ChangeGamemode(ps);
				}
			}
		});
		pm.add(ChangeGamemode);

		JMenuItem SudoCommand = new JMenuItem();
		SudoCommand.setText("sudo Command");
		SudoCommand.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (single) {
					new Dialog_SudoCommand(ps.get(0));
				} else {
					new Dialog_SudoCommand(ps);
				}
			}
		});
		pm.add(SudoCommand);

		JMenuItem BanPlayer = new JMenuItem();
		BanPlayer.setText("ban Player");
		BanPlayer.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (single) {
					new Dialog_BanPlayer(ps.get(0));
				} else {
					new Dialog_BanPlayer(ps);
				}
			}
		});
		pm.add(BanPlayer);
	}

	public JPopupMenu getMenu() {
		return pm;
	}
}
