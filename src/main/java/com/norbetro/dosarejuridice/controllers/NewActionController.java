package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.domain.CaseAction;
import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.domain.ActionType;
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
 * Creates a CaseAction for the dosar passed through getData(). The type combo lists action types,
 * and the description field is prefilled with the selected type's description.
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
        // getData must hold the Dosar the action belongs to. That Dosar is stored with the action.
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
        // The combo's model is set before getSelectedItem is read below. If no action type exists,
        // getSelectedItem returns null and getDescription throws.
        dialog.getTipComboBox().setModel(typeModel);

        ActionType firstType = (ActionType) typeCombo.getSelectedItem();
        descriptionArea.setText(firstType.getDescription());
    }
    
    /**
     * Meant to run when the combo selection changes. Selecting a type replaces any description
     * text the user has typed.
     */
    public final void refreshDescription() {
        // This throws if nothing is selected, because getSelectedItem then returns null.
        ActionType selectedType = (ActionType) typeCombo.getSelectedItem();
        descriptionArea.setText(selectedType.getDescription());
    }
    
    @Override
    protected final void doSave() {
        ActionType actionType = (ActionType) typeCombo.getSelectedItem();
        // This throws if the date chooser has been cleared, since getDate then returns null.
        Timestamp date = new Timestamp(dateChooser.getDate().getTime());
        // The time is stored as raw text with no parsing or check here.
        String time = timeField.getText();
        String message = descriptionArea.getText();
        // The spinner value is parsed through its string form, so only an integer model value
        // parses.
        int noticeDays = Integer.parseInt(daysSpinner.getValue().toString());
        // A new action always starts as not done.
        CaseAction action = new CaseAction(actionType, dosar, date, time, noticeDays, message, false);
        boolean result = getService().getDataCache().getActionService().save(action);
        // The dialog stays open if the insert fails, so the user can retry. No message is shown.
        if(result) {
            getWindow().dispose();
        }
    }
}
