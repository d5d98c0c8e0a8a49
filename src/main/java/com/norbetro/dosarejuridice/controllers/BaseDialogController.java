/*
 * Base for the dialog controllers: it holds the window, the shared AppContext and one data entity,
 * and binds keyboard shortcuts in the constructor. Callers set data with setData, then call
 * show(), which sets modality, runs the subclass's initView() and makes the window visible. save()
 * works as a template pair, running isValid() and then doSave().
 */
package com.norbetro.dosarejuridice.controllers;

import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.Entity;

public abstract class BaseDialogController {
        
    private Window window;
    private AppContext service;
    private Entity data;
    /**
     * Private and only ever true in this class, so every JDialog shown through show() is modal.
     */
    private boolean modal = true;

    public BaseDialogController(Window window, AppContext service) {
        this.window = window;
        this.service = service;
        // Only JDialog windows get shortcuts: Escape goes to DisposeListener and Enter to
        // SaveListener, both bound on the root pane for the whole focused window.
        if (window instanceof JDialog) {
            JDialog dialog = (JDialog) window;
            DisposeListener disposeAction = new DisposeListener(this, dialog);
            dialog.getRootPane().registerKeyboardAction(disposeAction, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

            SaveListener saveAction = new SaveListener(this);
            dialog.getRootPane().registerKeyboardAction(saveAction, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        }
    }
    
    public final Window getWindow() {
        return window;
    }

    public final void show() {
        window.setLocationRelativeTo(window);
        // Modality is set before setVisible, since setVisible on a modal dialog blocks until the
        // dialog closes.
        if (window instanceof JDialog) {
            ((JDialog) window).setModal(modal);
        }
        initView();
        window.setVisible(true);
    }
    
    public final AppContext getService() {
        return service;
    }

    public final Entity getData() {
        return data;
    }

    public final void setData(Entity data) {
        this.data = data;
    }

    public abstract void initView();

    protected boolean isValid() {
        return true;
    }

    /**
     * The default throws, so a subclass whose save() is reached with valid data must override it.
     */
    protected void doSave() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    public void save() {
        if (isValid()) {
            System.err.println("Date valide salvam");
            doSave();
        }
    }
}
