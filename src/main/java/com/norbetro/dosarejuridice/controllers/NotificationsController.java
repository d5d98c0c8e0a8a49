/*
 * Drives the main window: it fills the upcoming-hearings table, loads the notification list, runs
 * a one-shot background chain, and starts a repeating NotificationThread over the list model. The
 * chain updates the info label, sends a client ping when needed and checks for updates. The
 * package-private fields are state shared with the listeners in this package.
 * NotificationMouseListener sets selected, the menu action listeners read and clear it, and they
 * also edit notificationModel. Registered with AppContext as a DataObserver, the controller
 * reloads the upcoming table in refresh().
 */
package com.norbetro.dosarejuridice.controllers;

import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import com.norbetro.dosarejuridice.observer.DataObserver;
import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.TaskRunner;
import com.norbetro.dosarejuridice.commands.ClientPing;
import com.norbetro.dosarejuridice.commands.CommandQueue;
import com.norbetro.dosarejuridice.commands.UpdateChecker;
import com.norbetro.dosarejuridice.domain.SessionAlert;
import com.norbetro.dosarejuridice.gui.MainFrame;
import com.norbetro.dosarejuridice.threads.NotificationThread;
import com.norbetro.dosarejuridice.utils.AppSettings;

public final class NotificationsController extends BaseDialogController implements DataObserver {

    /**
     * Created in the constructor; initView later fills it and sets it on the list.
     */
    DefaultListModel notificationModel;
    JList list;
    SessionAlert selected;
    JPopupMenu popupMenu;
	private TaskRunner task;
	private CommandQueue taskChain;
	private JLabel countLabel;
	JTable table;

    public NotificationsController(MainFrame dialog, AppContext service) {
        super(dialog, service);
        this.notificationModel = new DefaultListModel();
        dialog.setController(this);
        // Adds this controller to the service's observers, whose refresh() reloads the upcoming
        // table.
        service.addRefreshable(this);
    }

    @Override
    public void initView() {
        MainFrame dialog = (MainFrame) getWindow();
        dialog.getTableModel().setRows(getService().getDataCache().getHearingService().getUpcoming());
        table = dialog.getUpcomingTable();
        table.addMouseListener(new CaseReportMouseListener(this, dialog));
        list = dialog.getNotificationsList();
        popupMenu = new JPopupMenu("Op\u0163iuni notific\u0103ri");
        countLabel = dialog.getInfoLabel(); 
        
    	taskChain = new CommandQueue();
    	
    	taskChain.addLabelUpdate(dialog.getInfoLabel(), false);
    	// The ping is sent only while this build is newer than the one the last ping reported
    	// (ClientPing stores it as the reported version).
    	if (getService().getBuildNumber() > AppSettings.getInstance().getReportedVersion()) {
    		taskChain.addCommand(new ClientPing());
    	}
		taskChain.addCommand(new UpdateChecker());
    	// A one-shot run of the chain. checkForUpdate later reuses this runner and this queue.
    	task = new TaskRunner(taskChain);
    	task.setRepeating(false);
    	task.start();
        
        JMenuItem menuRead = new JMenuItem("Notificare citită");
        JMenuItem menuClear = new JMenuItem("Elimină notificări");
        JMenuItem menuDetails = new JMenuItem("Detalii dosar");
        JMenuItem menuResolve = new JMenuItem("Ac\u0163iune rezolvat\u0103");
        // Only the clear item is added here; NotificationMouseListener inserts the read, resolve
        // and details items for each selected alert.
        popupMenu.add(menuClear);
        menuClear.addActionListener(new ClearNotificationsListener(this));
        menuRead.addActionListener(new MarkReadListener(this));
        menuResolve.addActionListener(new ResolveActionListener(this));
        menuDetails.addActionListener(new CaseDetailsListener(this));
        list.addMouseListener(new NotificationMouseListener(this, menuRead, menuResolve, menuDetails));
        AppContext.fitColumns(table);

        List<SessionAlert> alerts = getService().getDataCache().getNotificationService().getAll();
        for (SessionAlert a : alerts) {
            notificationModel.addElement(a);
        }
        list.setModel(notificationModel);
        list.validate();
        
        // NotificationThread gets the same model and list that the menu actions edit, and its
        // TaskRunner runs it repeatedly.
        NotificationThread nt = new NotificationThread(notificationModel, list);
        TaskRunner tr = new TaskRunner(nt);
        tr.setRepeating(true);
        tr.start();
    }
    
    @Override
    public void refresh() {
    	MainFrame dialog = (MainFrame) getWindow();
    	dialog.getTableModel().setRows(getService().getDataCache().getHearingService().getUpcoming());
        AppContext.fitColumns(table);
    }

	/**
	 * Runs a new one-shot chain that holds only the label update, passing true where initView
	 * passes false; no ping or update check is queued.
	 */
	public void restartTasks() {
		taskChain = new CommandQueue();
		taskChain.addLabelUpdate(countLabel, true);
		task = new TaskRunner(taskChain);
		task.setRepeating(false);
		task.start();
	}

	public void deleteAllCases() {
		int opt = JOptionPane.showConfirmDialog(getWindow(), 
				"Aten\u0163ie!\nAceast\u0103 opera\u0163iune va \u015fterge toate dosarele din baza de date!\nContinua\u0163i?", 
				"\u0218tergere dosare", 
				JOptionPane.YES_NO_OPTION, 
				JOptionPane.WARNING_MESSAGE);
		
		if (opt == JOptionPane.YES_OPTION) {
			// setActive(true) wraps the deletion and is reset to false whatever deleteAll returns.
			getService().setActive(true);
			// On success the upcoming table is reloaded and the list model is cleared of all
			// notifications, without a call to the notification service.
			if (getService().getDataCache().getCaseService().deleteAll()) {
				JOptionPane.showMessageDialog(getWindow(), "Dosarele au fost \u015fterse cu succes");
		    	MainFrame dialog = (MainFrame) getWindow();
		    	dialog.getTableModel().setRows(getService().getDataCache().getHearingService().getUpcoming());
		    	notificationModel.clear();
			}
			getService().setActive(false);
		}
	}

	public void checkForUpdate() {
		// Appends a notifying UpdateChecker to the queue built by initView or restartTasks and
		// starts the current runner, so this needs initView to have run first.
		UpdateChecker updateChecker = new UpdateChecker();
    	updateChecker.enableNotify(true);
		taskChain.addCommand(updateChecker);
		task.start();
	}
}
