/*
 * Shows a small Swing window that asks for a reason and, on confirm, bans and kicks either one
 * player or every player in a list. Both constructors build the same absolutely positioned frame,
 * and the mode flag records which one ran so that apply works on p or on ps. Pressing Enter in the
 * text field or the Ban button calls apply. It hands each name and the typed reason to
 * FileManager_2.BanPlayer, schedules the kick on the server's main thread, then closes the window.
 * Cancel only closes the window.
 */
package Dialogs;

import FileManager.FileManager_2;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

import me.DeathGriefer.SchimpisWindow.SchimpisWindow;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Dialog_BanPlayer {
	
	/**
	 * Set by whichever constructor ran; apply reads it to choose between p and ps.
	 */
	boolean mode = true; // true = single, false = array
	Player p;
	/**
	 * Starts empty, so it is never null in single mode; the list constructor replaces it with the
	 * caller's list itself, not a copy.
	 */
	ArrayList<Player> ps = new ArrayList<Player>();
	JFrame Dialog;
	JTextField nameTf;
	JButton applyBtn;
	JButton cancelBtn;
	boolean updateUI = true;

	
	/**
	 * Builds the window for one player. The frame is shown first and the components are added
	 * afterwards, with a repaint at the end.
	 */
	public Dialog_BanPlayer(Player p) {
		mode = true;
		this.p = p;
		this.Dialog = new JFrame();
		this.Dialog.setSize(400,116);
		this.Dialog.setVisible(true);
		this.Dialog.setResizable(false);
		this.Dialog.setTitle("Ban Player");
		// With no layout manager, each component is placed by setBounds. The 376-pixel field spans
		// x 12 to 388, and the two 120-pixel buttons sit at x 12 and x 268, so their outer edges
		// line up with the field's edges.
		this.Dialog.getContentPane().setLayout(null);
		this.Dialog.getContentPane().setBackground(Color.WHITE);
		this.nameTf = new JTextField();
		this.nameTf.setText("Reason");
		this.nameTf.setFont(new Font("Verdana", Font.PLAIN, 18));
		this.nameTf.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
		this.nameTf.setHorizontalAlignment(JTextField.CENTER);
		this.nameTf.setBackground(Color.WHITE);
		this.nameTf.setForeground(Color.BLACK);
		this.nameTf.setBounds(12, 12, 376, 30);
		this.applyBtn = new JButton();
		this.applyBtn.setText("Ban");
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
		// A JTextField fires its action when Enter is pressed, so typing a reason and pressing
		// Enter bans just like the button does.
		this.nameTf.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				apply();
			}
		});
		this.cancelBtn = new JButton();
		this.cancelBtn.setText("Cancel");
		this.cancelBtn.setFont(new Font("Verdana", Font.BOLD, 18));
		// The cancel button copies its border, alignment and colours from applyBtn, so applyBtn
		// must be fully set up before these lines run.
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
		// The frame was already visible when the components were added, so it is repainted once
		// they are in place.
		this.Dialog.repaint();
	}
	
	/**
	 * Builds the same window as the single-player constructor; only mode and the target list
	 * differ.
	 */
	public Dialog_BanPlayer(ArrayList<Player> ps) {
		mode = false;
		this.ps = ps;
		this.Dialog = new JFrame();
		this.Dialog.setSize(400,116);
		this.Dialog.setVisible(true);
		this.Dialog.setResizable(false);
		this.Dialog.setTitle("Ban Player");
		this.Dialog.getContentPane().setLayout(null);
		this.Dialog.getContentPane().setBackground(Color.WHITE);
		this.nameTf = new JTextField();
		this.nameTf.setText("Reason");
		this.nameTf.setFont(new Font("Verdana", Font.PLAIN, 18));
		this.nameTf.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
		this.nameTf.setHorizontalAlignment(JTextField.CENTER);
		this.nameTf.setBackground(Color.WHITE);
		this.nameTf.setForeground(Color.BLACK);
		this.nameTf.setBounds(12, 12, 376, 30);
		this.applyBtn = new JButton();
		this.applyBtn.setText("Ban");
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
		this.Dialog.repaint();
	}
	
	/**
	 * In both branches the ban is passed to FileManager_2.BanPlayer at once on the calling thread.
	 * The kick is handed to the Bukkit scheduler, so it runs on the server's main thread at a
	 * later tick.
	 */
	public void apply(){
		if (mode == true) {
			FileManager_2.BanPlayer(p.getName(), nameTf.getText());
			Bukkit.getScheduler().scheduleSyncDelayedTask(SchimpisWindow.plugin, new Runnable() {
				@Override
				public void run() {
					// The kick message is read from nameTf when the task runs, not at the moment
					// Ban was pressed.
					p.kickPlayer(nameTf.getText());
				}
			});
			this.Dialog.setVisible(false);
			this.Dialog.dispose();
		} else if (mode == false) {
			// Each listed player gets one BanPlayer call and one scheduled kick; an empty list
			// closes the window without banning anyone.
			for (Player pInps : ps) {
				FileManager_2.BanPlayer(pInps.getName(), nameTf.getText());
				Bukkit.getScheduler().scheduleSyncDelayedTask(SchimpisWindow.plugin, new Runnable() {
					@Override
					public void run() {
						pInps.kickPlayer(nameTf.getText());
					}
				});
			}
			this.Dialog.setVisible(false);
			this.Dialog.dispose();
		}
	}
	
	/**
	 * Closes the window without touching any player.
	 */
	public void cancel(){
		this.updateUI = false;
		this.Dialog.setVisible(false);
		this.Dialog.dispose();
	}
}
