/*
 * Renames a document of a dosar on disk. initView reads the VersionedFile passed as data and
 * prefills its base name. isValid rejects names shorter than three characters, and doSave renames
 * the file inside the dosar's documents folder and updates the entry. setDosar has to be called
 * before saving, since doSave reads the folder name from the dosar.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.domain.VersionedFile;
import com.norbetro.dosarejuridice.gui.RenameFileDialog;

import java.io.File;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public final class RenameFileController extends BaseDialogController{
    private JTextField nameField;
    private JLabel titleLabel;
    private VersionedFile fileEntry;
    private Dosar dosar;

    public RenameFileController(RenameFileDialog window, AppContext service) {
        super(window, service);
        window.setController(this);
    }

    public final void setDosar(Dosar dosar) {
        this.dosar = dosar;
    }

    @Override
    public final void initView() {
        RenameFileDialog window = (RenameFileDialog) getWindow();

        window.setTitle("Redenumire fi\u015fier");
        nameField = window.getFileNameField();
        titleLabel = window.getTitleLabel();
        fileEntry = (VersionedFile) getData();
        nameField.setText(fileEntry.getBaseName());
        titleLabel.setText("Redenumire fi\u015fier " + fileEntry.getFullName());
        // Selecting the whole prefilled name and focusing the field lets the user type over it
        // directly.
        nameField.selectAll();
        nameField.requestFocusInWindow();
    }
    
    @Override
    protected final boolean isValid() {
        String filename = nameField.getText().trim();
        String error = "Eroare redenumire fi\u015fier";
        String msg;
        // The check runs on the trimmed text, so a name made only of blanks counts as empty.
        if(filename.length() < 3) {
            msg = "Numele fi\u015fierului trebuie s\u0103 aib\u0103 minim 3 caractere";
            JOptionPane.showMessageDialog(getWindow(), msg, error, JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        return true;
    }

    @Override
    protected final void doSave() {
        // The extension is kept; only the base name changes
        File f = new File("documente_dosare/" + dosar.getNumeFolderDocumenteDosar() + "/" + fileEntry.getFullName());
        // Both paths are relative to the working directory. Example: the text " act " with the
        // extension pdf becomes act.pdf in the same folder.
        File f2 = new File("documente_dosare/" + dosar.getNumeFolderDocumenteDosar() + "/" + nameField.getText().trim() + "." + fileEntry.getExtension());
        String msg;
        boolean isDone = f.renameTo(f2);
        if(isDone) {
            fileEntry.setBaseName(nameField.getText().trim());
            msg = "Fi\u015fier redenumit cu succes";
            JOptionPane.showMessageDialog(getWindow(), msg);
        } else{
            msg = "Eroare la redenumire fi\u015fierului!\n\u00cencerca\u0163i din nou";
            JOptionPane.showMessageDialog(getWindow(), msg, "Eroare la redenumire", JOptionPane.ERROR_MESSAGE);
        }
        // The dialog closes whether or not the rename succeeded, after the message has been shown.
        getWindow().dispose();
    }
}
