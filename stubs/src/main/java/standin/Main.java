/*
 * Host of the stand-in server, not a real game server: it enables the plug-in, runs the queued
 * tasks on its main thread until shutdown, and reads console lines from standard input:
 * "join NAME", "quit NAME", "kill VICTIM [KILLER]"; any other line is dispatched as a console command.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class Main {
	public static void main(String[] args) throws Exception {
		final StandInServer server = StandInServer.start();
		server.loadPlugin(new File("plugins"));
		Thread console = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					final String[] words = line.trim().split("\\s+");
					final String command = line.trim();
					server.tasks.add(() -> {
						if (words[0].equals("join") && words.length == 2) {
							server.join(words[1]);
						} else if (words[0].equals("quit") && words.length == 2) {
							server.quit(words[1]);
						} else if (words[0].equals("kill") && (words.length == 2 || words.length == 3) && server.player(words[1]) != null) {
							server.kill(words[1], words.length == 3 ? words[2] : null);
						} else if (!command.isEmpty()) {
							server.dispatchCommand(server.console, command);
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		console.setDaemon(true);
		console.start();
		while (!server.stopped) {
			server.runTasks();
			Thread.sleep(50);
		}
		System.exit(0);
	}
}
