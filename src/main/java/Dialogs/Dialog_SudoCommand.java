/*
 * Opens a small window where a command is typed and then run with one player, or with each player
 * of a list, as sender. The two constructors build the same window and differ only in mode and in
 * which target field they fill. The Sudo button and Enter in the text field call apply(), while
 * Cancel and the window's close button call cancel(). Each constructor starts a thread running
 * run(), which closes the window when a target goes offline. apply, cancel and that thread all
 * close the window by clearing updateUI.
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
import javax.swing.SwingConstants;

import me.DeathGriefer.SchimpisWindow.SchimpisWindow;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Dialog_SudoCommand implements Runnable{

	// true: single player, false: list of players
	boolean mode = true;
	Player p;
	/**
	 * Starts as an empty list; only the list constructor replaces it, and only list mode reads it.
	 */
	ArrayList<Player> ps = new ArrayList<Player>();
	JFrame Dialog;
	JTextField nameTf;
	JButton applyBtn;
	JButton cancelBtn;
	/**
	 * Shared with the watcher thread and volatile so that apply or cancel on the event thread stop
	 * its loop.
	 */
	volatile boolean updateUI = true;
	
	public Dialog_SudoCommand(Player p)
	{
		mode = true;
		this.p = p;
		Dialog = new JFrame();
		Dialog.setSize(400, 116);
		Dialog.setVisible(true);
		Dialog.setResizable(false);
		Dialog.setTitle("Sudo Command");
		Dialog.getContentPane().setLayout(null);
		Dialog.getContentPane().setBackground(Color.WHITE);
		nameTf = new JTextField();
		nameTf.setText("Command");
		nameTf.setFont(new Font("Verdana",Font.PLAIN,18));
		nameTf.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
		nameTf.setHorizontalAlignment(SwingConstants.CENTER);
		nameTf.setBackground(Color.WHITE);
		nameTf.setForeground(Color.BLACK);
		nameTf.setBounds(12, 12, 376, 30);
		applyBtn = new JButton();
		applyBtn.setText("Sudo");
		applyBtn.setFont(new Font("Verdana",Font.BOLD,18));
		applyBtn.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
		applyBtn.setHorizontalAlignment(SwingConstants.CENTER);
		applyBtn.setBackground(Color.WHITE);
		applyBtn.setForeground(Color.BLACK);
		applyBtn.setBounds(268, 54, 120, 30);
		applyBtn.addActionListener(new ActionListener()
		{
		@Override
		public void actionPerformed(ActionEvent e) {
		apply();	
		}	
		});
		// A JTextField fires its action when Enter is pressed, so typing a command and pressing
		// Enter behaves like clicking Sudo.
		nameTf.addActionListener(new ActionListener()
		{
		@Override
		public void actionPerformed(ActionEvent e) {
		apply();	
		}	
		});
		cancelBtn = new JButton();
		cancelBtn.setText("Cancel");
		cancelBtn.setFont(new Font("Verdana",Font.BOLD,18));
		// The cancel button copies border, alignment and colors from the apply button, so both
		// look alike.
		cancelBtn.setBorder(applyBtn.getBorder());
		cancelBtn.setHorizontalAlignment(applyBtn.getHorizontalAlignment());
		cancelBtn.setBackground(applyBtn.getBackground());
		cancelBtn.setForeground(applyBtn.getForeground());
		cancelBtn.setBounds(12, 54, 120, 30);
		cancelBtn.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) {					
			cancel();
			}
		});
		
		Dialog.getContentPane().add(nameTf);
		Dialog.getContentPane().add(applyBtn);
		Dialog.getContentPane().add(cancelBtn);
		// Closing the window with its close button cancels too, which also ends the watcher thread.
		Dialog.addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e) {
			cancel();
			}
		});
		Dialog.repaint();
		Thread t = new Thread(this);
		t.start();
	}

	/**
	 * Same window as the single-player constructor; only mode and the target list differ.
	 */
	public Dialog_SudoCommand(ArrayList<Player> ps)
	{
		mode = false;
		this.ps = ps;
		Dialog = new JFrame();
		Dialog.setSize(400, 116);
		Dialog.setVisible(true);
		Dialog.setResizable(false);
		Dialog.setTitle("Sudo Command");
		Dialog.getContentPane().setLayout(null);
		Dialog.getContentPane().setBackground(Color.WHITE);
		nameTf = new JTextField();
		nameTf.setText("Command");
		nameTf.setFont(new Font("Verdana",Font.PLAIN,18));
		nameTf.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
		nameTf.setHorizontalAlignment(SwingConstants.CENTER);
		nameTf.setBackground(Color.WHITE);
		nameTf.setForeground(Color.BLACK);
		nameTf.setBounds(12, 12, 376, 30);
		applyBtn = new JButton();
		applyBtn.setText("Sudo");
		applyBtn.setFont(new Font("Verdana",Font.BOLD,18));
		applyBtn.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
		applyBtn.setHorizontalAlignment(SwingConstants.CENTER);
		applyBtn.setBackground(Color.WHITE);
		applyBtn.setForeground(Color.BLACK);
		applyBtn.setBounds(268, 54, 120, 30);
		applyBtn.addActionListener(new ActionListener()
		{
		@Override
		public void actionPerformed(ActionEvent e) {
		apply();	
		}	
		});
		nameTf.addActionListener(new ActionListener()
		{
		@Override
		public void actionPerformed(ActionEvent e) {
		apply();	
		}	
		});
		cancelBtn = new JButton();
		cancelBtn.setText("Cancel");
		cancelBtn.setFont(new Font("Verdana",Font.BOLD,18));
		cancelBtn.setBorder(applyBtn.getBorder());
		cancelBtn.setHorizontalAlignment(applyBtn.getHorizontalAlignment());
		cancelBtn.setBackground(applyBtn.getBackground());
		cancelBtn.setForeground(applyBtn.getForeground());
		cancelBtn.setBounds(12, 54, 120, 30);
		cancelBtn.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) {					
			cancel();
			}
		});
		
		Dialog.getContentPane().add(nameTf);
		Dialog.getContentPane().add(applyBtn);
		Dialog.getContentPane().add(cancelBtn);
		Dialog.addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e) {
			cancel();
			}
		});
		Dialog.repaint();
		Thread t = new Thread(this);
		t.start();
	}
	
	public void apply()
	{
		if(mode == true)
		{
			String CommandLn = "";
			try
			{
				// Every "/" in the text is removed, so "/gamemode 1" becomes "gamemode 1", because
				// dispatchCommand takes the command without a leading slash.
				CommandLn = nameTf.getText().replace("/", "");
			}
			catch(Exception e)
			{
				CommandLn = nameTf.getText();
			}
			// The command runs with the player as sender, on the server's main thread. The window
			// closes as soon as the task is queued.
			final String command = CommandLn;
			Bukkit.getScheduler().scheduleSyncDelayedTask(SchimpisWindow.plugin, new Runnable()
			{
				@Override
				public void run() {
				Bukkit.dispatchCommand(p, command);
				}
			});
			updateUI = false;
			Dialog.setVisible(false);
			Dialog.dispose();
		}
		else if(mode == false)
		{
			String CommandLn = "";
			try
			{
				CommandLn = nameTf.getText().replace("/", "");
			}
			catch(Exception e)
			{
				CommandLn = nameTf.getText();
			}
			final String command = CommandLn;
			// One task is queued per player, each with that player as sender. An empty list queues
			// nothing, and the window still closes.
			for(Player pInps : ps)
			{
				Bukkit.getScheduler().scheduleSyncDelayedTask(SchimpisWindow.plugin, new Runnable()
				{
					@Override
					public void run() {
					Bukkit.dispatchCommand(pInps, command);
					}
				});
			}
			updateUI = false;
			Dialog.setVisible(false);
			Dialog.dispose();
		}
	}
	
	/**
	 * Clears the flag so the watcher thread stops, then hides and frees the window; nothing is
	 * sent.
	 */
	public void cancel()
	{
		updateUI = false;
		Dialog.setVisible(false);
		Dialog.dispose();	
	}
	
	@Override
	public void run() {
		// close the dialog as soon as a target player goes offline
		while(updateUI == true)
		{
			if(mode == true)
			{
				if(p.isOnline() == false)
				{
					updateUI = false;
					Dialog.setVisible(false);
					Dialog.dispose();
				}
			}
			else if(mode == false)
			{
				// A single offline player in the list is enough to close the window for all of
				// them.
				for(Player pInp : ps)
				{
					if(pInp.isOnline() == false)
					{	
					updateUI = false;
					Dialog.setVisible(false);
					Dialog.dispose();
					}
				}
			}
		}
	}
	
}
