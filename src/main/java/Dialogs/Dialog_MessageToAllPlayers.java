/*
 * Opens a small window with a text field and Send and Cancel buttons. Send, or Enter in the field,
 * copies the text into message, schedules one broadcast of it as a server task, and closes the
 * window. Cancel only closes the window. The broadcast goes through the Bukkit scheduler, so it
 * runs later on the server's main thread, not on the Swing thread that handles the click.
 */
package Dialogs;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

import me.DeathGriefer.SchimpisWindow.SchimpisWindow;

import org.bukkit.Bukkit;

/**
 * Dialog that broadcasts one typed message to every online player, on the main server thread.
 */
public class Dialog_MessageToAllPlayers {
	
	JFrame Dialog;
	JTextField nameTf;
	JButton applyBtn;
	JButton cancelBtn;

	
	public Dialog_MessageToAllPlayers() {
		this.Dialog = new JFrame();
		this.Dialog.setSize(400,116);
		this.Dialog.setVisible(true);
		this.Dialog.setResizable(false);
		this.Dialog.setTitle("Message to all players");
		// With no layout manager, each component sits at the pixel bounds set below; the 376-pixel
		// field starts at x 12 and ends at 388 in the 400-wide window.
		this.Dialog.getContentPane().setLayout(null);
		this.Dialog.getContentPane().setBackground(Color.WHITE);
		this.nameTf = new JTextField();
		this.nameTf.setText("Message");
		this.nameTf.setFont(new Font("Verdana", Font.PLAIN, 18));
		this.nameTf.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
		this.nameTf.setHorizontalAlignment(JTextField.CENTER);
		this.nameTf.setBackground(Color.WHITE);
		this.nameTf.setForeground(Color.BLACK);
		this.nameTf.setBounds(12, 12, 376, 30);
		this.applyBtn = new JButton();
		this.applyBtn.setText("Send");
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
		// Enter in the field does the same as the Send button.
		this.nameTf.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				apply();
			}
		});
		this.cancelBtn = new JButton();
		this.cancelBtn.setText("Cancel");
		this.cancelBtn.setFont(new Font("Verdana", Font.BOLD, 18));
		// Cancel copies its border, alignment and colours from the apply button, so a styling
		// change there carries over.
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
		// The add order matters: PluginTest.type takes component 0 as the text field and component
		// 1 as the apply button.
		this.Dialog.getContentPane().add(this.nameTf);
		this.Dialog.getContentPane().add(this.applyBtn);
		this.Dialog.getContentPane().add(this.cancelBtn);
		this.Dialog.repaint();
	}
	
	/**
	 * Written by apply just before the task is scheduled, and read by that task when it runs.
	 */
	public String message = "";

	public void apply(){
		message = nameTf.getText();
		// Nothing is sent here; DialogsTest checks that no player has a message until the server
		// runs its tasks.
		Bukkit.getScheduler().scheduleSyncDelayedTask(SchimpisWindow.plugin, new Runnable() {
			@Override
			public void run() {
				Bukkit.broadcastMessage(message);
			}
		});
		this.Dialog.setVisible(false);
		this.Dialog.dispose();
	}
	
	public void cancel(){
		this.Dialog.setVisible(false);
		this.Dialog.dispose();
	}
	
}
