/*
 * Opens a window where a new display name for one player can be typed and applied. A second
 * thread, started by the constructor, keeps polling whether the player is online and closes the
 * window as soon as the player leaves. apply, cancel, the window's close button and that thread
 * all end the polling by clearing the shared updateUI flag. The flag is volatile so that a change
 * made on the Swing thread is seen by the polling thread. The rename itself is scheduled to run on
 * the server's main thread.
 */
package Dialogs;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

import me.DeathGriefer.SchimpisWindow.SchimpisWindow;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Dialog_ChangeDisplayname implements Runnable {

	JFrame Dialog;
	JTextField nameTf;
	JButton applyBtn;
	JButton cancelBtn;
	Player p;
	/**
	 * Read by the polling loop in run and cleared by apply, cancel and run itself; the watcher
	 * keeps going while it is true.
	 */
	volatile boolean updateUI = true;

	
	public Dialog_ChangeDisplayname(Player p) {
		this.p = p;
		this.Dialog = new JFrame();
		this.Dialog.setSize(400,116);
		this.Dialog.setVisible(true);
		this.Dialog.setResizable(false);
		this.Dialog.setTitle("Change Displayname");
		this.Dialog.getContentPane().setLayout(null);
		this.Dialog.getContentPane().setBackground(Color.WHITE);
		this.nameTf = new JTextField();
		this.nameTf.setText("Name");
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
		// Pressing Enter in the text field applies the name the same way as the Change button.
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
		
		// The watcher starts only after the window is fully built, so Dialog is already set when
		// run first uses it.
		Thread t = new Thread(this);
		t.start();
	}

	
	/**
	 * The text is applied exactly as typed, including the default "Name" if it was never edited,
	 * on the server's main thread. Clearing updateUI ends the watcher loop.
	 */
	public void apply(){
		// The text is copied into a final local before scheduling, so the task sets the name typed
		// when Change was pressed even if the field changes later.
		final String name = nameTf.getText();
		Bukkit.getScheduler().scheduleSyncDelayedTask(SchimpisWindow.plugin, new Runnable() {
			@Override
			public void run() {
				p.setDisplayName(name);
			}
		});
		this.updateUI = false;
		this.Dialog.setVisible(false);
		this.Dialog.dispose();
	}
	
	public void cancel(){
		this.updateUI = false;
		this.Dialog.setVisible(false);
		this.Dialog.dispose();
	}


	@Override
	public void run() {
		// Loops without pausing, calling isOnline on each pass. Once the player is offline it
		// clears the flag and closes the window, and the loop ends after that pass.
		while (updateUI) {
			if (!p.isOnline()) {
				this.updateUI = false;
				this.Dialog.setVisible(false);
				this.Dialog.dispose();
			}
		}
	}
	
}
