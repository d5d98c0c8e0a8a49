/*
 * Drives the dosar search window. initView loads every dosar from DosarDao into a list model,
 * counts the followed ones for the status label, and builds a right-click menu whose seven actions
 * read selectedDosar, listModel and statusLabel straight from this controller.
 * DosarSelectionListener keeps selectedDosar in step with the list selection. search() replaces
 * the list contents with results from the context's case service, and a left double-click opens
 * the DosarA.jrxml report for the selected dosar.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.dao.DosarDao;
import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.gui.CaseSearchDialog;
import com.norbetro.dosarejuridice.utils.AppUtils;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public final class DosarListController extends BaseDialogController implements MouseListener {

	private JPopupMenu popupMenu;
	/**
	 * dosarList and statusLabel are assigned in initView, so the action classes and the selection
	 * listener rely on it having run.
	 */
	JList dosarList;
	/**
	 * Assigned by DosarSelectionListener; null until a row is selected.
	 */
	Dosar selectedDosar;

	private DosarDao dosarDao;

	DefaultListModel listModel;
	JLabel statusLabel;

	public DosarListController(final CaseSearchDialog dialog,
			final AppContext context) {
		super(dialog, context);
		dialog.setController(this);
		// The list model is created once here and reused, because initView and search clear and
		// refill it rather than replacing it.
		dosarDao = new DosarDao();
		listModel = new DefaultListModel();
	}

	@Override
	public void initView() {
		CaseSearchDialog dialog = (CaseSearchDialog) getWindow();
		dialog.getResultsList().addMouseListener(this);

		popupMenu = new JPopupMenu();

		statusLabel = dialog.getTotalCountLabel();

		dosarList = dialog.getResultsList();

		// initView reads through DosarDao directly, while search and delete go through the case
		// service of the context's data cache.
		List<Dosar> dosare = dosarDao.findAll();

		listModel.clear();

		int followedCount = 0;

		// For example, 12 dosare of which 4 are followed gives the label "12 dosare în baza de
		// date/ 4 în urmărire".
		for (Dosar d : dosare) {
			listModel.addElement(d);
			if (d.isUrmareste()) {
				followedCount += 1;
			}
		}

		dosarList.setModel(listModel);
		statusLabel.setVisible(true);
		statusLabel.setText(listModel.size() + " dosare în baza de date/ "
				+ followedCount + " în urmărire");
		dosarList.addListSelectionListener(new DosarSelectionListener(this));

		JMenuItem view, parties, hearings, appeals, actions, remove, documents;

		parties = new JMenuItem("Părţi dosar");
		hearings = new JMenuItem("Şedinţe dosar");
		appeals = new JMenuItem("Căi atac dosar");
		documents = new JMenuItem("Documente dosar");
		actions = new JMenuItem("Acţiuni dosar");
		remove = new JMenuItem("Şterge dosar");
		view = new JMenuItem("Vizualizare dosar");

		view.setIcon(new ImageIcon(getClass().getResource(
				"/com/norbetro/dosarejuridice/resources/kghostview_24x24.png")));

		parties.setIcon(new ImageIcon(getClass().getResource(
				"/com/norbetro/dosarejuridice/resources/emesene_24x24.png")));
		documents.setIcon(new ImageIcon(getClass().getResource(
				"/com/norbetro/dosarejuridice/resources/files_24x24.png")));
		actions
				.setIcon(new ImageIcon(getClass().getResource(
						"/com/norbetro/dosarejuridice/resources/kate_24x24.png")));
		appeals.setIcon(new ImageIcon(
				getClass()
						.getResource(
								"/com/norbetro/dosarejuridice/resources/stock_copy_24x24.png")));
		hearings.setIcon(new ImageIcon(getClass().getResource(
				"/com/norbetro/dosarejuridice/resources/shares_24x24.png")));
		appeals.setIcon(new ImageIcon(
				getClass()
						.getResource(
								"/com/norbetro/dosarejuridice/resources/stock_copy_24x24.png")));
		remove.setIcon(new ImageIcon(getClass().getResource(
				"/com/norbetro/dosarejuridice/resources/trash_24x24.png")));

		// The menu order is fixed here; each item's action reads selectedDosar when it is clicked,
		// not when the menu is built.
		popupMenu.add(view);
		popupMenu.add(parties);
		popupMenu.add(hearings);
		popupMenu.add(appeals);
		popupMenu.add(documents);
		popupMenu.add(actions);
		popupMenu.add(remove);

		view.addActionListener(new ViewDosarAction(this));
		parties.addActionListener(new PartiesDosarAction(this));
		hearings.addActionListener(new HearingsDosarAction(this));
		appeals.addActionListener(new AppealsDosarAction(this));
		documents.addActionListener(new DocumentsDosarAction(this));
		actions.addActionListener(new DosarActionsAction(this));
		remove.addActionListener(new DeleteDosarAction(this));

		dialog.validate();
		dialog.pack();
	}

	public final void search() {

		CaseSearchDialog dialog = (CaseSearchDialog) getWindow();

		// Leading and trailing spaces are trimmed, so an entry made only of spaces is rejected as
		// empty.
		String text = dialog.getSearchField().getText().trim();

		if (text.isEmpty()) {
			JOptionPane.showMessageDialog(dialog,
					"Completaţi termenul de căutare!", "Eroare căutare",
					JOptionPane.ERROR_MESSAGE);
			return;
		}

		boolean caseNumberFound = false, partyNameFound = false;

		// trying to match number like 1234/1/2011

		Matcher numarDosar = Pattern.compile("(\\d+/\\d{1,3}/\\d{4})").matcher(
				text);
		if (numarDosar.find()) {
			caseNumberFound = true;
		}

		// This character class also matches an empty run, so find() succeeds on any non-empty text
		// and partyNameFound is set whenever no case number was found.
		Matcher numePartePattern = Pattern.compile("[\\w+\\s?]*").matcher(text);

		if (numePartePattern.find() && caseNumberFound == false) {
			numePartePattern.group(0);
			partyNameFound = true;
		}

		if (caseNumberFound == false && partyNameFound == false) {
			JOptionPane.showMessageDialog(dialog,
					"Completaţi nume parte sau număr dosar",
					"Eroare nume parte sau număr dosar",
					JOptionPane.ERROR_MESSAGE);
			return;
		} else {
			// A case number and a party name are both looked up with searchByParty on the full
			// trimmed text.
			List<Dosar> results = getService().getDataCache().getCaseService().searchByParty(
					text);

			// An empty result keeps the previous list contents and only shows a warning.
			if (!results.isEmpty()) {
				listModel.clear();
				for (Dosar d : results) {
					listModel.addElement(d);
				}
			} else {
				JOptionPane.showMessageDialog(dialog,
						"Nu am găsit informaţii conform criteriilor de căutare",
						"Rezultate căutare", JOptionPane.WARNING_MESSAGE);
			}

		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (SwingUtilities.isLeftMouseButton(e)) {
			// A double-click passes the dosar id as the report parameter dId, the same call
			// ViewDosarAction makes from the menu.
			if (e.getClickCount() == 2 && this.selectedDosar != null) { // MOUSE DOUBLE CLICK
				AppUtils aUtils = new AppUtils();
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("dId", this.selectedDosar.getId());

				aUtils.showReport(getWindow(), params, this.selectedDosar,
						"DosarA.jrxml");
			}
		}

		if (SwingUtilities.isRightMouseButton(e)) {
			if (!e.isConsumed()) {
				// setSelectedIndex fires DosarSelectionListener synchronously, so selectedDosar
				// already holds the row under the pointer when it is checked below.
				this.dosarList.setSelectedIndex(this.dosarList.locationToIndex(e
						.getPoint()));
				if (this.selectedDosar != null) {
					this.popupMenu.show(this.dosarList, e.getX(), e.getY());
				}
			}
		}

	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

}
