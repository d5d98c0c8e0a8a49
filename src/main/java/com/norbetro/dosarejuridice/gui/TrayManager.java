package com.norbetro.dosarejuridice.gui;

import java.awt.AWTException;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.controllers.WebLinksPresenter;

/**
 * Manage application icon in the system tray.
 * 
 */
public class TrayManager {

	/**
	 * Tray icon instance.
	 */
	private TrayIcon trayIcon;
	
	/**
	 * The single instance of TrayManager.
	 */
	private static TrayManager instance;

	/**
	 * System tray instance.
	 */
	private SystemTray systemTray;

	/**
	 * Application popup menu.
	 */
	private PopupMenu popupMenu;
	
	/**
	 * Reference to application's main window.
	 */
	private MainFrame mainWindow;
	
	/**
	 * Flag that shows if the icon was added to tray
	 */
	private boolean addedToTray;

	/**
	 * Create an instance of the TrayManager class.
	 * TrayManager is a singleton.
	 */
	protected TrayManager() {
		// Without tray support the constructor returns early, so systemTray, trayIcon and
		// popupMenu stay null; addToTray and showNotification then do nothing.
		if (SystemTray.isSupported()) {
			systemTray = SystemTray.getSystemTray();
		} else {
			System.out.println("SystemTray is not supported");
			return;
		}
		
		String description = "tray icon";
	    String iconPath = "/com/norbetro/dosarejuridice/resources/ic_launcher_16x16.png";

	    URL imgURL;
	    Image icon;
	    
	    // A missing resource leaves icon null; that null image is then passed to the TrayIcon
	    // constructor.
	    if ((imgURL = TrayManager.class.getResource(iconPath)) == null) {
	        System.err.println("Resource not found: " + iconPath);
	        icon = null;
	    } else {
	        icon = new ImageIcon(imgURL, description).getImage();
	    }

		trayIcon = new TrayIcon(icon);
		
		popupMenu = new PopupMenu();
		MenuItem menuItemMainWindow = new MenuItem("Meniu principal");
		MenuItem menuItemAbout = new MenuItem("Despre aplicaţie");
		MenuItem menuItemExit = new MenuItem("Ieşire aplicaţie");

		popupMenu.add(menuItemMainWindow);
		// Choosing the main window item removes the tray icon and shows the main window, if one
		// was set.
		menuItemMainWindow.addActionListener(new ActionListener() {
			@Override
			public final void actionPerformed(ActionEvent e) {
				removeFromTray();
			}
		});
		popupMenu.addSeparator();

		popupMenu.add(menuItemAbout);
		popupMenu.addSeparator();

		popupMenu.add(menuItemExit);

		menuItemAbout.addActionListener(new ActionListener() {
			@Override
			public final void actionPerformed(ActionEvent e) {
				AboutDialog dlgAbout = new AboutDialog();
				WebLinksPresenter presenter = new WebLinksPresenter(dlgAbout,
						AppContext.getInstance());
				presenter.show();
			}
		});

		menuItemExit.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				int option = JOptionPane.showConfirmDialog(null,
						"Părăsiţi aplicaţia Dosare Juridice",
						"Ieşire din aplicaţie", JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
				// The application exits only when the user answers Yes; it exits with status 1.
				if (option == JOptionPane.YES_OPTION) {
					System.exit(1);
				}
			}
		});
		
		// The menu is attached only at the end, after every item has its listener.
		trayIcon.setPopupMenu(popupMenu);
	}
	
	/**
	 * Create a single istance of TrayManager.
	 * @return	TrayManager instance
	 */
	public static TrayManager getInstance() {
		// Lazy creation without synchronization: two threads calling this at once could each build
		// an instance, so call it from one thread only.
		if (instance == null) {
			instance = new TrayManager();
		}
		return instance;
	}
	
	/**
	 * Add application icon to tray.
	 */
	public final void addToTray() {
		if (systemTray == null) {
			return;
		}
		try {
			// The flag is set only after add succeeds, so isAddedToTray reports false when the
			// tray rejects the icon.
			systemTray.add(trayIcon);
			addedToTray = true;
			trayIcon.displayMessage("Aplicaţia Dosare Juridice", null, TrayIcon.MessageType.INFO);
		} catch (AWTException awtException) {
			System.err.println("Nu am putut adăuga aplicaţia în system tray");
			addedToTray = false;
		}
	}
	
	/**
	 * @return	<code>addedToTray</code> if the icon was actually added to tray.
	 */
	public final boolean isAddedToTray() {
		return addedToTray;
	}
	
	/**
	 * Remove application icon from tray.
	 */
	public final void removeFromTray() {
		// The flag is cleared and the window shown whether or not the icon was actually in the
		// tray.
		systemTray.remove(trayIcon);
		addedToTray = false;
		
		// shows the main window, if one was set
		if (mainWindow != null) {
			mainWindow.setState(java.awt.Frame.NORMAL);
			mainWindow.setVisible(true);
		}
	}
	
	/**
	 * Show a notification in the tray.
	 * @param message	the notification's body
	 */
	public final void showNotification(String message) {
		// Without a system tray there is no tray icon, and nothing is shown.
		if (trayIcon == null) {
			return;
		}
		trayIcon.displayMessage("Notificare Dosare Juridice",
				message,
				TrayIcon.MessageType.INFO);			
	}
	
	/**
	 * Add a reference to the main window of the application.
	 * @param form	a reference to the form
	 */
	public final void setMainWindow(MainFrame form) {
		// A null form is allowed; removeFromTray then shows no window.
		this.mainWindow = form;
	}

}
