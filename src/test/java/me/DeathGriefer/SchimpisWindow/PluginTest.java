/*
 * Also gives subclasses helpers that find open windows by title, drive them on the Swing event
 * thread, and poll for changes made on other threads. Each test gets a new server and a new
 * temporary folder as the plug-in root. stopServer removes the players, the server and every
 * window.
 */
package me.DeathGriefer.SchimpisWindow;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.StandInPlayer;
import standin.StandInServer;

/** Starts the stand-in server with the plug-in enabled as the server enables it, and leaves nothing behind. */
public abstract class PluginTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected StandInServer server;
	protected SchimpisWindow plugin;

	@Before
	public void startServer() throws Exception {
		this.server = StandInServer.start();
		// The plug-in's data folder is placed under this root; SchimpisWindowTest checks it as
		// root/SchimpisWindow.
		this.plugin = (SchimpisWindow) this.server.loadPlugin(this.folder.getRoot());
	}

	@After
	public void stopServer() throws Exception {
		for (StandInPlayer p : this.server.players) {
			this.server.quit(p.getName());
		}
		// A test that stopped the server itself, as the Tools test does, is not shut down a second
		// time.
		if (!this.server.stopped) {
			this.server.shutdown();
		}
		// Disposing every window leaves no frame behind for the next test, whose frame(title)
		// demands exactly one.
		onEdt(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}

	/**
	 * Runs r on the Swing event thread and waits for it to finish; invokeAndWait throws an Error
	 * if it is called from that thread.
	 */
	protected static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls at most 100 times, 50 ms apart, about five seconds in all. The condition is
		// checked once more after the loop, and the test fails only if it is still false then.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	protected static List<JFrame> frames(String title) {
		List<JFrame> open = new ArrayList<JFrame>();
		for (Frame f : Frame.getFrames()) {
			// Only displayable frames count, so disposed frames drop out but hidden, undisposed
			// ones are still found.
			if (f.isDisplayable() && f.getTitle().equals(title)) {
				open.add((JFrame) f);
			}
		}
		return open;
	}

	protected static JFrame frame(String title) {
		List<JFrame> open = frames(title);
		// fail throws, so get(0) runs only when exactly one frame matched.
		if (open.size() != 1) {
			fail(open.size() + " open frames titled " + title);
		}
		return open.get(0);
	}

	/** Types text into the dialog's field and presses its apply button, as a user does. */
	protected static void type(String title, String text) throws Exception {
		Container pane = frame(title).getContentPane();
		onEdt(() -> {
			((JTextField) pane.getComponent(0)).setText(text);
			((JButton) pane.getComponent(1)).doClick();
		});
	}

	protected static void click(JPopupMenu menu, String item) throws Exception {
		for (Component c : menu.getComponents()) {
			// Matches the item's exact text; the test fails if no item matches.
			if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(item)) {
				onEdt(() -> ((JMenuItem) c).doClick());
				return;
			}
		}
		fail("no menu item " + item);
	}

	protected static List<String> labels(Container c) {
		List<String> texts = new ArrayList<String>();
		for (Component child : c.getComponents()) {
			// A JLabel is taken as a leaf; any other container is searched recursively, so labels
			// nested in panels are found too.
			if (child instanceof JLabel) {
				texts.add(((JLabel) child).getText());
			} else if (child instanceof Container) {
				texts.addAll(labels((Container) child));
			}
		}
		return texts;
	}
}
