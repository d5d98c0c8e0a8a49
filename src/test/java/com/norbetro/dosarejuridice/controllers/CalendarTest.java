/*
 * Exercises the calendar, day-hearings and settings dialogs by pairing each with its controller
 * over a test database. The database is deployed once for the class. saveCase stores followed
 * cases whose hearings fall on a chosen day, and day17 places that day 14 months ahead so the
 * month test steps across a new year. Each test builds a dialog, wires a controller to it, calls
 * initView and then reads widget state. The tests share one database, so a case saved by one test
 * is visible to the others unless it is removed.
 */
package com.norbetro.dosarejuridice.controllers;

import static org.junit.Assert.*;

import com.norbetro.dosarejuridice.TestDb;
import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.DateFormats;
import com.norbetro.dosarejuridice.customswingcomponents.DayLabel;
import com.norbetro.dosarejuridice.domain.Court;
import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.domain.County;
import com.norbetro.dosarejuridice.domain.Parte;
import com.norbetro.dosarejuridice.domain.Sedinta;
import com.norbetro.dosarejuridice.gui.CalendarDialog;
import com.norbetro.dosarejuridice.gui.DayHearingsDialog;
import com.norbetro.dosarejuridice.gui.SettingsDialog;
import com.norbetro.dosarejuridice.service.ServiceLocator;
import com.norbetro.dosarejuridice.utils.AppSettings;

import hirondelle.date4j.DateTime;

import java.awt.Component;
import java.awt.Container;
import java.sql.Date;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.border.TitledBorder;

import org.junit.BeforeClass;
import org.junit.Test;

/** Calendar, a day's hearings and settings, driven through their controllers as MainFrame and DayLabel join them. */
public class CalendarTest {

    /**
     * Filled once by setUp from AppContext and used by saveCase and the tests for every read and
     * write.
     */
    private static ServiceLocator services;

    @BeforeClass
    public static void setUp() throws Exception {
        // The database is deployed once for the whole class, before the locator is taken, so all
        // tests see the same data and each other's saved cases.
        TestDb.deploy();
        services = AppContext.getInstance().getDataCache();
    }

    /** A followed case with hearings at the given hours on the given day. */
    private static void saveCase(int numar, Calendar day, String... hours) {
        // The same court object is passed to both court arguments of Dosar.
        Court court = services.getInstitutionService().getById(3);
        Dosar d = new Dosar(numar, court, court, 2025, new Date(System.currentTimeMillis()), "Sectia civila",
                services.getCategoryService().getByName("Civil"), "pretentii", services.getStageService().getByName("Fond"));
        // Each case gets one party whose name carries the case number, so parties stay distinct
        // across cases.
        d.adaugaParte(0, new Parte("IONESCU " + numar, "Reclamant", false));
        // Each hour becomes its own hearing on the same date in panel C3, so "9:30" and "14:00"
        // give one case two hearings that day.
        for (String hour : hours) {
            d.adaugaSedinta(new Sedinta(0, "C3", new Date(day.getTimeInMillis()), hour, null, null, null));
        }
        // The case is marked as followed, which is the kind of case the month grid counts.
        d.setUrmareste(true);
        // saveWithChildren reports success as a boolean, so a failed save stops the test here
        // rather than in a later, less clear assertion.
        assertTrue(services.getCaseService().saveWithChildren(d));
    }

    /** The 17th of the month 14 months from now: the calendar reaches it across a new year. */
    private static Calendar day17() {
        // The time of day is left as it is now, and only the month and the day change.
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls the year. Starting in month M of year Y, adding 14 gives month M+2 of
        // year Y+1, which crosses a new year whatever the current month is.
        day.add(Calendar.MONTH, 14);
        // Pinning the day after the month shift keeps it valid, because every month has a 17th.
        day.set(Calendar.DAY_OF_MONTH, 17);
        return day;
    }

    private static String labelText(CalendarDialog dialog, Calendar day) {
        // Calendar months are 0-based and date4j months are 1-12, hence the +1. The day is fixed
        // at 17, so this only finds dates taken from day17() and moved by whole months.
        DateTime wanted = new DateTime(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, 17, 0, 0, 0, 0);
        // Each component of the days panel is cast to DayLabel, so any other component there would
        // throw ClassCastException.
        for (Component c : dialog.getDaysPanel().getComponents()) {
            if (((DayLabel) c).getDate().equals(wanted)) {
                return ((DayLabel) c).getText();
            }
        }
        // Returns null when no label in the displayed month carries the wanted date.
        return null;
    }

    @Test
    public void monthGridCountsFollowedCasesPerDay() {
        // A day holding two cases lets the count of cases be told apart from the count of
        // hearings.
        Calendar day = day17();
        // two hearings of one case count once
        saveCase(7101, day, "9:30", "14:00");
        // Case 7101 has two hearings and 7102 has one, so that day's count should be 2 and not 3.
        saveCase(7102, day, "11:00");
        CalendarDialog dialog = new CalendarDialog();
        CalendarController controller = new CalendarController(dialog, AppContext.getInstance());
        // initView shows the current month, so 14 calls to nextMonth land on the month day17()
        // chose.
        controller.initView();
        for (int i = 0; i < 14; i++) {
            controller.nextMonth();
        }
        // The year suffix on the month label shows that paging carried over into the next year.
        assertTrue(dialog.getMonthLabel().getText().endsWith(" " + day.get(Calendar.YEAR)));
        // The label text is passed as the failure message so a wrong count is visible. The count
        // sits in an HTML superscript.
        assertTrue(labelText(dialog, day), labelText(dialog, day).contains(">2</sup>"));
        // Going back one month shows a 17th with no saved cases, and day is moved back in step so
        // labelText looks up that date.
        controller.previousMonth();
        day.add(Calendar.MONTH, -1);
        assertTrue(dialog.getMonthLabel().getText().endsWith(" " + day.get(Calendar.YEAR)));
        // A day with no followed cases carries no superscript at all.
        assertFalse(labelText(dialog, day).contains("<sup"));
        dialog.dispose();
    }

    @Test
    public void dayListsItsHearingsInHourOrder() {
        // Using the 18th keeps these hearings apart from the 17th's cases saved by the month test.
        Calendar day = day17();
        day.add(Calendar.DAY_OF_MONTH, 1);
        // The later hour is saved first, so the list order below has to come from sorting by hour
        // and not from insertion order.
        saveCase(7201, day, "14:00");
        saveCase(7202, day, "9:30");
        DayHearingsDialog dialog = new DayHearingsDialog();
        HearingsByDateController controller = new HearingsByDateController(dialog, AppContext.getInstance());
        // The date is given before initView, the same order both day tests use.
        controller.setDate(day.getTime());
        controller.initView();
        JList list = dialog.getHearingList();
        assertEquals(2, list.getModel().getSize());
        // Saved as "9:30" but read back as "09:30": the hour returns two-digit and sorts ahead of
        // "14:00".
        assertEquals("09:30", ((Sedinta) list.getModel().getElementAt(0)).getOraSedinta());
        assertEquals("14:00", ((Sedinta) list.getModel().getElementAt(1)).getOraSedinta());
        // The scroll pane's titled border ends with the day formatted by DateFormats.DATE_FORMAT.
        assertTrue(((TitledBorder) dialog.getScrollPane().getBorder()).getTitle()
                .endsWith(DateFormats.DATE_FORMAT.format(day.getTime())));
        dialog.dispose();
    }

    @Test
    public void dayListDrawsACaseWithNoParties() {
        Calendar day = day17();
        day.add(Calendar.DAY_OF_MONTH, 2);
        // The 19th keeps this case apart from the other tests' days. No party is added, so the
        // renderer must handle a case with zero parties.
        Court court = services.getInstitutionService().getById(3);
        Dosar d = new Dosar(7301, court, court, 2025, new Date(System.currentTimeMillis()), "Sectia civila",
                services.getCategoryService().getByName("Civil"), "pretentii", services.getStageService().getByName("Fond"));
        // The case's only hearing is set for that day, so it is row 0 of the list.
        d.adaugaSedinta(new Sedinta(0, "C4", new Date(day.getTimeInMillis()), "10:00", null, null, null));
        d.setUrmareste(true);
        assertTrue(services.getCaseService().saveWithChildren(d));
        DayHearingsDialog dialog = new DayHearingsDialog();
        HearingsByDateController controller = new HearingsByDateController(dialog, AppContext.getInstance());
        controller.setDate(day.getTime());
        controller.initView();
        JList list = dialog.getHearingList();
        try {
            // The renderer is called directly for row 0 instead of painting the list, and its
            // component is read as a JLabel.
            String text = ((JLabel) list.getCellRenderer().getListCellRendererComponent(list, list.getModel().getElementAt(0), 0, false, false)).getText();
            // The expected description joins 7301, 3 and 2025 as they were passed to Dosar, and
            // the panel C4 must appear with it.
            assertTrue(text, text.contains("7301/3/2025") && text.contains("C4"));
        } finally {
            // kept out of the upcoming hearings the other tests read
            services.getCaseService().remove(d);
            dialog.dispose();
        }
    }

    /** The save button (the spinner's arrows are buttons too, one level down). */
    private static JButton saveButton(SettingsDialog dialog) {
        // Only the direct children of the content pane's first component are scanned. The last
        // JButton among them wins, and null is returned if there is none.
        JButton save = null;
        for (Component c : ((Container) dialog.getContentPane().getComponent(0)).getComponents()) {
            save = c instanceof JButton ? (JButton) c : save;
        }
        return save;
    }

    @Test
    public void settingsAreSavedAndShownAgain() {
        // Both flags are the opposite of what is stored now, so saving really changes them
        // whatever state an earlier run left.
        boolean sound = !AppSettings.getInstance().isSoundOn();
        boolean deleteOnSync = !AppSettings.getInstance().isDeleteOnSync();
        SettingsDialog dialog = new SettingsDialog();
        new SettingsController(dialog, AppContext.getInstance()).initView();
        // The county is read back from the combo instead of being assumed for index 5.
        dialog.getCountyComboBox().setSelectedIndex(5);
        County county = (County) dialog.getCountyComboBox().getSelectedItem();
        dialog.getDaysSpinner().setValue(7);
        dialog.getSoundCheckBox().setSelected(sound);
        dialog.getDeleteOnSyncCheckBox().setSelected(deleteOnSync);
        // After doClick saves, the dialog is expected to be disposed, so isDisplayable turns
        // false.
        saveButton(dialog).doClick();
        assertFalse(dialog.isDisplayable());

        // A second dialog with a fresh controller must load every saved value back from storage.
        SettingsDialog again = new SettingsDialog();
        new SettingsController(again, AppContext.getInstance()).initView();
        assertEquals(county.getName(), ((County) again.getCountyComboBox().getSelectedItem()).getName());
        assertEquals(7, ((Number) again.getDaysSpinner().getValue()).intValue());
        assertEquals(sound, again.getSoundCheckBox().isSelected());
        assertEquals(deleteOnSync, again.getDeleteOnSyncCheckBox().isSelected());
        again.dispose();
        // what NotificationThread reads, and what a restart reads from the file
        assertEquals(7, AppSettings.getInstance().getReminderDays());
        // A fresh settings store reads the reminder-days key with a default of 0, so a key that
        // was never written fails the check against 7.
        assertEquals(7, new com.norbetro.dosarejuridice.settings.AppSettings().getInt(DateFormats.reminderDaysKey, 0));
    }
}
