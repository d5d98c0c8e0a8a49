/*
 * Handles presses on the notification list. Each press copies the list's selected value into the
 * controller's shared selected field, which the popup's action listeners act on. A left double
 * press on an alert with a session opens the case report. Any other press rebuilds the popup's
 * items for the selected alert, and a right press shows the menu.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.domain.SessionAlert;
import com.norbetro.dosarejuridice.utils.AppUtils;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

final class NotificationMouseListener implements MouseListener {

    private NotificationsController owner;
    private JMenuItem markReadItem;
    private JMenuItem resolveItem;
    private JMenuItem detailsItem;

    NotificationMouseListener(NotificationsController owner, JMenuItem markReadItem,
    JMenuItem resolveItem, JMenuItem detailsItem) {
        this.owner = owner;
        this.markReadItem = markReadItem;
        this.resolveItem = resolveItem;
        this.detailsItem = detailsItem;
    }

	@Override
	public void mouseClicked(MouseEvent me) {
	}

	@Override public void mousePressed(MouseEvent me) {
        owner.selected = (SessionAlert) owner.list.getSelectedValue();
        // Any double press on an alert with a session returns here, so a right double press on
        // such an alert shows no menu.
        if ((me.getClickCount() == 2 ) && 
    		(owner.selected != null) &&
    		(owner.selected.getSession() != null)) {

            if (SwingUtilities.isLeftMouseButton(me) &&
                (me.getClickCount() == 2)
            ){ 
	            // Collect parameters
	            HashMap<String, Object> params = new HashMap<String, Object>();

	            params.put("dId", owner.selected.getSession().getDosarId());
	    		AppUtils utils = new AppUtils();
    			utils.showReport(
    					owner.getWindow(),
    					params,
    					owner.selected.getSession().getDosar(),
    					"DosarA.jrxml");
            }
            
            return;
        }
        
        if (owner.selected != null) {
            // add with an index moves an item that is already in the menu, so repeated presses do
            // not duplicate items. Items added for an earlier alert are removed when this alert
            // lacks an event or session.
            owner.popupMenu.add(markReadItem, 0);
            // Worked case for an alert with both an event and a session, starting from the clear
            // item alone: the menu becomes markRead, clear; then resolve, markRead, clear; then
            // resolve, details, markRead, clear.
            if (owner.selected.getEvent() != null) {
                owner.popupMenu.add(resolveItem, 0);
            } else {
                owner.popupMenu.remove(resolveItem);
            }
            if (owner.selected.getSession() != null) {
                owner.popupMenu.add(detailsItem, 1);
            } else {
                owner.popupMenu.remove(detailsItem);
            }
        }
        // The menu is shown even when nothing is selected, holding the items left from the
        // previous build.
        if (SwingUtilities.isRightMouseButton(me)) {
            owner.popupMenu.show(owner.list, me.getX(), me.getY());
        }
    }

    @Override
    public void mouseReleased(MouseEvent me) {
    }

    @Override
    public void mouseEntered(MouseEvent me) {
    }

    @Override
    public void mouseExited(MouseEvent me) {
    }
}
