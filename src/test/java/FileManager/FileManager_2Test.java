/*
 * Checks the ban store against its file. Lookups match whole names, unbanning removes only that
 * name's line, and a reason that itself contains a "name: text" pair is kept whole.
 */
package FileManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.List;

import me.DeathGriefer.SchimpisWindow.PluginTest;
import me.DeathGriefer.SchimpisWindow.SchimpisWindow;

import org.junit.Test;

public class FileManager_2Test extends PluginTest {

	@Test
	public void storeMatchesWholeNamesOnly() throws Exception {
		FileManager_2.BanPlayer("Builder", "Griefing");
		FileManager_2.BanPlayer("MyBuilder", "Griefing");
		assertTrue(FileManager_2.isBanned("Builder"));
		assertEquals("Griefing", FileManager_2.getBanReason("Builder"));
		// "Build" is a prefix of "Builder" yet counts as not banned, and a name that is not banned
		// has a null reason.
		assertFalse(FileManager_2.isBanned("Build"));
		assertNull(FileManager_2.getBanReason("Build"));

		FileManager_2.unBanPlayer("Builder");
		assertFalse(FileManager_2.isBanned("Builder"));
		// Removing "Builder" leaves the line for "MyBuilder", whose name ends with it.
		assertEquals(List.of("MyBuilder: Griefing"), Files.readAllLines(SchimpisWindow.BannedPlayersFile.toPath()));

		// The reason holds "Steve: hi", which looks like a second entry, yet it round-trips and
		// the unban still works.
		FileManager_2.BanPlayer("Steve", "Spam \"Steve: hi\"");
		assertEquals("Spam \"Steve: hi\"", FileManager_2.getBanReason("Steve"));
		FileManager_2.unBanPlayer("Steve");
		assertFalse(FileManager_2.isBanned("Steve"));
	}
}
