/*
 * Checks the plug-in's main class through the server. It covers the ban file and window made on
 * enable, the list following joins and quits, the login refusal, the death counters and the
 * right-click player menu. Changes that the 250 ms list timer applies are awaited with waitFor.
 */
package me.DeathGriefer.SchimpisWindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import FileManager.FileManager_2;

import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPopupMenu;

import org.junit.Test;

import standin.StandInPlayer;

public class SchimpisWindowTest extends PluginTest {

	@Test
	public void enablingCreatesBanFileAndOpensWindowFollowingThePlayers() throws Exception {
		assertTrue(SchimpisWindow.BannedPlayersFile.isFile());
		// The ban file sits under the test root, in a folder named after the plug-in.
		assertEquals(this.folder.getRoot().toPath().resolve("SchimpisWindow"), SchimpisWindow.BannedPlayersFile.getParentFile().toPath());
		frame("SchimpisWindow");
		this.server.join("Alex");
		this.server.join("Steve");
		waitFor(() -> this.plugin.PlayerListModel.size() == 2);
		// Selects Steve so the next steps can check that his selection survives Alex leaving.
		onEdt(() -> this.plugin.PlayerList.setSelectedValue("Steve", false));
		this.server.quit("Alex");
		waitFor(() -> this.plugin.PlayerListModel.size() == 1);
		assertEquals(List.of("Steve"), this.plugin.PlayerList.getSelectedValuesList());
	}

	@Test
	public void bannedNameIsRefusedWithItsReasonUntilUnbanned() {
		FileManager_2.BanPlayer("Builder", "Griefing");
		// The ban is written before the join, and the refused player receives the reason as its
		// message.
		StandInPlayer refused = this.server.join("Builder");
		assertFalse(refused.isOnline());
		assertEquals(List.of("Griefing"), refused.messages);
		// A prefix of a banned name is let in.
		assertTrue(this.server.join("Build").isOnline());
		FileManager_2.unBanPlayer("Builder");
		assertTrue(this.server.join("Builder").isOnline());
	}

	@Test
	public void deathEventsCountKillsAndDeaths() throws Exception {
		StandInPlayer alex = this.server.join("Alex");
		StandInPlayer steve = this.server.join("Steve");
		// Alex dies twice, once killed by Steve and once with no killer, which gives Alex 2 deaths
		// and Steve 1 kill.
		this.server.kill("Alex", "Steve");
		this.server.kill("Alex", null);
		assertEquals(Integer.valueOf(2), SchimpisWindow.DeathsOfPlayer.get(alex));
		assertEquals(Integer.valueOf(1), SchimpisWindow.KillsOfPlayer.get(steve));
		// A counter gets an entry only on an event, so the other two lookups are null rather than
		// 0.
		assertNull(SchimpisWindow.KillsOfPlayer.get(alex));
		assertNull(SchimpisWindow.DeathsOfPlayer.get(steve));
		new Dialogs.Dialog_PlayerAttitudes(steve);
		assertTrue(labels(frame("Attitude of Steve")).contains("Kills since server has started: 1"));
	}

	@Test
	public void rightClickOpensPlayerMenuForOneOrTheSelection() throws Exception {
		this.server.join("Alex");
		this.server.join("Steve");
		waitFor(() -> this.plugin.PlayerListModel.size() == 2);
		onEdt(() -> this.plugin.PlayerList.setSelectedIndex(0));
		JPopupMenu menu = rightClick();
		// With one player selected, the first two items (attitudes and display name) are enabled.
		assertTrue(menu.getComponent(0).isEnabled() && menu.getComponent(1).isEnabled());
		click(menu, "show Attitudes");
		frame("Attitude of Alex");

		onEdt(() -> this.plugin.PlayerList.setSelectionInterval(0, 1));
		menu = rightClick();
		// With two players selected those items are disabled. Ban opens one dialog for both, which
		// writes one line per player.
		assertFalse(menu.getComponent(0).isEnabled() || menu.getComponent(1).isEnabled());
		click(menu, "ban Player");
		type("Ban Player", "Bye");
		assertEquals(Arrays.asList("Alex: Bye", "Steve: Bye"), Files.readAllLines(SchimpisWindow.BannedPlayersFile.toPath()));
	}

	private JPopupMenu rightClick() throws Exception {
		// Sends a right-button release at (5, 5) straight to the list, which is what its mouse
		// listener acts on, then returns the menu the listener stored in PlayerMenu.
		onEdt(() -> this.plugin.PlayerList.dispatchEvent(new MouseEvent(this.plugin.PlayerList, MouseEvent.MOUSE_RELEASED,
				System.currentTimeMillis(), 0, 5, 5, 1, true, MouseEvent.BUTTON3)));
		assertTrue(this.plugin.PlayerMenu.getMenu().isVisible());
		return this.plugin.PlayerMenu.getMenu();
	}
}
