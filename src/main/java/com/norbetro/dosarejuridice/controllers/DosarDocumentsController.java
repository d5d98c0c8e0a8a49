/*
 * Lists the files stored on disk for one dosar under documente_dosare/<folder> and handles
 * opening, adding, renaming and deleting them. initView scans the folder into a list model and
 * builds a popup menu whose actions read selectedFile, selectedIndex, dosar and fileListModel
 * directly from this controller. Mouse presses on the list set those fields: a left double-click
 * opens the file, and a right-click selects the row under the pointer and shows the menu.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.domain.VersionedFile;
import com.norbetro.dosarejuridice.gui.FilesDialog;
import com.norbetro.dosarejuridice.utils.AppUtils;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

public final class DosarDocumentsController extends BaseDialogController
		implements MouseListener {

	/**
	 * The chooser filter in addDocument accepts all 15 extensions in this array, whatever the
	 * filter's description text lists.
	 */
	private String extensions[] = { "doc", "pdf", "docx", "xls", "xlsx",
			"jpeg", "jpg", "png", "tif", "odt", "ods", "odp", "odf", "rtf",
			"txt" };

	private JList fileList;
	
	/**
	 * Index of the row last chosen by right-click; DeleteFileAction removes this index from the
	 * model.
	 */
	int selectedIndex;
	
	/**
	 * Counts right presses: the popup opens only when the count reaches 2, and it resets to 1 at
	 * 3. Starting from 1, presses go 2 (menu), 3 (reset to 1), 2 (menu), so every other unconsumed
	 * right press shows the menu.
	 */
	private int clickCount=1;

	VersionedFile selectedFile;

	Dosar dosar;

	private JPopupMenu popupMenu;

	DefaultListModel fileListModel;

	public DosarDocumentsController(final FilesDialog dialog, final AppContext context) {
		super(dialog,context);

		dialog.setController(this);

	}

	@Override
	public void mouseClicked(final MouseEvent arg0) {
	}

	@Override
	public void mousePressed(final MouseEvent e) {
		// Read from the current selection before branching, so the double-click branch uses
		// whatever row the list already has selected.
		this.selectedFile = (VersionedFile) this.fileList.getSelectedValue();
		
		if (SwingUtilities.isLeftMouseButton(e)) {
			if (e.getClickCount() == 2 && this.selectedFile != null) {
				try {
					AppUtils.openFile(new File("documente_dosare/"
							+ ((Dosar) this.getData())
									.getNumeFolderDocumenteDosar() + "/"
							+ this.selectedFile.getFullName()));
				} catch (IOException ex) {
					JOptionPane.showMessageDialog(this.getWindow(),
							"Eroare la deschiderea fişierului \""
									+ this.selectedFile.getFullName() + "\"",
							"Eroare deschidere fişier",
							JOptionPane.ERROR_MESSAGE);
				}
			}

		}

		if (SwingUtilities.isRightMouseButton(e)) {
			if (!e.isConsumed()) {
				clickCount++;
				
				if(clickCount==2) {
				// locationToIndex picks the row under the pointer, so a right-click selects that
				// row before the menu opens.
				this.fileList.setSelectedIndex(this.fileList.locationToIndex(e
						.getPoint()));
				this.selectedFile = (VersionedFile) this.fileList.getSelectedValue();
				if (this.selectedFile != null) {
					this.selectedIndex=fileList.getSelectedIndex();
					this.popupMenu.show(this.fileList, e.getX(), e.getY());
				}
			}
				if(clickCount==3) {
					clickCount=1;
				}
			}
		}

	}

	@Override
	public void mouseReleased(final MouseEvent arg0) {
	}

	@Override
	public void mouseEntered(final MouseEvent arg0) {
	}

	@Override
	public void mouseExited(final MouseEvent arg0) {
	}

	@Override
	public void initView() {
		FilesDialog dialog = (FilesDialog) getWindow();
		
		fileList = dialog.getFileList();
		
		fileList.addMouseListener(this);
		dosar = (Dosar) this.getData();
		this.popupMenu = new JPopupMenu("Opţiuni Fişier");
		dialog.setTitle("Lista fişierelor dosarului "
				+ this.dosar.getDescriereDosar());
		TitledBorder tb = (TitledBorder) dialog.getScrollPane().getBorder();
		tb.setTitle("Lista fişierelor dosarului "
				+ this.dosar.getDescriereDosar());
		fileListModel = new DefaultListModel();

		File f = new File("documente_dosare/"
				+ this.dosar.getNumeFolderDocumenteDosar());
		File[] files = f.listFiles();
		if (f.exists()) {
			if (files.length > 0) {
				for (File file : files) {

					// A name is split at the last dot only when that dot is not the first
					// character: "note.final.pdf" gives name "note.final" and extension "pdf",
					// while ".config" keeps the whole name and an empty extension.
					int i = file.getName().lastIndexOf(".");
					String name = file.getName();
					String extension = "";
					if (i > 0) {
						name = file.getName().substring(0, i);
						extension = file.getName().substring(i + 1);
					}
					VersionedFile f1 = new VersionedFile(name, extension, null,
							new Timestamp(file.lastModified()));
					f1.setSize(file.length());
					this.fileListModel.addElement(f1);
				}

			}
		}

		this.fileList.setModel(this.fileListModel);

		JMenuItem show = new JMenuItem("Deschide fişier");

		show.addActionListener(new OpenFileAction(this));
		JMenuItem rename = new JMenuItem("Redenumire fişier");
		rename.addActionListener(new RenameFileAction(this));
		JMenuItem remove = new JMenuItem("Şterge fişier");

		remove.addActionListener(new DeleteFileAction(this));

		this.popupMenu.add(show);
		this.popupMenu.add(rename);
		this.popupMenu.add(remove);
	}

	public void addDocument() {
		JFileChooser fc = new JFileChooser();
		FileNameExtensionFilter filter = new FileNameExtensionFilter(
				".doc, .docx, .pdf, .xls, .xlsx, .jpeg, .jpg, .png, .tif, .odt, .odf, .odp",
				this.extensions);
		fc.setFileFilter(filter);

		int returnVal = fc.showOpenDialog(this.getWindow());

		if (returnVal == JFileChooser.APPROVE_OPTION) {
		

			File f = new File(fc.getSelectedFile().getPath());

			// The list entry is added only when the copy reports success; a failed copy leaves the
			// list unchanged and shows no message.
			boolean copied = AppUtils.copyFileToFolder(f,
					this.dosar.getNumeFolderDocumenteDosar());

			if (copied) {

				int i = f.getName().lastIndexOf(".");
				String name = f.getName();
				String extension = "";
				if (i > 0) {
					name = f.getName().substring(0, i);
					extension = f.getName().substring(i + 1);
				}
				
				// Timestamp and size come from the chosen source file, not from the copy in the
				// dosar folder.
				VersionedFile f1 = new VersionedFile(name, extension, null,
						new Timestamp(f.lastModified()));
				f1.setSize(f.length());
				this.fileListModel.addElement(f1);
			}

		}
	}

}
