package com.norbetro.dosarejuridice.gui;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import com.norbetro.dosarejuridice.controllers.BaseViewController;
import com.norbetro.dosarejuridice.controllers.SubscriptionListController;

/**
 * A dialog telling the user that the tracking service was deactivated,
 * with a button that opens the subscriptions list.
 * 
 */
public final class SubscriptionsDialog extends JDialog {
	
	/**
	 * A label that tells the user the tracking service was deactivated.
	 */
	private JLabel messageLabel;
	/**
	 * A label with the application copyright.
	 */
	private JLabel copyrightLabel;
	/**
	 * A label with the application icon.
	 */
	private JLabel iconLabel;
	/**
	 * The panel that holds the dialog's content.
	 */
	private JPanel contentPanel;
	/**
	 * Pressing this button runs subscriptionsButtonActionPerformed, which opens the subscriptions
	 * list.
	 */
	private JButton subscriptionsButton;
	/**
	 * The controller that is responsible for handling events
	 */
	BaseViewController controller;

	/**
	 * Constructs a new instance
	 */
	public SubscriptionsDialog() {
		contentPanel = new JPanel();
		messageLabel = new javax.swing.JLabel();
		iconLabel = new javax.swing.JLabel();
		copyrightLabel = new javax.swing.JLabel();
		subscriptionsButton = new javax.swing.JButton();

		// Closing disposes the window, and the title uses the same text as the about dialog.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Despre aplicaţie");
		setResizable(false);

		contentPanel.setBackground(new java.awt.Color(255, 255, 255));

		// The HTML line breaks set where the three lines of the message wrap; the red colour and
		// hand cursor make it stand out.
		messageLabel.setForeground(new java.awt.Color(255, 0, 0));
		messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
		messageLabel.setText("<html>Puteti căuta în continuare informaţii despre dosarele<br /> dumnevoastră dar, serviciul de urmărire a termenelor <br />şi a soluţiilor şedinţelor a fost dezactivat.</html>");
		messageLabel
				.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
		messageLabel.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				messageLabelMousePressed(evt);
			}
		});

		iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// This image is loaded from an absolute classpath path; if it is missing, getResource
		// returns null and building the ImageIcon fails.
		iconLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/com/norbetro/dosarejuridice/resources/ic_launcher.png")));

		copyrightLabel.setBackground(new java.awt.Color(35, 35, 35));
		copyrightLabel.setHorizontalAlignment(SwingConstants.CENTER);
		copyrightLabel
				.setText("<html><center><font color='#635d5d'>Copyright © 2013 Exemplu Soft<br>Toate drepturile rezervate</font></center></html>");
		copyrightLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		copyrightLabel.setOpaque(true);

		// Style 1 is Font.BOLD, so the button text is bold 12 point.
		subscriptionsButton.setFont(new java.awt.Font("Tahoma", 1, 12));
		subscriptionsButton.setText("Listă Abonamente");
		subscriptionsButton
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						subscriptionsButtonActionPerformed(evt);
					}
				});

		javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(
				contentPanel);
		contentPanel.setLayout(contentPanelLayout);
		contentPanelLayout
				.setHorizontalGroup(contentPanelLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								contentPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												contentPanelLayout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING)
														.addComponent(
																messageLabel,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(
																iconLabel,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																333,
																Short.MAX_VALUE))
										.addContainerGap())
						.addComponent(copyrightLabel,
								javax.swing.GroupLayout.DEFAULT_SIZE,
								javax.swing.GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)
						.addGroup(
								javax.swing.GroupLayout.Alignment.TRAILING,
								contentPanelLayout
										.createSequentialGroup()
										.addContainerGap(
												javax.swing.GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addComponent(subscriptionsButton,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												175,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addGap(84, 84, 84)));
		contentPanelLayout
				.setVerticalGroup(contentPanelLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								contentPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(iconLabel)
										.addGap(49, 49, 49)
										.addComponent(
												messageLabel,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												5, Short.MAX_VALUE)
										.addGap(36, 36, 36)
										.addComponent(
												subscriptionsButton,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												47,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addGap(52, 52, 52)
										.addComponent(
												copyrightLabel,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												65,
												javax.swing.GroupLayout.PREFERRED_SIZE)));

		// The content panel fills the content pane in both directions, so the dialog takes the
		// content panel's preferred size.
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(
				getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addComponent(
				contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE,
				javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addComponent(
				contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE,
				javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

		// pack has to come after all the layouts are set, because it reads their preferred sizes.
		pack();
	}

	/**
	 * Each press builds a new PricesDialog and SubscriptionListController. The local variable
	 * named controller shadows the field, so the service is read through this.controller, which
	 * must already have been set.
	 */
	private void subscriptionsButtonActionPerformed(
			java.awt.event.ActionEvent evt) {
		PricesDialog view = new PricesDialog();
		SubscriptionListController controller = new SubscriptionListController(
				view, this.controller.getService());
		controller.show();
	}

	private void messageLabelMousePressed(java.awt.event.MouseEvent evt) {
		
	}

	/**
	 * Sets the controller that is responsible for handling events.
	 * 
	 * @param controller
	 *            the controller.
	 */
	public final void setController(BaseViewController controller) {
		// The field is read only by the button handler, to get the service.
		this.controller = controller;
	}

}
