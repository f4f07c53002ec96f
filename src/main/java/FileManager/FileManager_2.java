/*
 * Keeps a ban list as a text file of "name: reason" lines at SchimpisWindow.BannedPlayersFile.
 * Each method opens and reads that file itself, so the only shared state is the file. BanPlayer
 * and unBanPlayer rebuild the full contents in memory as a newline-joined string and then
 * overwrite the file. Any failure to open, read or write ends the method quietly, returning
 * nothing, false or null. unBanPlayer first asks getBanReason for the exact line to remove.
 */
package FileManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.regex.Pattern;

import me.DeathGriefer.SchimpisWindow.SchimpisWindow;

public class FileManager_2 {
	/**
	 * Appends "Player: Reason" without checking for an existing entry, so banning twice leaves two
	 * lines and getBanReason reports the first. If the file does not exist, the
	 * FileNotFoundException ends the method and nothing is written.
	 */
	public static void BanPlayer(String Player, String Reason) {
		File bannedPlayers = SchimpisWindow.BannedPlayersFile;
		String currentplayersbanned = "";
		try {
			FileReader fr = new FileReader(bannedPlayers);
			BufferedReader reader = new BufferedReader(fr);
			String line = reader.readLine();
			while(line != null) {
				// Each line is preceded by "\n", so the buffer starts with a stray newline that
				// the trim below removes.
				currentplayersbanned += "\n"+line;
				line = reader.readLine();
			}
			reader.close();
		} catch (FileNotFoundException e) {
			return;
		} catch (IOException e) {
			return;
		}
		
		currentplayersbanned += "\n" + Player + ": " + Reason;
		// For example, an empty file gives "\nSteve: grief", which is trimmed to "Steve: grief".
		currentplayersbanned = currentplayersbanned.trim();

		try {
			// FileWriter replaces the whole file. Entries inside are joined with "\n", while the
			// final terminator is the platform separator.
			Writer writer = new FileWriter(bannedPlayers);
			writer.write(currentplayersbanned);
				  writer.append(System.getProperty("line.separator"));
			writer.close();
		} catch (IOException e) {
			return;
		}
	}
	
	/**
	 * True when a line starts with the name followed by ": ", the form BanPlayer writes; a missing or
	 * unreadable file counts as not banned.
	 */
	public static boolean isBanned(String Player) {
		boolean isbanned = false;
		File bannedPlayers = SchimpisWindow.BannedPlayersFile;
		try {
			FileReader fr = new FileReader(bannedPlayers);
			BufferedReader reader = new BufferedReader(fr);
			String line = reader.readLine();
			while(line != null) {
				if (line.startsWith(Player + ": ")) {
					isbanned = true;
					break;
				} 
				line = reader.readLine();
			}
			reader.close();
			return isbanned;
		} catch (FileNotFoundException e) {
			return isbanned;
		} catch (IOException e) {
			return isbanned;
		}

	}
	
	/**
	 * Returns the text after "Player: " on the first matching line, so "Steve: griefing" gives
	 * "griefing". Returns null when no line matches or the file cannot be read, and unBanPlayer
	 * takes null to mean not banned.
	 */
	public static String getBanReason(String Player) {
		File bannedPlayers = SchimpisWindow.BannedPlayersFile;
		try {
			FileReader fr = new FileReader(bannedPlayers);
			BufferedReader reader = new BufferedReader(fr);
			String line = reader.readLine();
			while(line != null) {
				if (line.startsWith(Player + ": ")) {
					String reason = line.substring((Player + ": ").length());
					reader.close();
					return reason;
				} 
				line = reader.readLine();
			}
			reader.close();
			return null;
		} catch (FileNotFoundException e) {
			return null;
		} catch (IOException e) {
			return null;
		}
	}
	
	public static void unBanPlayer(String Player) {
		// replaceAll drops every line equal to the first entry's full text. A second ban line for
		// the same player with a different reason stays.
		String reason = getBanReason(Player);
		if (reason == null) {return;}
		File bannedPlayers = SchimpisWindow.BannedPlayersFile;
		String currentplayersbanned = "";
		try {
			FileReader fr = new FileReader(bannedPlayers);
			BufferedReader reader = new BufferedReader(fr);
			String line = reader.readLine();
			while(line != null) {
				currentplayersbanned += "\n"+line;
				line = reader.readLine();
			}
			reader.close();
		} catch (FileNotFoundException e) {
			return;
		} catch (IOException e) {
			return;
		}
		
		// terminate the last entry too, so it can be matched like the others
		currentplayersbanned += "\n";
		// E.g. lines "A: x" and "B: y" give "\nA: x\nB: y\n"; removing "A: x\n" where a line starts
		// and trimming leaves "B: y", while a line "MyA: x" stays whole.
		currentplayersbanned = currentplayersbanned.replaceAll("(?m)^" + Pattern.quote(Player + ": " + reason) + "\n", "");
		currentplayersbanned = currentplayersbanned.trim();

		try {
			Writer writer = new FileWriter(bannedPlayers);
			writer.write(currentplayersbanned);
				  writer.append(System.getProperty("line.separator"));
			writer.close();
		} catch (IOException e) {
			return;
		}
	}
}
