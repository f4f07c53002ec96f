/*
 * Lets the user type a game mode and applies it to one player or to every player in a list. The
 * mode flag, set by whichever constructor ran, chooses between p and ps in both apply and the
 * watcher's run. The text is matched against a digit from 0 to 3 or a mode name. Each match
 * schedules setGameMode on the server's main thread, while text that matches nothing leaves the
 * window open. A thread started by each constructor polls until updateUI is cleared, and closes
 * the window if any target goes offline.
 */
package Dialogs;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

import me.DeathGriefer.SchimpisWindow.SchimpisWindow;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class Dialog_ChangeGamemode implements Runnable {

	/**
	 * Chosen once by the constructor; apply and run both branch on it.
	 */
	boolean mode = true; // true = single, false = array
	Player p;
	/**
	 * Empty by default, so the list is never null in single mode; the list constructor stores the
	 * caller's list itself.
	 */
	ArrayList<Player> ps = new ArrayList<Player>();
	JFrame Dialog;
	JTextField nameTf;
	JButton applyBtn;
	JButton cancelBtn;
	/**
	 * Volatile because it is cleared on the Swing thread or by run and read by the polling thread;
	 * once it is false the watcher loop stops.
	 */
	volatile boolean updateUI = true;

	
	public Dialog_ChangeGamemode(Player p) {
		mode = true;
		this.p = p;
		this.Dialog = new JFrame();
		this.Dialog.setSize(400,116);
		this.Dialog.setVisible(true);
		this.Dialog.setResizable(false);
		this.Dialog.setTitle("Change Gamemode");
		this.Dialog.getContentPane().setLayout(null);
		this.Dialog.getContentPane().setBackground(Color.WHITE);
		this.nameTf = new JTextField();
		// The hint is also the starting value. Applying it unchanged matches no mode, so the
		// window stays open until real input is typed.
		this.nameTf.setText("Gamemode (0, 1, 2, 3 OR survival, creative, adventure, spectator)");
		this.nameTf.setFont(new Font("Verdana", Font.PLAIN, 18));
		this.nameTf.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
		this.nameTf.setHorizontalAlignment(JTextField.CENTER);
		this.nameTf.setBackground(Color.WHITE);
		this.nameTf.setForeground(Color.BLACK);
		this.nameTf.setBounds(12, 12, 376, 30);
		this.applyBtn = new JButton();
		this.applyBtn.setText("Change");
		this.applyBtn.setFont(new Font("Verdana", Font.BOLD, 18));
		this.applyBtn.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
		this.applyBtn.setHorizontalAlignment(JButton.CENTER);
		this.applyBtn.setBackground(Color.WHITE);
		this.applyBtn.setForeground(Color.BLACK);
		this.applyBtn.setBounds(268, 54, 120, 30);
		this.applyBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				apply();
			}
		});
		// Pressing Enter in the field runs apply the same way as the Change button.
		this.nameTf.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				apply();
			}
		});
		this.cancelBtn = new JButton();
		this.cancelBtn.setText("Cancel");
		this.cancelBtn.setFont(new Font("Verdana", Font.BOLD, 18));
		this.cancelBtn.setBorder(applyBtn.getBorder());
		this.cancelBtn.setHorizontalAlignment(applyBtn.getHorizontalAlignment());
		this.cancelBtn.setBackground(applyBtn.getBackground());
		this.cancelBtn.setForeground(applyBtn.getForeground());
		this.cancelBtn.setBounds(12, 54, 120, 30);
		this.cancelBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});
		this.Dialog.getContentPane().add(this.nameTf);
		this.Dialog.getContentPane().add(this.applyBtn);
		this.Dialog.getContentPane().add(this.cancelBtn);
		// Closing the window with its close button cancels too, which also ends the watcher thread.
		this.Dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				cancel();
			}
		});
		this.Dialog.repaint();
		
		// The watcher thread starts only once the whole window is built.
		Thread t = new Thread(this);
		t.start();
	}
	
	/**
	 * Builds the same window as the single-player constructor, except that mode is false and the
	 * targets come from the given list.
	 */
	public Dialog_ChangeGamemode(ArrayList<Player> ps) {
		mode = false;
		this.ps = ps;
		this.Dialog = new JFrame();
		this.Dialog.setSize(400,116);
		this.Dialog.setVisible(true);
		this.Dialog.setResizable(false);
		this.Dialog.setTitle("Change Gamemode");
		this.Dialog.getContentPane().setLayout(null);
		this.Dialog.getContentPane().setBackground(Color.WHITE);
		this.nameTf = new JTextField();
		this.nameTf.setText("Gamemode (0, 1, 2, 3 OR survival, creative, adventure, spectator)");
		this.nameTf.setFont(new Font("Verdana", Font.PLAIN, 18));
		this.nameTf.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
		this.nameTf.setHorizontalAlignment(JTextField.CENTER);
		this.nameTf.setBackground(Color.WHITE);
		this.nameTf.setForeground(Color.BLACK);
		this.nameTf.setBounds(12, 12, 376, 30);
		this.applyBtn = new JButton();
		this.applyBtn.setText("Change");
		this.applyBtn.setFont(new Font("Verdana", Font.BOLD, 18));
		this.applyBtn.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
		this.applyBtn.setHorizontalAlignment(JButton.CENTER);
		this.applyBtn.setBackground(Color.WHITE);
		this.applyBtn.setForeground(Color.BLACK);
		this.applyBtn.setBounds(268, 54, 120, 30);
		this.applyBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				apply();
			}
		});
		this.nameTf.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				apply();
			}
		});
		this.cancelBtn = new JButton();
		this.cancelBtn.setText("Cancel");
		this.cancelBtn.setFont(new Font("Verdana", Font.BOLD, 18));
		this.cancelBtn.setBorder(applyBtn.getBorder());
		this.cancelBtn.setHorizontalAlignment(applyBtn.getHorizontalAlignment());
		this.cancelBtn.setBackground(applyBtn.getBackground());
		this.cancelBtn.setForeground(applyBtn.getForeground());
		this.cancelBtn.setBounds(12, 54, 120, 30);
		this.cancelBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});
		this.Dialog.getContentPane().add(this.nameTf);
		this.Dialog.getContentPane().add(this.applyBtn);
		this.Dialog.getContentPane().add(this.cancelBtn);
		this.Dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				cancel();
			}
		});
		this.Dialog.repaint();
		
		Thread t = new Thread(this);
		t.start();
	}
	
	/**
	 * Digits must match exactly, while mode names ignore case. For example, "Creative" selects
	 * CREATIVE, but " 1" with a leading space matches nothing.
	 */
	public void apply() {
		if (mode == true) {
			// The mode is chosen here on the calling thread; only the setGameMode call itself is
			// deferred to the server's main thread.
			if (nameTf.getText().equals("0") || nameTf.getText().equalsIgnoreCase("survival")) {
				Bukkit.getScheduler().scheduleSyncDelayedTask(SchimpisWindow.plugin, new Runnable() {
					@Override
					public void run() {
						p.setGameMode(GameMode.SURVIVAL);
					}
				});
			} else if (nameTf.getText().equals("1") || nameTf.getText().equalsIgnoreCase("creative")) {
				Bukkit.getScheduler().scheduleSyncDelayedTask(SchimpisWindow.plugin, new Runnable() {
					@Override
					public void run() {
						p.setGameMode(GameMode.CREATIVE);
					}
				});
			} else if (nameTf.getText().equals("2") || nameTf.getText().equalsIgnoreCase("adventure")) {
				Bukkit.getScheduler().scheduleSyncDelayedTask(SchimpisWindow.plugin, new Runnable() {
					@Override
					public void run() {
						p.setGameMode(GameMode.ADVENTURE);
					}
				});
			} else if (nameTf.getText().equals("3") || nameTf.getText().equalsIgnoreCase("spectator")) {
				Bukkit.getScheduler().scheduleSyncDelayedTask(SchimpisWindow.plugin, new Runnable() {
					@Override
					public void run() {
						p.setGameMode(GameMode.SPECTATOR);
					}
				});
			} else {
				// unknown gamemode: keep the dialog open
				return;
			}
			// Reached only after one task was scheduled; the flag is cleared so the watcher stops
			// when the window closes.
			this.updateUI = false;
			this.Dialog.setVisible(false);
			this.Dialog.dispose();
		} else if (mode == false) {
			// The same text is tested for every player. An unknown mode therefore returns on the
			// first player, before any task is scheduled. An empty list closes the window without
			// changing anyone.
			for (Player pInps : ps) {
				if (nameTf.getText().equals("0") || nameTf.getText().equalsIgnoreCase("survival")) {
					Bukkit.getScheduler().scheduleSyncDelayedTask(SchimpisWindow.plugin, new Runnable() {
						@Override
						public void run() {
							pInps.setGameMode(GameMode.SURVIVAL);
						}
					});
				} else if (nameTf.getText().equals("1") || nameTf.getText().equalsIgnoreCase("creative")) {
					Bukkit.getScheduler().scheduleSyncDelayedTask(SchimpisWindow.plugin, new Runnable() {
						@Override
						public void run() {
							pInps.setGameMode(GameMode.CREATIVE);
						}
					});
				} else if (nameTf.getText().equals("2") || nameTf.getText().equalsIgnoreCase("adventure")) {
					Bukkit.getScheduler().scheduleSyncDelayedTask(SchimpisWindow.plugin, new Runnable() {
						@Override
						public void run() {
							pInps.setGameMode(GameMode.ADVENTURE);
						}
					});
				} else if (nameTf.getText().equals("3") || nameTf.getText().equalsIgnoreCase("spectator")) {
					Bukkit.getScheduler().scheduleSyncDelayedTask(SchimpisWindow.plugin, new Runnable() {
						@Override
						public void run() {
							pInps.setGameMode(GameMode.SPECTATOR);
						}
					});
				} else {
					// unknown gamemode: keep the dialog open
					return;
				}
			}
			this.updateUI = false;
			this.Dialog.setVisible(false);
			this.Dialog.dispose();
		}
	}
	
	public void cancel(){
		this.updateUI = false;
		this.Dialog.setVisible(false);
		this.Dialog.dispose();
	}


	/**
	 * Polls without pausing. In single mode it cancels once p is offline; in list mode it cancels
	 * once any listed player is offline. cancel clears updateUI, so the loop ends after the
	 * current pass.
	 */
	@Override
	public void run() {
		while (updateUI) {
			if (mode) {
				if (!p.isOnline()) {
					this.cancel();
				}
			} else {
				for (Player pInps : ps) {
					if (!pInps.isOnline()) {
						this.cancel();
					}
				}
			}
		}
	}
	
}
