/*
 * Checks for news about cases and pushes alerts into a Swing list model and the system tray. run
 * performs one pass of checkAll, skipped while the app context is active or no remaining days are
 * left, and then sleeps one minute. Each pass reloads last-check timestamps from the settings
 * store and then runs its sections in order: upcoming hearings and upcoming actions (each once per
 * calendar day), unscheduled cases (at most every two hours), past hearings awaiting a solution,
 * two background sync tasks, and followed cases checked against the case search service. Every
 * alert is saved through the notification service first and added at index 0 of the model on the
 * event thread only if that save succeeds; repaint tasks then call updateUI on notificationList.
 * Background tasks run on TaskRunner threads that are joined at once, so a pass is sequential.
 */
package com.norbetro.dosarejuridice.threads;

import com.norbetro.dosarejuridice.domain.CaseNotice;
import com.norbetro.dosarejuridice.domain.CaseAction;
import com.norbetro.dosarejuridice.domain.AppealCheckEntry;
import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.domain.HearingReminder;
import com.norbetro.dosarejuridice.domain.SessionAlert;
import com.norbetro.dosarejuridice.domain.Sedinta;
import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.TaskRunner;
import com.norbetro.dosarejuridice.business.Worker;
import com.norbetro.dosarejuridice.gui.TrayManager;
import com.norbetro.dosarejuridice.search.CaseSearchClient;
import com.norbetro.dosarejuridice.utils.AppSettings;
import com.norbetro.dosarejuridice.utils.AppUtils;

import java.awt.Toolkit;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

/**
 *
 * Verifica periodic daca avem noutati pentru dosare
 */
public class NotificationThread extends Worker {

    /**
     * Milliseconds of the last hearing, action and deadline checks, reloaded from the settings
     * store at the start of every pass; 0 means never checked.
     */
    private long lastHearingCheck, lastActionCheck, lastDeadlineCheck;
    /**
     * Scratch calendars used only to move the hearing and action timestamps back to the start of
     * their day.
     */
    private Calendar hearingDay, actionDay;
    private Calendar now = Calendar.getInstance();
    private AppContext app;
    private com.norbetro.dosarejuridice.settings.AppSettings settingsStore;

    //data ultimului poll
    private Calendar lastPoll = Calendar.getInstance();
    /**
     * Synchronized list of HearingReminder wrappers that outlives a single pass; an entry leaves
     * it only when its sync reports a change.
     */
    private List trackedHearings;
    /**
     * modelul listei de notificari prezente
     */
    private DefaultListModel listModel;
    /**
     * aici manevrez notificarile pentru dosare
     */
    JList notificationList;
    private AppSettings deviceInfo;
    /**
     * Both sync tasks are kept across passes so that a new one starts only when none exists or the
     * previous one has finished.
     */
    private HearingListSyncThread termTask;
    private AppealSyncThread deadlineTask;

    public NotificationThread(DefaultListModel listModel, JList notificationList) {
        new SimpleDateFormat("HH:mm:ss");
        app = AppContext.getInstance();
        settingsStore = new com.norbetro.dosarejuridice.settings.AppSettings();
        trackedHearings = Collections.synchronizedList(new ArrayList());
        hearingDay = Calendar.getInstance();
        actionDay = Calendar.getInstance();
        deviceInfo = AppSettings.getInstance();
        this.listModel = listModel;
        app.getDataCache().getHearingService().getUnresolvedPast();
        // lastPoll starts at construction time.
        lastPoll.setTimeInMillis(System.currentTimeMillis());
        this.notificationList = notificationList;
    }

    @Override
    public final void run() {
        // Skipping checkAll still keeps the one-minute sleep below, so a blocked pass costs no
        // extra work.
        if (!app.getActive() && AppUtils.hasRemainingDays()) {
            checkAll();
        }
        // pauza de un minut intre verificari
        try {
            // 60000 ms is one minute; an interrupt is only logged and run returns normally.
            Thread.sleep(60000);
        } catch (InterruptedException ex) {
            Logger.getLogger(NotificationThread.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * O trecere de verificare; run() o face doar cat licenta e valabila.
     */
    final void checkAll() {
        // Timestamps are stored as decimal text of milliseconds; a missing key becomes 0, which
        // opens each time gate below.
        lastHearingCheck = settingsStore.getString("ultimaVerificareSedinte", null) == null ? 0 : Long.valueOf(settingsStore.getString("ultimaVerificareSedinte", null));
        String lastMessageCheck = settingsStore.getString("ultimaVerificareMesaje", null);
        if (lastMessageCheck != null) {
            lastMessageCheck = settingsStore.getString("ultimaVerificareMesaje", null);
        }
        lastActionCheck = settingsStore.getString("ultimaVerificareActiuni", null) == null ? 0 : Long.valueOf(settingsStore.getString("ultimaVerificareActiuni", null));
        lastDeadlineCheck = settingsStore.getString("ultimaVerificareTermene", null) == null ? 0 : Long.valueOf(settingsStore.getString("ultimaVerificareTermene", null));
        // Zeroing hour and minute makes the gates count days from the start of the last check's
        // day. For example, a check at 23:50 and the next pass at 00:10 give about 24 h 10 min
        // elapsed, hence 1 day, so the section runs again. Seconds and milliseconds are left as
        // they were.
        if (lastHearingCheck != 0) {
            hearingDay.setTimeInMillis(lastHearingCheck);
            hearingDay.set(Calendar.HOUR_OF_DAY, 0);
            hearingDay.set(Calendar.MINUTE, 0);
            lastHearingCheck = hearingDay.getTimeInMillis();
        }

        if (lastActionCheck != 0) {
            actionDay.setTimeInMillis(lastActionCheck);
            actionDay.set(Calendar.HOUR_OF_DAY, 0);
            actionDay.set(Calendar.MINUTE, 0);
            lastActionCheck = actionDay.getTimeInMillis();
        }

        now.setTimeInMillis(System.currentTimeMillis());
        int minutes = (int) (System.currentTimeMillis() - lastPoll.getTimeInMillis()) / 60000;
        /*resetez momentul ultimului poll cand au trecut 2 minute*/
        if (minutes == 2) {
            lastPoll.setTimeInMillis(System.currentTimeMillis());
        }
        /**
         * TRATAREA INEDITELOR
         */
        /* -------------------------------------------------------------------------------------------------------------------------------------------------------------- */
        /*verific noile sedinte asignate dosarelor */
        int daysInMillis = (int) ((System.currentTimeMillis() - lastHearingCheck) / 86400000L);
        // Hearings within the user's reminder window are fetched on every pass, even when the day
        // gate stays closed. A non-empty list is needed for the section to run.
        List list = app.getDataCache().getHearingService().getUpcomingByDays(deviceInfo.getReminderDays());
        boolean added = false;
        TrayManager traymanager = TrayManager.getInstance();
        // prima verificare SAU a trecut o zi de la ultima verificare
        // in plus, lista sedintelor nu trebuie sa fie goala
        if ((lastHearingCheck == 0 || daysInMillis > 0) && !list.isEmpty()) {
            for (Iterator it = list.iterator(); it.hasNext();) {
                Sedinta sedinta = (Sedinta) it.next();
                // The tray message is optional; the alert is still saved when the app has no tray
                // icon.
                if (traymanager.isAddedToTray()) {
                    traymanager.showNotification("Şedinţa viitoare la dosarul " + sedinta.getDosar().getDescriereDosar());
                }

                // Type 1 marks an upcoming hearing; this class uses 4 for actions, 3 for new terms
                // and 2 for solutions, with the hearing or the action passed in the matching slot.
                SessionAlert alert = new SessionAlert(1, sedinta, null, new Timestamp(System.currentTimeMillis()), false);
                //                  daca notificarea a fost adaugata in baza de date...
                if (app.getDataCache().getNotificationService().save(alert)) {
                    //...o adaug in model
                    SwingUtilities.invokeLater(() -> listModel.add(0, alert));
                    // added becomes true only after a successful save, so the beep sounds only
                    // when at least one new hearing alert was stored.
                    added = true;
                }
            }
            // invokeLater runs tasks in order, so the repaint follows the model additions queued
            // above it.
            SwingUtilities.invokeLater(new HearingRepaintTask(this));
            if (added && deviceInfo.isSoundOn()) {
                Toolkit.getDefaultToolkit().beep();
            }
            // The timestamp advances only when the section actually ran; an empty list leaves it
            // unchanged, and the section is tried again on the next pass.
            lastHearingCheck = System.currentTimeMillis();
            settingsStore.saveProperty("ultimaVerificareSedinte", lastHearingCheck);
        }
        /* -------------------------------------------------------------------------------------------------------------------------------------------------------------- */
        /**
         * TRATAREA ACTIUNILOR
         */
        daysInMillis = (int) ((System.currentTimeMillis() - lastActionCheck) / 86400000L);
        // Upcoming actions go through the same daily gate as hearings but have their own
        // timestamp.
        list = app.getDataCache().getActionService().getUpcoming();
        added = false;
        if ((lastActionCheck == 0 || daysInMillis > 0) && !list.isEmpty()) {
            for (Iterator it = list.iterator(); it.hasNext();) {
                CaseAction event = (CaseAction) it.next();
                if (traymanager.isAddedToTray()) {
                    traymanager.showNotification(event.getActionType().getName() + " la dosarul " + event.getCaseFile().getDescriereDosar());
                }
                SessionAlert alert = new SessionAlert(4, null, event, new Timestamp(System.currentTimeMillis()), false);
                if (app.getDataCache().getNotificationService().save(alert)) {
                    SwingUtilities.invokeLater(() -> listModel.add(0, alert));
                }
                // Unlike the hearing loop, added is set for every action, even one whose save
                // failed, so any non-empty action list can trigger the beep.
                added = true;
            }
            SwingUtilities.invokeLater(new ActionRepaintTask(this));
            if (added && deviceInfo.isSoundOn()) {
                Toolkit.getDefaultToolkit().beep();
            }
            lastActionCheck = System.currentTimeMillis();
            settingsStore.saveProperty("ultimaVerificareActiuni", lastActionCheck);
        }

        /* -------------------------------------------------------------------------------------------------------------------------------------------------------------- */
        int hours = (int) ((System.currentTimeMillis() - lastDeadlineCheck) / (1000 * 60 * 60));
        /* verific termenele dosarelor, cel mult o data la 2 ore */
        if (lastDeadlineCheck == 0 || hours >= 2) {
            // Each row is a String array whose third element is an ISO date of the case's last
            // sync. Example: a row synced 45 days ago gives diff 45, which is at least 30, so a
            // term lookup is made; one synced 29 days ago is skipped.
            if (!(list = app.getDataCache().getCaseService().getUnscheduled()).isEmpty()) {
                for (Iterator it = list.iterator(); it.hasNext();) {
                    String[] obj = (String[]) it.next();
                    Date lastSynced = new Date(AppUtils.parseIsoDate(obj[2]).getTime());
                    int diff = (int) ((System.currentTimeMillis() - lastSynced.getTime()) / 86400000L);
                    if (diff >= 30) {
                        // SaveHearingThread runs on its own non-daemon thread, and join waits for
                        // it, so isSaved and getSedinta are read only after it ends.
                        SaveHearingThread task = new SaveHearingThread(obj);
                        TaskRunner runner = new TaskRunner(task);
                        runner.setDaemon(false);
                        runner.start();
                        runner.join();
                        if (task.isSaved()) {
                            if (traymanager.isAddedToTray()) {
                                traymanager.showNotification("Termen nou la dosarul "
                                        + task.getSedinta().getDosar().getDescriereDosar());
                            }
                            SessionAlert alert = new SessionAlert(3, task.getSedinta(), null, new Timestamp(System.currentTimeMillis()), false);
                            if (app.getDataCache().getNotificationService().save(alert)) {
                                SwingUtilities.invokeLater(() -> listModel.add(0, alert));
                            }
                        }
                    }
                }
                //actualizez timpul
                settingsStore.saveProperty("ultimaVerificareTermene", System.currentTimeMillis());
            }
            // The deadline timestamp is written even when no unscheduled cases exist, so the next
            // scan waits two hours: at 1 h 59 min the integer hours are 1 and the scan is skipped.
            settingsStore.saveProperty("ultimaVerificareTermene", System.currentTimeMillis());
        }
        /* -------------------------------------------------------------------------------------------------------------------------------------------------------------- */
        /* verific daca nu am cumva hotarari pentru sedintele trecute */
        list = app.getDataCache().getHearingService().getUnresolvedPast();
        // This section has no time gate and runs on every pass.
        Iterator it = list.iterator();
        added = false;
        while (it.hasNext()) {
            // generez un obiect minimal de sedinta
            HearingReminder elem = new HearingReminder((Sedinta) it.next());
            // A new wrapper is built on each pass, so duplicates are avoided only through
            // HearingReminder's equality as used by indexOf.
            if (trackedHearings.indexOf(elem) == -1) {
                System.err.println("adaug sedinta cu idul " + elem.getSession().getId());
                trackedHearings.add(elem);
            }
            // The whole tracked list is scanned once per unresolved hearing, so with three
            // unresolved hearings a due reminder that stays unchanged is synced three times in one
            // pass.
            for (Iterator it2 = trackedHearings.iterator(); it2.hasNext();) {
                HearingReminder sedinta = (HearingReminder) it2.next();
                long now = System.currentTimeMillis();
                // daca a trecut momentul sedintei si a sosit momentul verificarii
                if (now >= sedinta.getHearingTime().getTimeInMillis() && now >= sedinta.getReminderTime().getTimeInMillis()) {
                    HearingSyncThread task = new HearingSyncThread(sedinta);
                    TaskRunner runner = new TaskRunner(task);
                    runner.setDaemon(false);
                    runner.start();
                    runner.join();
                    if (task.isChanged()) {
                        if (traymanager.isAddedToTray()) {
                            traymanager.showNotification("Soluţie şedinţă la dosarul " + sedinta.getSession().getDosar().getDescriereDosar());
                        }
                        SessionAlert alert = new SessionAlert(2, sedinta.getSession(), null, new Timestamp(System.currentTimeMillis()), false);
                        if (app.getDataCache().getNotificationService().save(alert)) {
                            SwingUtilities.invokeLater(() -> listModel.add(0, alert));
                        }
                        // Removal goes through the iterator, which keeps the loop valid; unchanged
                        // hearings stay tracked and are retried later.
                        it2.remove();
                        added = true;
                    }
                }
            }
        }
        // The solution repaint is queued on every pass, whether or not any alert was added.
        SwingUtilities.invokeLater(new SolutionRepaintTask(this));
        if (added && deviceInfo.isSoundOn()) {
            Toolkit.getDefaultToolkit().beep();
        }
        /* -------------------------------------------------------------------------------------------------------------------------------------------------------------- */
        List dosare = null;
        // Because of short-circuit evaluation, the unchecked-case query runs only when no previous
        // task is still running. The assignment to dosare inside the condition feeds the new task.
        if ((deadlineTask == null || deadlineTask.isFinished()) && !(dosare = app.getDataCache().getLastDosarCheckService().getUncheckedDosare()).isEmpty()) {
            deadlineTask = new AppealSyncThread(dosare);
            TaskRunner runner = new TaskRunner(deadlineTask);
            runner.setDaemon(false);
            runner.start();
            runner.join();
        }

        // Same pattern as the task above, this time for cases from getPronouncedDosare.
        if ((termTask == null || termTask.isFinished()) && !(dosare = app.getDataCache().getLastDosarCheckService().getPronouncedDosare()).isEmpty()) {
            termTask = new HearingListSyncThread(dosare);
            TaskRunner runner = new TaskRunner(termTask);
            runner.setDaemon(false);
            runner.start();
            runner.join();
        }

        /* verific dosarele urmarite */
        List urmariri = app.getDataCache().getLastCheckService().getAppealDosare();
        // Each followed entry is searched from January 1 of its case year up to the current
        // moment, with the date format shared from DosarSyncThread.
        for (Iterator entryIt = urmariri.iterator(); entryIt.hasNext();) {
            AppealCheckEntry entry = (AppealCheckEntry) entryIt.next();
            Calendar initialStartDate = Calendar.getInstance();
            initialStartDate.set(Calendar.MONTH, 0);
            initialStartDate.set(Calendar.DAY_OF_MONTH, 1);
            initialStartDate.set(Calendar.HOUR_OF_DAY, 0);
            initialStartDate.set(Calendar.MINUTE, 0);

            Calendar finalStartDate = Calendar.getInstance();
            // incep de la anul la care apartine numarul de dosar
            String[] possibleYearPieces = entry.getNumarDosar().split("/");
            String possibleYear = possibleYearPieces[2];
            possibleYear = (possibleYear.substring(0, 4));
            initialStartDate.set(Calendar.YEAR, Integer.parseInt(possibleYear));
            List retrievedFiles = CaseSearchClient.searchCases(null, entry.getNumarDosar(), null, DosarSyncThread.dateFormat.format(initialStartDate.getTime()), DosarSyncThread.dateFormat.format(finalStartDate.getTime()));
            if (!retrievedFiles.isEmpty()) {
                // Only the first search hit is used.
                Dosar dosar = (Dosar) retrievedFiles.get(0);
                if (dosar != null) {
                    CaseNotice action = app.getDataCache().getLastCheckService().getLatestByDosar(entry.getDosarId());
                    // daca intre timp au trecut la o alta institutie... 
                    if (entry.getInstitutieId() != dosar.getInstitutieCurentaId()) {
                        dosar.setUrmareste(true);
                        //actualizez dosarul in baza de date
                        if (app.getDataCache().getCaseService().saveWithChildren(dosar) || app.getDataCache().getCaseService().update(dosar)) {
                            // Without an existing notice, one is built from the stored case before
                            // its date and sent state are reset.
                            if (action == null) {
                                Dosar dos = app.getDataCache().getCaseService().getById(entry.getDosarId());
                                action = new CaseNotice(new Timestamp(System.currentTimeMillis()), dos, false);
                            }
                            action.setDate(new Timestamp(System.currentTimeMillis()));
                            action.clearSent(false);
                            // The stored case is marked as not followed through
                            // updateUrmareste(false) before the notice is saved.
                            app.getDataCache().getCaseService().updateUrmareste(false, entry.getDosarId());
                            app.getDataCache().getLastCheckService().save(action);
                            if (traymanager.isAddedToTray()) {
                                traymanager.showNotification("Termen nou la dosarul " + dosar.getDescriereDosar());
                            }
                            // ...si notific si la nivel de client 
                            SessionAlert alert = new SessionAlert(3, dosar.getSedinta(0), null, new Timestamp(System.currentTimeMillis()), false);
                            if (app.getDataCache().getNotificationService().save(alert)) {
                                SwingUtilities.invokeLater(() -> listModel.add(0, alert));
                            }
                            // pe care il sincronizez
                            SyncDosarTask task = new SyncDosarTask(dosar);
                            TaskRunner runner = new TaskRunner(task);
                            runner.setDaemon(false);
                            runner.start();
                            runner.join();
                        }
                    } else {
                        // A fresh notice here is built with true as its last argument, unlike the
                        // false used when the institution changed.
                        if (action == null) {
                            Dosar dos = app.getDataCache().getCaseService().getById(entry.getDosarId());
                            action = new CaseNotice(new Timestamp(System.currentTimeMillis()), dos, true);
                        } else {
                            action.setDate(new Timestamp(System.currentTimeMillis()));
                        }
                        app.getDataCache().getLastCheckService().save(action);
                    }
                }
            }
            try {
                // The six-second pause follows every followed entry, so with K entries a pass
                // takes at least 6K seconds.
                Thread.sleep(6000);
            } catch (InterruptedException ex) {
                Logger.getLogger(NotificationThread.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
}
