package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.domain.CourtEvent;
import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.domain.Location;
import com.norbetro.dosarejuridice.gui.NewActionDialog;
import com.norbetro.dosarejuridice.ui.ComboItemModel;
import com.toedter.calendar.JDateChooser;

import java.sql.Timestamp;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.JTextArea;

/**
 * Creates a CourtEvent for the dosar passed through getData(). The type combo lists locations, and
 * the description field is prefilled with the selected location's address.
 */
public final class NewActionController extends BaseDialogController{
    private JTextArea descriptionArea;
    private JDateChooser dateChooser;
    private JSpinner daysSpinner;
    private JComboBox typeCombo;
    private ComboItemModel typeModel = new ComboItemModel();
    private JFormattedTextField timeField;
    private Dosar dosar;

    public NewActionController(NewActionDialog window, AppContext service) {
        super(window, service);
        window.setController(this);
    }

    @Override
    public final void initView() {
        NewActionDialog dialog = (NewActionDialog) getWindow();
        dosar = (Dosar) getData();
        
        typeModel.setItems(getService().getDataCache().getActionTypeService().getAll());
        typeCombo = dialog.getTipComboBox();
        
        descriptionArea = dialog.getDescriptionArea();
        daysSpinner = dialog.getDaysSpinner();
        dateChooser = dialog.getDateChooser();
        timeField = dialog.getTimeField();

        // The default notice is 5 days. The date defaults to the current moment, including its time.
        daysSpinner.setValue(5);
        dateChooser.setDate(new Date(System.currentTimeMillis()));
        // The combo's model is set before getSelectedItem is read below. If no location exists,
        // getSelectedItem returns null and getAddress throws.
        dialog.getTipComboBox().setModel(typeModel);

        Location firstLocation = (Location) typeCombo.getSelectedItem();
        descriptionArea.setText(firstLocation.getAddress());
    }
    
    /**
     * Meant to run when the combo selection changes. Selecting a location replaces any description
     * text the user has typed.
     */
    public final void refreshDescription() {
        Location selectedLocation = (Location) typeCombo.getSelectedItem();
        descriptionArea.setText(selectedLocation.getAddress());
    }
    
    @Override
    protected final void doSave() {
        Location actionType = (Location) typeCombo.getSelectedItem();
        // This throws if the date chooser has been cleared, since getDate then returns null.
        Timestamp date = new Timestamp(dateChooser.getDate().getTime());
        // The time is stored as raw text with no parsing or check here.
        String time = timeField.getText();
        String message = descriptionArea.getText();
        int noticeDays = Integer.parseInt(daysSpinner.getValue().toString());
        CourtEvent action = new CourtEvent(actionType, dosar, date, time, noticeDays, message, false);
        boolean result = getService().getDataCache().getActionService().save(action);
        // The dialog stays open if the insert fails, so the user can retry. No message is shown.
        if(result) {
            getWindow().dispose();
        }
    }
}
