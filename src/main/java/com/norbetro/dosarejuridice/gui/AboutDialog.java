package com.norbetro.dosarejuridice.gui;

import java.awt.Cursor;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.controllers.LicenseDialogController;
import com.norbetro.dosarejuridice.controllers.WebLinksPresenter;

/**
 * View model for dialog form
 * 
 */
public final class AboutDialog extends JDialog {

	/**
	 * Every field below is created in the constructor and used by the layout code there; each is a
	 * child of contentPanel, of linksPanel, or of one of the three link rows.
	 */
	@SuppressWarnings("unused")
	private JLabel titleLabel;
	@SuppressWarnings("unused")
	private JLabel licenseArrow;
	@SuppressWarnings("unused")
	private JLabel versionLabel;
	@SuppressWarnings("unused")
	private JLabel copyrightLabel;
	@SuppressWarnings("unused")
	private JLabel facebookLabel;
	@SuppressWarnings("unused")
	private JLabel iconLabel;
	@SuppressWarnings("unused")
	private JLabel facebookArrow;

	@SuppressWarnings("unused")
	private JLabel feedbackLabel;
	@SuppressWarnings("unused")
	private JLabel feedbackArrow;
	@SuppressWarnings("unused")
	private JLabel licenseLabel;
	@SuppressWarnings("unused")
	private JPanel linksPanel;
	@SuppressWarnings("unused")
	private JPanel contentPanel;
	@SuppressWarnings("unused")
	private JLabel thanksLabel;
	@SuppressWarnings("unused")
	private JPanel licensePanel;
	@SuppressWarnings("unused")
	private JPanel facebookPanel;
	@SuppressWarnings("unused")
	private JPanel feedbackPanel;
	/**
	 * The controller that is responsible for handling events
	 */
	WebLinksPresenter controller;

	/** 
	 * Constructs a new instance
	 */
	public AboutDialog() {
		// All components are created before any is configured or laid out, because the GroupLayout
		// code further down refers to each of them by field.
		contentPanel = new JPanel();
		iconLabel = new javax.swing.JLabel();
		titleLabel = new javax.swing.JLabel();
		versionLabel = new javax.swing.JLabel();
		thanksLabel = new javax.swing.JLabel();
		linksPanel = new javax.swing.JPanel();
		facebookPanel = new javax.swing.JPanel();
		facebookLabel = new javax.swing.JLabel();
		facebookArrow = new javax.swing.JLabel();
		feedbackPanel = new javax.swing.JPanel();
		feedbackLabel = new javax.swing.JLabel();
		feedbackArrow = new javax.swing.JLabel();
		licensePanel = new javax.swing.JPanel();
		licenseLabel = new javax.swing.JLabel();
		licenseArrow = new javax.swing.JLabel();
		copyrightLabel = new javax.swing.JLabel();

		// The dialog's final size comes from pack at the end of the constructor, and turning
		// resizing off keeps it at that size.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Despre aplicaţie");
		setResizable(false);

		contentPanel.setBackground(new java.awt.Color(255, 255, 255));

		iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// getResource resolves an absolute classpath path and returns null if the image is
		// missing, which makes building the ImageIcon fail, so this icon and the row icons below
		// must be on the classpath.
		iconLabel.setIcon(new javax.swing.ImageIcon(getClass()
				.getResource("/com/norbetro/dosarejuridice/resources/ic_launcher.png"))); // NOI18N

		// Style 1 is Font.BOLD, so the title is bold 14 point; the link rows below use bold 11
		// point.
		titleLabel.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setText("Aplicaţia Dosare Juridice");

		versionLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// The version is concatenated once, when the dialog is built, so the label does not follow
		// later changes in AppContext.
		versionLabel.setText("Versiunea "
				+ AppContext.getInstance().getVersion());

		// The red text and hand cursor mark the thanks line as clickable.
		thanksLabel
				.setForeground(new java.awt.Color(255, 0, 0));
		thanksLabel.setHorizontalAlignment(SwingConstants.CENTER);
		thanksLabel
				.setCursor(new Cursor(Cursor.HAND_CURSOR));
		// The text is rendered as HTML, so the anchor is only displayed; the mouse listener added
		// next is what reacts to a press anywhere on the label.
		thanksLabel.setText("<html><center>Mulţumim site-ului <a href='http://portal.just.ro'>www.portal.just.ro</a><br />"
						+ "fără ajutorul căruia nu am fi putut să vă punem <br />la dispoziţie această aplicaţie</center></p></html>");
		thanksLabel.addMouseListener(new java.awt.event.MouseAdapter() {
			public final void mousePressed(java.awt.event.MouseEvent evt) {
				// This is a static call, so it needs no controller to have been set.
				WebLinksPresenter.openPortalPage();
			}
		});

		// The three rows are stacked top to bottom in the order they are added below: first row,
		// feedback row, license row.
		linksPanel.setLayout(new BoxLayout(linksPanel, BoxLayout.Y_AXIS));

		facebookPanel.setBackground(new java.awt.Color(255, 255, 255));
		// A 1-pixel light grey line border, with rounded corners because the third argument is
		// true, outlines each link row.
		facebookPanel.setBorder(new LineBorder(new java.awt.Color(204, 204,
				204), 1, true));
		// The listener is on the row panel rather than the label, and it calls a static method, so
		// it does not depend on the controller field.
		facebookPanel.addMouseListener(new java.awt.event.MouseAdapter() {
			public final void mousePressed(java.awt.event.MouseEvent evt) {
				WebLinksPresenter.openFacebookPage();
			}
		});

		facebookLabel.setBackground(new java.awt.Color(255, 255, 255));
		facebookLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
		facebookLabel.setIcon(new javax.swing.ImageIcon(getClass()
				.getResource("/com/norbetro/dosarejuridice/resources/about_facebook.png"))); // NOI18N
		facebookLabel.setText("Dă-ne Like pe Facebook.");
		// The two empty borders add up to insets of 1+5=6 on top, 1+10=11 on the left, 1+5=6 at
		// the bottom and 1+5=6 on the right, which keeps the icon and text clear of the row's
		// edge.
		facebookLabel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(1, 1, 1, 1),
				BorderFactory.createEmptyBorder(5, 10, 5, 5)));
		facebookLabel.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
		// This leaves 10 pixels between the icon and the text.
		facebookLabel.setIconTextGap(10);
		// A JLabel paints its background only when it is opaque, so without this call the white
		// background set above would not be drawn.
		facebookLabel.setOpaque(true);

		// All three rows load the same arrow icon, which shows at the right end of the row.
		facebookArrow.setIcon(new javax.swing.ImageIcon(getClass()
				.getResource("/com/norbetro/dosarejuridice/resources/about_item_arrow.png"))); // NOI18N
		facebookArrow
				.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));

		GroupLayout facebookPanelLayout = new GroupLayout(
				facebookPanel);
		facebookPanel.setLayout(facebookPanelLayout);
		// Horizontally, the label has a preferred width of 304 and can grow without limit. It is
		// followed by a related gap and then the arrow, which stays at exactly 21 pixels. Any
		// extra width therefore goes to the label.
		facebookPanelLayout
				.setHorizontalGroup(facebookPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								facebookPanelLayout
										.createSequentialGroup()
										.addComponent(
												facebookLabel,
												GroupLayout.DEFAULT_SIZE,
												304, Short.MAX_VALUE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(facebookArrow,
												GroupLayout.PREFERRED_SIZE, 21,
												GroupLayout.PREFERRED_SIZE)));
		// Vertically, the label and arrow are centred on each other, with the label preferring 55
		// pixels. The zero-to-unbounded gap after them takes up any extra height.
		facebookPanelLayout
				.setVerticalGroup(facebookPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								facebookPanelLayout
										.createSequentialGroup()
										.addGroup(
												facebookPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(
																facebookLabel,
																GroupLayout.DEFAULT_SIZE,
																55,
																Short.MAX_VALUE)
														.addComponent(
																facebookArrow,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))
										.addGap(0, 0, Short.MAX_VALUE)));

		linksPanel.add(facebookPanel);

		// The feedback row repeats the first row's colours, border, insets, font, icon gap and
		// layout; only its icon, text and press handler differ.
		feedbackPanel.setBackground(new java.awt.Color(255, 255, 255));
		feedbackPanel.setBorder(new LineBorder(
				new java.awt.Color(204, 204, 204), 1, true));
		feedbackPanel.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				feedbackPanelMousePressed(evt);
			}
		});

		feedbackLabel.setBackground(new java.awt.Color(255, 255, 255));
		feedbackLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
		feedbackLabel.setIcon(new javax.swing.ImageIcon(getClass()
				.getResource("/com/norbetro/dosarejuridice/resources/kedit_36x36.png"))); // NOI18N
		feedbackLabel.setText("Spune-ne părerea ta.");
		feedbackLabel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(1, 1, 1, 1),
				BorderFactory.createEmptyBorder(5, 10, 5, 5)));
		feedbackLabel.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
		feedbackLabel.setIconTextGap(10);
		feedbackLabel.setOpaque(true);

		feedbackArrow.setIcon(new javax.swing.ImageIcon(getClass()
				.getResource("/com/norbetro/dosarejuridice/resources/about_item_arrow.png"))); // NOI18N
		feedbackArrow
				.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));

		GroupLayout feedbackPanelLayout = new GroupLayout(
				feedbackPanel);
		feedbackPanel.setLayout(feedbackPanelLayout);
		feedbackPanelLayout
				.setHorizontalGroup(feedbackPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								feedbackPanelLayout
										.createSequentialGroup()
										.addComponent(
												feedbackLabel,
												GroupLayout.DEFAULT_SIZE,
												304, Short.MAX_VALUE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(feedbackArrow,
												GroupLayout.PREFERRED_SIZE, 21,
												GroupLayout.PREFERRED_SIZE)));
		feedbackPanelLayout
				.setVerticalGroup(feedbackPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								feedbackPanelLayout
										.createSequentialGroup()
										.addGroup(
												feedbackPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(
																feedbackLabel,
																GroupLayout.DEFAULT_SIZE,
																55,
																Short.MAX_VALUE)
														.addComponent(
																feedbackArrow,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))
										.addGap(0, 0, Short.MAX_VALUE)));

		linksPanel.add(feedbackPanel);

		licensePanel.setBackground(new java.awt.Color(255, 255, 255));
		licensePanel.setBorder(new LineBorder(
				new java.awt.Color(204, 204, 204), 1, true));
		// This handler goes through an instance method, because opening the license needs the
		// service held by the controller field.
		licensePanel.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				licensePanelMousePressed(evt);
			}
		});

		licenseLabel.setBackground(new java.awt.Color(255, 255, 255));
		licenseLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
		// The license row has no icon on the left. Its text is red and centred instead, while its
		// insets and icon gap match the other rows.
		licenseLabel.setForeground(new java.awt.Color(255, 0, 0));
		licenseLabel.setHorizontalAlignment(SwingConstants.CENTER);
		licenseLabel.setText("Acord de licenţă");
		licenseLabel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(1, 1, 1, 1),
				BorderFactory.createEmptyBorder(5, 10, 5, 5)));
		licenseLabel.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
		licenseLabel.setIconTextGap(10);
		licenseLabel.setOpaque(true);

		licenseArrow.setIcon(new javax.swing.ImageIcon(getClass()
				.getResource("/com/norbetro/dosarejuridice/resources/about_item_arrow.png"))); // NOI18N
		licenseArrow
				.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));

		GroupLayout licensePanelLayout = new GroupLayout(
				licensePanel);
		licensePanel.setLayout(licensePanelLayout);
		// This row uses the same 304/21 width split and 55-pixel preferred height as the other two
		// rows, so all three line up in the box.
		licensePanelLayout
				.setHorizontalGroup(licensePanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								licensePanelLayout
										.createSequentialGroup()
										.addComponent(
												licenseLabel,
												GroupLayout.DEFAULT_SIZE, 304,
												Short.MAX_VALUE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(licenseArrow,
												GroupLayout.PREFERRED_SIZE, 21,
												GroupLayout.PREFERRED_SIZE)));
		licensePanelLayout
				.setVerticalGroup(licensePanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								licensePanelLayout
										.createSequentialGroup()
										.addGroup(
												licensePanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(
																licenseLabel,
																GroupLayout.DEFAULT_SIZE,
																55,
																Short.MAX_VALUE)
														.addComponent(
																licenseArrow,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))
										.addGap(0, 0, Short.MAX_VALUE)));

		linksPanel.add(licensePanel);

		// The dark background shows only because of setOpaque below; the text colour comes from
		// the HTML font tag.
		copyrightLabel
				.setBackground(new java.awt.Color(35, 35, 35));
		copyrightLabel.setHorizontalAlignment(SwingConstants.CENTER);
		copyrightLabel
				.setText("<html><center><font color='#635d5d'>Copyright © 2013 Exemplu Soft<br>Toate drepturile rezervate</font></center></html>");
		copyrightLabel.setOpaque(true);

		GroupLayout contentPanelLayout = new GroupLayout(
				contentPanel);
		contentPanel.setLayout(contentPanelLayout);
		contentPanelLayout
				.setHorizontalGroup(contentPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								contentPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												contentPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																titleLabel,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(
																versionLabel,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(
																thanksLabel,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(
																iconLabel,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(
																linksPanel,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))
										.addContainerGap())
						.addComponent(copyrightLabel,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		contentPanelLayout
				.setVerticalGroup(contentPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								contentPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(iconLabel)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(titleLabel)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(versionLabel)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(thanksLabel,
												GroupLayout.DEFAULT_SIZE, 5,
												Short.MAX_VALUE)
										.addGap(18, 18, 18)
										.addComponent(linksPanel,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(copyrightLabel,
												GroupLayout.DEFAULT_SIZE, 65,
												Short.MAX_VALUE)));

		// The content panel fills the content pane in both directions, so the dialog's size is the
		// content panel's preferred size.
		GroupLayout layout = new GroupLayout(
				getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(contentPanel,
				GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
				Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(contentPanel,
				GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
				Short.MAX_VALUE));

		// pack computes the size from the preferred sizes of all the layouts above, so it has to
		// come after every layout is set.
		pack();
	}

	/**
	 * Each press builds a new LicenseDialog and LicenseDialogController, passing the service from
	 * this.controller, so setController must have been called first. The local variable named
	 * controller shadows the field, which is why the field is read through this.
	 */
	private void licensePanelMousePressed(java.awt.event.MouseEvent evt) {
		LicenseDialog view = new LicenseDialog();
		LicenseDialogController controller = new LicenseDialogController(
				view, this.controller.getService());
		controller.show();
	}

	private void feedbackPanelMousePressed(java.awt.event.MouseEvent evt) {
		
	}

	/**
	 * Sets the controller that is responsible for handling events.
	 * 
	 * @param controller
	 *            the controller.
	 */
	public final void setController(WebLinksPresenter controller) {
		// The field is read only by licensePanelMousePressed, to get the service; the other link
		// handlers do not use it.
		this.controller = controller;
	}

}
