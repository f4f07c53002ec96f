/*
 * Clicks each Tools item by its text. The two dialog items open their windows, reload takes effect
 * only when the server runs its tasks, and stop acts at once.
 */
package PopupMenus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JFrame;

import me.DeathGriefer.SchimpisWindow.PluginTest;

import org.junit.Test;

public class PopupMenu_ToolsTest extends PluginTest {

	@Test
	public void itemsOpenDialogsReloadAndStopTheServer() throws Exception {
		click(new PopupMenu_Tools().getMenu(), "execute Command");
		frame("Execute Command");
		click(new PopupMenu_Tools().getMenu(), "send message to all players");
		frame("Message to all players");

		JFrame before = frame("SchimpisWindow");
		click(new PopupMenu_Tools().getMenu(), "reload Server");
		// Right after the click, the same main window is still open; once the tasks run, a new one
		// replaces it.
		assertSame(before, frame("SchimpisWindow"));
		this.server.runTasks();
		assertNotSame(before, frame("SchimpisWindow"));

		click(new PopupMenu_Tools().getMenu(), "stop Server");
		assertTrue(this.server.stopped);
		// Stopping shuts the server down and leaves no displayable main window.
		assertEquals(0, frames("SchimpisWindow").size());
	}
}
