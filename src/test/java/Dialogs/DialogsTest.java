/*
 * Drives each dialog as a user would, through PluginTest.type, with Alex and Steve joined before
 * every test. Most checks come in two steps: right after the click the server state is unchanged,
 * and the effect shows only once server.runTasks runs the scheduled tasks. The last tests check
 * two things: the player dialogs close when their player quits, and closing them by the window
 * button also stops the attitudes dialog's background thread.
 */
package Dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;

import me.DeathGriefer.SchimpisWindow.PluginTest;
import me.DeathGriefer.SchimpisWindow.SchimpisWindow;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

import standin.StandInPlayer;

public class DialogsTest extends PluginTest {
	StandInPlayer alex;
	StandInPlayer steve;

	@Before
	public void joinPlayers() {
		this.alex = this.server.join("Alex");
		this.steve = this.server.join("Steve");
	}

	/**
	 * A fresh, mutable list of both players, for the dialogs that take several.
	 */
	ArrayList<Player> both() {
		return new ArrayList<Player>(Arrays.asList(this.alex, this.steve));
	}

	@Test
	public void banWritesTheFileAndKicksOnceTasksRun() throws Exception {
		new Dialog_BanPlayer(this.alex);
		type("Ban Player", "Griefing");
		new Dialog_BanPlayer(both());
		type("Ban Player", "Spam");
		// Each ban appends one "name: reason" line per player, in order. The file is written at
		// once, before any task runs.
		assertEquals(Arrays.asList("Alex: Griefing", "Alex: Spam", "Steve: Spam"), Files.readAllLines(SchimpisWindow.BannedPlayersFile.toPath()));
		assertTrue(this.alex.isOnline());
		this.server.runTasks();
		// Kicking waits for the tasks. After them, each player's messages hold every reason they
		// were kicked with.
		assertFalse(this.alex.isOnline() || this.steve.isOnline());
		assertEquals(List.of("Griefing", "Spam"), this.alex.messages);
		assertEquals(List.of("Spam"), this.steve.messages);
	}

	@Test
	public void changeDisplaynameSetsTheTypedName() throws Exception {
		new Dialog_ChangeDisplayname(this.alex);
		type("Change Displayname", "Hero");
		this.server.runTasks();
		assertEquals("Hero", this.alex.getDisplayName());
	}

	@Test
	public void changeGamemodeByNumberOrNameAndKeepsOpenOnUnknownText() throws Exception {
		new Dialog_ChangeGamemode(this.alex);
		// The mode can be given as a number or as a name: "1" gives CREATIVE and "Adventure" gives
		// ADVENTURE.
		type("Change Gamemode", "1");
		this.server.runTasks();
		assertEquals(GameMode.CREATIVE, this.alex.getGameMode());
		new Dialog_ChangeGamemode(both());
		type("Change Gamemode", "Adventure");
		this.server.runTasks();
		assertEquals(GameMode.ADVENTURE, this.alex.getGameMode());
		assertEquals(GameMode.ADVENTURE, this.steve.getGameMode());
		new Dialog_ChangeGamemode(both());
		// Text that matches no mode leaves the dialog open and schedules no task.
		type("Change Gamemode", "c");
		assertTrue(frame("Change Gamemode").isVisible());
		assertTrue(this.server.tasks.isEmpty());
	}

	@Test
	public void executeCommandRunsAsConsoleDroppingOneLeadingSlash() throws Exception {
		new Dialog_ExecuteCommand();
		type("Execute Command", "/time set day");
		new Dialog_ExecuteCommand();
		// "/time set day" arrives as "time set day", while "//wand" arrives unchanged.
		type("Execute Command", "//wand");
		assertTrue(this.server.dispatched.isEmpty());
		this.server.runTasks();
		assertEquals(List.of("CONSOLE: time set day", "CONSOLE: //wand"), this.server.dispatched);
	}

	@Test
	public void sudoRunsAsEachPlayerWithoutSlashesOnTheMainThread() throws Exception {
		new Dialog_SudoCommand(this.alex);
		// Unlike the console dialog, every slash is removed, including inside the text: "/say a/b"
		// runs as "say ab".
		type("Sudo Command", "/say a/b");
		new Dialog_SudoCommand(both());
		type("Sudo Command", "/spawn");
		assertTrue(this.server.dispatched.isEmpty());
		this.server.runTasks();
		// Entries read "sender: command". A list dialog runs the command once for each player, in
		// list order.
		assertEquals(List.of("Alex: say ab", "Alex: spawn", "Steve: spawn"), this.server.dispatched);
	}

	@Test
	public void attitudesShowThePlayerAndFollowChanges() throws Exception {
		new Dialog_PlayerAttitudes(this.alex);
		List<String> shown = labels(frame("Attitude of Alex"));
		// Field labels read "Name: value"; the location shows the world name, then x, y and z.
		assertTrue(shown.containsAll(List.of("Alex", "Displayname: Alex", "Location: world,0,64,0", "Health: 10.0", "Food: 10",
				"Kills since server has started: 0", "Gamemode: Survival", "Material: DIAMOND_SWORD", "Is op: NO", "IP: 127.0.0.1")));
		this.alex.setDisplayName("Hero");
		this.alex.setGameMode(GameMode.SPECTATOR);
		// The dialog refreshes itself, so the labels change without reopening it; waitFor polls
		// for up to about five seconds.
		waitFor(() -> labels(frame("Attitude of Alex")).containsAll(List.of("Displayname: Hero", "Gamemode: Spectator")));
	}

	@Test
	public void playerDialogsCloseWhenTheirPlayerLeaves() throws Exception {
		new Dialog_ChangeDisplayname(this.alex);
		new Dialog_ChangeGamemode(both());
		new Dialog_SudoCommand(this.alex);
		new Dialog_SudoCommand(both());
		new Dialog_PlayerAttitudes(this.alex);
		// Alex's quit also closes the dialogs that were opened for both players.
		this.server.quit("Alex");
		waitFor(() -> frames("Change Displayname").isEmpty() && frames("Change Gamemode").isEmpty() && frames("Sudo Command").isEmpty()
				&& frames("Attitude of Alex").isEmpty());
	}

	@Test
	public void closingPlayerDialogsEndsTheirWatchers() throws Exception {
		new Dialog_ChangeDisplayname(this.alex);
		new Dialog_ChangeGamemode(both());
		new Dialog_SudoCommand(this.alex);
		Dialog_PlayerAttitudes attitudes = new Dialog_PlayerAttitudes(this.alex);
		onEdt(() -> {
			for (String title : List.of("Change Displayname", "Change Gamemode", "Sudo Command", "Attitude of Alex")) {
				JFrame f = frame(title);
				// WINDOW_CLOSING imitates the window's close button rather than calling dispose
				// directly.
				f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
			}
		});
		// updateUI is a Thread here; join waits up to 5000 ms before the check that it has ended.
		attitudes.updateUI.join(5000);
		assertFalse(attitudes.updateUI.isAlive());
		assertTrue(frames("Change Displayname").isEmpty() && frames("Change Gamemode").isEmpty() && frames("Sudo Command").isEmpty()
				&& frames("Attitude of Alex").isEmpty());
	}

	@Test
	public void messageToAllPlayersBroadcastsOnTheMainThread() throws Exception {
		new Dialog_MessageToAllPlayers();
		type("Message to all players", "Hello");
		// Nothing arrives until the broadcast task runs.
		assertTrue(this.alex.messages.isEmpty());
		this.server.runTasks();
		assertEquals(List.of("Hello"), this.alex.messages);
		assertEquals(List.of("Hello"), this.steve.messages);
	}
}
