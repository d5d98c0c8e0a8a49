/*
 * Prepares the search dialog and starts a search. initView fills the county combo from the cached
 * county list and selects the saved default; countySelected replaces the court combo's model with
 * the chosen county's courts; search reads the text field and the chosen court, picks a worker and
 * starts it without waiting for it. A court with code 1 sends the text to
 * ThreadCautareInaltaCurte; any other court, or none, goes to CautareFiltrataThread with the date
 * range, the court's portal name and the text as either a party name or a case number.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.TaskRunner;
import com.norbetro.dosarejuridice.business.Worker;
import com.norbetro.dosarejuridice.domain.Court;
import com.norbetro.dosarejuridice.domain.County;
import com.norbetro.dosarejuridice.gui.SearchDialog;
import com.norbetro.dosarejuridice.threads.CautareFiltrataThread;
import com.norbetro.dosarejuridice.threads.ThreadCautareInaltaCurte;
import com.norbetro.dosarejuridice.ui.ComboItemModel;
import com.norbetro.dosarejuridice.utils.AppSettings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

/**
 * Fills the search dialog's county and court combos and runs the search: the High Court's pages
 * when its court (code 1) is chosen, the courts' portal otherwise.
 */
public final class SearchController extends BaseDialogController {

    private final SearchDialog dialog;

    public SearchController(SearchDialog dialog, AppContext service) {
        super(dialog, service);
        this.dialog = dialog;
        dialog.setController(this);
    }

    /**
     * The settings dialog lists its placeholder first, so the saved index is one past the county's
     * place here; 0 (nothing saved) leaves no county chosen.
     */
    @Override
    public final void initView() {
        ComboItemModel counties = new ComboItemModel();
        counties.setItems(getService().getDataCache().getCountyService().getAll());
        // The selection is cleared first so the combo starts empty; the saved index below then
        // picks the county.
        counties.setSelectedItem(null);
        dialog.getCountyCombo().setModel(counties);
        // A saved value of 3 gives index 2, the third county; a saved 0 gives -1, which JComboBox
        // takes as no selection.
        dialog.getCountyCombo().setSelectedIndex(AppSettings.getInstance().getDefaultCounty() - 1);
    }

    public final void countySelected() {
        County county = (County) dialog.getCountyCombo().getSelectedItem();
        ComboItemModel courts = new ComboItemModel();
        // A fresh model each time, so courts of a county chosen earlier do not stay listed, and no
        // court is selected until the user picks one.
        courts.setItems(getService().getDataCache().getInstitutionService().getByParentId(county.getId()));
        courts.setSelectedItem(null);
        dialog.getInstitutionCombo().setModel(courts);
    }

    /**
     * The party field holds a case number (like 1234/3/2015) or a party name.
     */
    public final void search() {
        String text = dialog.getPartyField().getText().trim();
        Court court = (Court) dialog.getInstitutionCombo().getSelectedItem();
        boolean highCourt = court != null && court.getCourtId() == 1;
        // Text is needed unless a court other than code 1 is chosen: an empty field with no court,
        // or with court code 1, is refused; an empty field with another court searches that court
        // over the date range alone.
        if (text.isEmpty() && (court == null || highCourt)) {
            JOptionPane.showMessageDialog(dialog, "Completa\u0163i nume parte sau num\u0103r dosar", "Eroare c\u0103utare", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // find, not matches, so "Dosar 1234/3/2015" also counts as a number and is then passed
        // whole as the number.
        boolean number = Pattern.compile("\\d+/\\d{1,3}/\\d{4}").matcher(text).find();
        Worker worker;
        if (highCourt) {
            worker = new ThreadCautareInaltaCurte(text, getService(), dialog.getStatusLabel(), dialog.getResultsList(), dialog.getSearchButton());
        } else {
            // At most one of name and number is passed: "Popescu" gives name "Popescu" and number
            // null; "1234/3/2015" gives name null and number the text; empty text gives null for
            // both.
            worker = new CautareFiltrataThread(format(dialog.getStartDateChooser().getDate(), "'T'00:00:00"),
                    format(dialog.getEndDateChooser().getDate(), "'T'23:59:59"), court == null ? null : court.getSoap(),
                    number || text.isEmpty() ? null : text, number ? text : null,
                    dialog.getStatusLabel(), dialog.getResultsList(), dialog.getSearchButton());
        }
        // The button is disabled and the list cleared before the worker starts; the worker is
        // handed the same button, status label and list.
        dialog.getSearchButton().setEnabled(false);
        dialog.getStatusLabel().setText("");
        dialog.getResultsList().setListData(new Vector());
        new TaskRunner(worker).start();
    }

    /**
     * Appends the given time pattern, so a start date is formatted like 2015-03-01T00:00:00 and an
     * end date ends in T23:59:59, taking in both whole days; a null date stays null.
     */
    private static String format(Date date, String time) {
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd" + time).format(date);
    }
}
