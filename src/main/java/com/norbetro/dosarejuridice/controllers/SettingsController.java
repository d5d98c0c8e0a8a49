/*
 * Edits the AppSettings singleton. initView copies the current default county, reminder days,
 * sound flag and delete-on-sync flag into the dialog's controls. doSave writes the controls back
 * into the settings and closes the dialog.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.gui.SettingsDialog;
import com.norbetro.dosarejuridice.ui.ComboItemModel;
import com.norbetro.dosarejuridice.utils.AppSettings;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JSpinner;

public final class SettingsController extends BaseDialogController{
    private ComboItemModel countyModel = new ComboItemModel();
    private JComboBox countyCombo;
    private JSpinner daysSpinner;
    private JCheckBox soundCheckBox;
    private JCheckBox deleteOnSyncCheckBox;
    private AppSettings settings = AppSettings.getInstance();

    public SettingsController(SettingsDialog window, AppContext service) {
        super(window, service);
        window.setController(this);
    }


    @Override
    public final void initView() {
        SettingsDialog dialog = (SettingsDialog) getWindow();
        
        countyCombo = dialog.getCountyComboBox();
        daysSpinner = dialog.getDaysSpinner();
        soundCheckBox = dialog.getSoundCheckBox();
        deleteOnSyncCheckBox = dialog.getDeleteOnSyncCheckBox();
        
        // The days spinner shows the reminder days, and doSave writes it back to the same field.
        daysSpinner.setValue(settings.getReminderDays());
        countyModel.setItems(getService().getDataCache().getCountyService().getAll());
        // The placeholder takes index 0, which shifts every county down by one. The default county
        // is stored as this combo index, so 0 means no county was chosen, and a saved index has to
        // stay within the length of the list.
        countyModel.insertFirst("-- Selecta\u0163i Jude\u0163ul --");
        countyCombo.setModel(countyModel);
        
        countyCombo.setSelectedIndex(settings.getDefaultCounty());
        soundCheckBox.setSelected(settings.isSoundOn());
        deleteOnSyncCheckBox.setSelected(settings.isDeleteOnSync());
    }
    
    @Override
    public final void doSave() {
        settings.setDefaultCounty(countyCombo.getSelectedIndex());
        // The spinner value is read back through its text form and parsed as an int, so the value
        // must print as a plain integer.
        settings.setReminderDays(Integer.parseInt(daysSpinner.getValue().toString()));
        settings.setSoundOn(soundCheckBox.isSelected());
        settings.setDeleteOnSync(deleteOnSyncCheckBox.isSelected());
        getWindow().dispose();
    }

}
