/*
 * Builds the application's main window: a grid of six buttons, a notifications list, a table of
 * upcoming sessions, a status label with a progress bar, and two menus. Every button and menu item
 * is wired to a small listener in this package that is given this frame. The static show methods
 * each build a new dialog and presenter from the shared controller's service. The controller field
 * is set after construction through setController and read only when a user acts, so it must be
 * set before the window takes input. Closing and minimizing go through registered listeners rather
 * than default frame behaviour.
 */
package com.norbetro.dosarejuridice.gui;

import com.norbetro.dosarejuridice.business.HelpObject;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;

/**
 * The main window.
 *
 */
public final class MainFrame extends JFrame
{
    /**
     * Builds the main window.
     */
    public MainFrame()
    {
        // A JFrame creates its root pane in its own constructor, so the help topic can be attached
        // here, before initComponents builds any children.
        final HelpObject helpObject = HelpObject.getInstance();
        helpObject.enableHelp( "administrare", rootPane );

        initComponents();
    }

    /**
     * Initializes the window's components.
     */
    private void initComponents( )
    {
        // All components are created first and configured afterwards, so every field is non-null
        // by the time a layout or listener below refers to it.
        popupMenu = new javax.swing.JPopupMenu();
        doneAppointmentItem = new javax.swing.JMenuItem();
        notDoneAppointmentItem = new javax.swing.JMenuItem();
        cancelledAppointmentItem = new javax.swing.JMenuItem();
        notificationRenderer = new com.norbetro.dosarejuridice.render.NotificationCellRenderer();
        tableModel = new com.norbetro.dosarejuridice.table.SedintaTableModel();
        mainPanel = new javax.swing.JPanel();
        buttonPanel = new javax.swing.JPanel();
        searchButton = new javax.swing.JButton();
        calendarButton = new javax.swing.JButton();
        myCasesButton = new javax.swing.JButton();
        priceListButton = new javax.swing.JButton();
        suggestionsButton = new javax.swing.JButton();
        settingsButton = new javax.swing.JButton();
        leftPanel = new javax.swing.JPanel();
        notificationsScroll = new javax.swing.JScrollPane();
        notificationsList = new javax.swing.JList();
        separator = new javax.swing.JSeparator();
        upcomingScroll = new javax.swing.JScrollPane();
        upcomingTable = new javax.swing.JTable();
        progressBar = new javax.swing.JProgressBar();
        infoLabel = new javax.swing.JLabel();
        menuBar = new javax.swing.JMenuBar();
        optionsMenu = new javax.swing.JMenu();
        syncItem = new javax.swing.JMenuItem();
        deleteAllItem = new javax.swing.JMenuItem();
        helpMenu = new javax.swing.JMenu();
        verifyLicenseItem = new javax.swing.JMenuItem();
        checkVersionItem = new javax.swing.JMenuItem();
        aboutItem = new javax.swing.JMenuItem();

        // Of the three appointment items, only the first gets a listener, and that listener takes
        // no action.
        doneAppointmentItem.setText("Programare Efectuata");
        doneAppointmentItem.addActionListener(new com.norbetro.dosarejuridice.gui.NoOpActionListener(this));
        popupMenu.add(doneAppointmentItem);

        notDoneAppointmentItem.setText("Programare Neefectuata");
        popupMenu.add(notDoneAppointmentItem);

        cancelledAppointmentItem.setText("Programare Anulata");
        popupMenu.add(cancelledAppointmentItem);

        notificationRenderer.setText("notificareRenderer1");

        // With DO_NOTHING_ON_CLOSE, the title-bar close button on its own leaves the window open;
        // what happens is decided by the window listener added two lines below.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Meniu Principal - Aplica\u0163ia Dosare Juridice");
        addWindowListener(new com.norbetro.dosarejuridice.gui.MainWindowCloseAdapter(this));

        // Font style 1 is Font.BOLD; all six buttons use this same bold 11-point face.
        searchButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        // getResource returns null for a missing path and ImageIcon then throws
        // NullPointerException, so every icon path in this method must be on the classpath or the
        // frame cannot be built.
        searchButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/cautare_dosar_64x64.png"))); // NOI18N
        searchButton.setText("C\u0103utare dosar");
        searchButton.setToolTipText("C\u0103utare dosar");
        searchButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        // Only the search and suggestions buttons get a 111 by 91 minimum and maximum. In the
        // layout below, their maximum becomes PREFERRED_SIZE, so their width ranges from 111 to
        // 127 pixels.
        searchButton.setMaximumSize(new java.awt.Dimension(111, 91));
        searchButton.setMinimumSize(new java.awt.Dimension(111, 91));
        searchButton.setPreferredSize(new java.awt.Dimension(127, 91));
        searchButton.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/cautare_dosar_pressed_64x64.png"))); // NOI18N
        searchButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/cautare_dosar_selected_64x64.png"))); // NOI18N
        searchButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Each button listener receives this frame so it can reach the controller field when
        // clicked.
        searchButton.addActionListener(new com.norbetro.dosarejuridice.gui.ShowSearchDialogListener(this));

        calendarButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        calendarButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/config_date_64x64.png"))); // NOI18N
        calendarButton.setText("Calendar");
        calendarButton.setToolTipText("Calendar sedinte/activitati");
        calendarButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        calendarButton.setPreferredSize(new java.awt.Dimension(127, 91));
        calendarButton.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/config_date_pressed_64x64.png"))); // NOI18N
        calendarButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/config_date_selected_64x64.png"))); // NOI18N
        calendarButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        calendarButton.addActionListener(new com.norbetro.dosarejuridice.gui.ShowCalendarDialogListener(this));

        myCasesButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        myCasesButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/dosarele_mele_64x64.png"))); // NOI18N
        myCasesButton.setText("Dosarele mele");
        myCasesButton.setToolTipText("Dosarele mele");
        myCasesButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        myCasesButton.setPreferredSize(new java.awt.Dimension(127, 91));
        myCasesButton.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/dosarele_mele_pressed_64x64.png"))); // NOI18N
        myCasesButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/dosarele_mele_selected_64x64.png"))); // NOI18N
        myCasesButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        myCasesButton.addActionListener(new com.norbetro.dosarejuridice.gui.ShowMyCasesDialogListener(this));

        priceListButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        priceListButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/wallet_64x64.png"))); // NOI18N
        priceListButton.setText("List\u0103 pre\u0163uri");
        priceListButton.setToolTipText("List\u0103 pre\u0163uri");
        priceListButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        priceListButton.setPreferredSize(new java.awt.Dimension(127, 91));
        priceListButton.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/wallet_pressed_64x64.png"))); // NOI18N
        priceListButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/wallet_selected_64x64.png"))); // NOI18N
        priceListButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        priceListButton.addActionListener(new com.norbetro.dosarejuridice.gui.ShowPriceListDialogListener(this));

        suggestionsButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        suggestionsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/sugestii_64x64.png"))); // NOI18N
        suggestionsButton.setText("Sugestii");
        suggestionsButton.setToolTipText("Sugestii");
        suggestionsButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        suggestionsButton.setMaximumSize(new java.awt.Dimension(111, 91));
        suggestionsButton.setMinimumSize(new java.awt.Dimension(111, 91));
        suggestionsButton.setPreferredSize(new java.awt.Dimension(127, 91));
        suggestionsButton.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/sugestii_pressed_64x64.png"))); // NOI18N
        suggestionsButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/sugestii_selected_64x64.png"))); // NOI18N
        suggestionsButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        suggestionsButton.addActionListener(new com.norbetro.dosarejuridice.gui.ShowSuggestionsDialogListener(this));

        settingsButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        settingsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/setari_64x64.png"))); // NOI18N
        settingsButton.setText("Set\u0103ri aplica\u0163ie");
        settingsButton.setToolTipText("Set\u0103ri aplica\u0163ie");
        settingsButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        settingsButton.setPreferredSize(new java.awt.Dimension(127, 91));
        settingsButton.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/setari_pressed_64x64.png"))); // NOI18N
        settingsButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/setari_selected_64x64.png"))); // NOI18N
        settingsButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        settingsButton.addActionListener(new com.norbetro.dosarejuridice.gui.ShowSettingsDialogListener(this));

        // Horizontally there are three columns: search over settings, my cases over price list,
        // then calendar over suggestions. The second column follows the first after 3 pixels, and
        // the third is offset by 6 pixels for calendar or the related gap for suggestions. The
        // trailing gap grows without limit, so spare width stays to the right of the grid.
        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(buttonPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(searchButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(settingsButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(3, 3, 3)
                .addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(priceListButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(myCasesButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(buttonPanelLayout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(suggestionsButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(buttonPanelLayout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addComponent(calendarButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The top row holds search, my cases and calendar at their preferred heights. The bottom
        // row holds settings, price list and suggestions at exactly 94 pixels, since minimum,
        // preferred and maximum all resolve to 94.
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(calendarButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(myCasesButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(searchButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(settingsButton, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                    .addComponent(priceListButton, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                    .addComponent(suggestionsButton, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Style 1 is bold at 18 points; the session table's border below uses 16.
        notificationsScroll.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "List\u0103 notific\u0103ri", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Serif", 1, 18))); // NOI18N

        // RGB 240,240,240 gives the list a light grey background.
        notificationsList.setBackground(new java.awt.Color(240, 240, 240));
        // The renderer's width is set only at the end of initComponents, once pack has sized the
        // left panel.
        notificationsList.setCellRenderer(notificationRenderer);
        notificationsScroll.setViewportView(notificationsList);

        // The notifications pane is held at 350 pixels wide and pushed to the right edge by a gap
        // that grows from 0 without limit. Vertically it prefers 213 pixels and can grow.
        GroupLayout leftPanelLayout = new GroupLayout(leftPanel);
        leftPanel.setLayout(leftPanelLayout);
        leftPanelLayout.setHorizontalGroup(
            leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, leftPanelLayout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(notificationsScroll, GroupLayout.PREFERRED_SIZE, 350, GroupLayout.PREFERRED_SIZE))
        );
        leftPanelLayout.setVerticalGroup(
            leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(notificationsScroll, GroupLayout.DEFAULT_SIZE, 213, Short.MAX_VALUE)
        );

        upcomingScroll.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "List\u0103 \u015fedin\u0163e viitoare", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Serif", 1, 16))); // NOI18N

        // Setting the model creates the table's columns from it, which the renderer lines after
        // pack depend on.
        upcomingTable.setModel(tableModel);
        // Mouse clicks on the session table go to this adapter, which, like the other listeners,
        // is given the frame.
        upcomingTable.addMouseListener(new com.norbetro.dosarejuridice.gui.TableMouseAdapter(this));
        upcomingScroll.setViewportView(upcomingTable);

        progressBar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        progressBar.setForeground(new java.awt.Color(0, 0, 0));
        // String painting draws the progress text on the bar; SyncActionListener hands this bar to
        // the sync controller.
        progressBar.setStringPainted(true);

        infoLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        // Red bold text; SyncActionListener passes this label to the sync controller as its status
        // label.
        infoLabel.setForeground(new java.awt.Color(255, 0, 0));
        infoLabel.setText("Informatii Aplicatie");

        // The session pane prefers 835 pixels and grows with the window. The button panel and left
        // panel share a row, with a flexible gap keeping the left panel at the right edge. The
        // bottom row gives the label all spare width beside a 246-pixel progress bar, 18 pixels
        // away.
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(upcomingScroll, GroupLayout.DEFAULT_SIZE, 835, Short.MAX_VALUE)
                    .addComponent(separator)
                    .addGroup(GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                        .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(leftPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                        .addComponent(infoLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(18, 18, 18)
                        .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, 246, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // The button and left panels keep their preferred heights, so any extra height goes to the
        // session pane, which prefers 332. The last row lines up the label and progress bar on
        // their text baselines.
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(leftPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(separator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(upcomingScroll, GroupLayout.DEFAULT_SIZE, 332, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(infoLabel))
                .addContainerGap())
        );

        optionsMenu.setText("Op\u0163iuni");

        syncItem.setText("Sincronizare date");
        // The two options items each get a listener that reads the controller only when chosen.
        syncItem.addActionListener(new com.norbetro.dosarejuridice.gui.SyncActionListener(this));
        optionsMenu.add(syncItem);

        deleteAllItem.setText("\u015fterge toate dosarele");
        deleteAllItem.addActionListener(new com.norbetro.dosarejuridice.gui.DeleteAllActionListener(this));
        optionsMenu.add(deleteAllItem);

        menuBar.add(optionsMenu);

        helpMenu.setText("Ajutor");

        verifyLicenseItem.setText("Verific\u0103 licen\u0163a");
        // Each help item gets its own listener with this frame.
        verifyLicenseItem.addActionListener(new com.norbetro.dosarejuridice.gui.VerifyLicenseActionListener(this));
        helpMenu.add(verifyLicenseItem);

        checkVersionItem.setText("Verifica versiune noua");
        // This item is hidden further down, so its listener cannot be reached from the menu while
        // it stays hidden.
        checkVersionItem.addActionListener(new com.norbetro.dosarejuridice.gui.CheckUpdateActionListener(this));
        helpMenu.add(checkVersionItem);

        aboutItem.setText("Despre");
        aboutItem.addActionListener(new com.norbetro.dosarejuridice.gui.AboutActionListener(this));
        helpMenu.add(aboutItem);

        menuBar.add(helpMenu);

        setJMenuBar(menuBar);

        // The main panel fills the content pane in both directions, without a size limit.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack lays the frame out at preferred sizes; this gives leftPanel the width read at the
        // end of this method.
        pack();

        // getColumn throws ArrayIndexOutOfBoundsException if the model has fewer than six columns,
        // so these indices require at least six. Column 5 gets the court renderer and column 4 the
        // bold renderer.
        upcomingTable
            .getColumnModel()
            .getColumn( 5 )
            .setCellRenderer( new com.norbetro.dosarejuridice.render.CourtTableCellRenderer() );
        upcomingTable
            .getColumnModel()
            .getColumn( 4 )
            .setCellRenderer( new com.norbetro.dosarejuridice.render.BoldTableCellRenderer() );

        // On minimize, this listener moves the window to the tray, when the platform supports one.
        addWindowStateListener( new TrayStateListener( this ) );
        // The update-check item stays built and wired but hidden.
        checkVersionItem.setVisible( false );
        // The frame is asked to open maximized in both directions.
        setExtendedState( JFrame.MAXIMIZED_BOTH );

        // The renderer width is the left panel's current width less 45 pixels; for example, a
        // 350-pixel panel gives 305.
        final int listWidth = leftPanel.getWidth() - 45;
        notificationRenderer.setWidth( listWidth );
    }

    /* ----- Getters ----- */

    /**
     * Returns the information label instance.
     */
    public JLabel getInfoLabel( )
    {
        return infoLabel;
    }

    /**
     * Returns the table instance.
     */
    public JTable getUpcomingTable( )
    {
        // Returns the live table, so changes a caller makes show in the window.
        return upcomingTable;
    }

    /**
     * Returns the model's instance containing all upcoming sessions.
     */
    public com.norbetro.dosarejuridice.table.SedintaTableModel getTableModel( )
    {
        // This is the model set on the upcoming-session table during initComponents.
        return tableModel;
    }

    /**
     * Returns the list containing notifications.
     */
    public JList getNotificationsList( )
    {
        // Returns the live list whose cells use the notification renderer.
        return notificationsList;
    }

    /* ----- Setters ----- */

    /**
     * Sets the main window's controller.
     */
    public void setController( final com.norbetro.dosarejuridice.controllers.NotificationsController controller )
    {
        // Listeners and the static show methods read this field only when a user acts. It must be
        // set before the window takes input, or the first click throws NullPointerException.
        this.controller = controller;
    }

    /* ----- Event handlers ----- */

    /**
     * Asks the user to confirm and exits the application on approval.
     */
    static void confirmExit( final MainFrame mainFrame, final WindowEvent event )
    {
        // showConfirmDialog blocks until answered and returns YES_OPTION only for yes, so
        // answering no or closing the dialog leaves the application running.
        final int option = JOptionPane.showConfirmDialog( mainFrame,
            "Dori\u0163i s\u0103 p\u0103r\u0103si\u0163i aplica\u0163ia ?", "Ie\u015fire aplica\u0163ie", JOptionPane.YES_NO_OPTION );
        if( option == JOptionPane.YES_OPTION )
        {
            // Ends the JVM with exit status 5; registered shutdown hooks still run.
            System.exit( 5 );
        }
    }

    /**
     * Opens the case search window.
     */
    static void showSearchDialog( final MainFrame mainFrame, final ActionEvent event )
    {
        // Every show method reads the controller, builds a new dialog, wraps it in a presenter
        // over the controller's service, and shows it. Nothing is kept between calls, so each
        // click creates new instances.
        final com.norbetro.dosarejuridice.controllers.NotificationsController controller = mainFrame.controller;
        // Only the search dialog is built with a null first argument and false as its second; the
        // other dialogs use no-argument constructors.
        final SearchDialog searchDialog = new SearchDialog( null, false );
        final com.norbetro.dosarejuridice.controllers.SearchController presenter =
            new com.norbetro.dosarejuridice.controllers.SearchController( searchDialog, controller.getService( ) );
        presenter.show( );
    }

    /**
     * Opens the calendar window.
     */
    static void showCalendarDialog( final MainFrame mainFrame, final ActionEvent event )
    {
        final com.norbetro.dosarejuridice.controllers.NotificationsController controller = mainFrame.controller;
        final CalendarDialog calendarDialog = new CalendarDialog( );
        // The calendar presenter shares the main controller's service, like the other presenters.
        final com.norbetro.dosarejuridice.controllers.CalendarController presenter =
            new com.norbetro.dosarejuridice.controllers.CalendarController( calendarDialog, controller.getService( ) );
        presenter.show( );
    }

    /**
     * Opens the window listing the user's cases.
     */
    static void showMyCasesDialog( final MainFrame mainFrame, final ActionEvent event )
    {
        final com.norbetro.dosarejuridice.controllers.NotificationsController controller = mainFrame.controller;
        // The user's cases are shown in a CaseSearchDialog driven by DosarListController.
        final CaseSearchDialog myCasesDialog = new CaseSearchDialog( );
        final com.norbetro.dosarejuridice.controllers.DosarListController presenter =
            new com.norbetro.dosarejuridice.controllers.DosarListController( myCasesDialog, controller.getService( ) );
        presenter.show( );
    }

    /**
     * Opens the price list window.
     */
    static void showPriceListDialog( final MainFrame mainFrame, final ActionEvent event )
    {
        final com.norbetro.dosarejuridice.controllers.NotificationsController controller = mainFrame.controller;
        // The price list window is a PricesDialog driven by SubscriptionListController.
        final PricesDialog priceListDialog = new PricesDialog( );
        final com.norbetro.dosarejuridice.controllers.SubscriptionListController presenter =
            new com.norbetro.dosarejuridice.controllers.SubscriptionListController( priceListDialog, controller.getService( ) );
        presenter.show( );
    }

    /**
     * Opens the suggestions window.
     */
    static void showSuggestionsDialog( final MainFrame mainFrame, final ActionEvent event )
    {
        final com.norbetro.dosarejuridice.controllers.NotificationsController controller = mainFrame.controller;
        final SuggestionDialog suggestionsDialog = new SuggestionDialog( );
        // The suggestions window is driven by SuggestionController over the same service.
        final com.norbetro.dosarejuridice.controllers.SuggestionController presenter =
            new com.norbetro.dosarejuridice.controllers.SuggestionController( suggestionsDialog, controller.getService( ) );
        presenter.show( );
    }

    /**
     * Opens the application settings window.
     */
    static void showSettingsDialog( final MainFrame mainFrame, final ActionEvent event )
    {
        final com.norbetro.dosarejuridice.controllers.NotificationsController controller = mainFrame.controller;
        final SettingsDialog settingsDialog = new SettingsDialog( );
        // The settings window is driven by SettingsController over the same service.
        final com.norbetro.dosarejuridice.controllers.SettingsController presenter =
            new com.norbetro.dosarejuridice.controllers.SettingsController( settingsDialog, controller.getService( ) );
        presenter.show( );
    }

    /* ----- Fields ----- */

    com.norbetro.dosarejuridice.controllers.NotificationsController controller;
    private javax.swing.JMenuItem aboutItem;
    private javax.swing.JButton calendarButton;
    private javax.swing.JMenuItem cancelledAppointmentItem;
    private javax.swing.JMenuItem checkVersionItem;
    private javax.swing.JMenuItem deleteAllItem;
    private javax.swing.JMenuItem doneAppointmentItem;
    private javax.swing.JMenu helpMenu;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JButton myCasesButton;
    private javax.swing.JList notificationsList;
    private javax.swing.JMenuItem notDoneAppointmentItem;
    private javax.swing.JScrollPane notificationsScroll;
    private javax.swing.JMenu optionsMenu;
    private javax.swing.JPopupMenu popupMenu;
    private javax.swing.JButton priceListButton;
    private javax.swing.JButton searchButton;
    private javax.swing.JButton settingsButton;
    private javax.swing.JMenuItem syncItem;
    private javax.swing.JButton suggestionsButton;
    private javax.swing.JMenuItem verifyLicenseItem;
    private javax.swing.JPanel buttonPanel;
    /**
     * Package-private, so listeners in this package can use it directly; getInfoLabel returns the
     * same object.
     */
    javax.swing.JLabel infoLabel;
    private javax.swing.JPanel leftPanel;
    private javax.swing.JPanel mainPanel;
    /**
     * Its width is set once, from the left panel, at the end of initComponents.
     */
    private com.norbetro.dosarejuridice.render.NotificationCellRenderer notificationRenderer;
    /**
     * Package-private and without a getter; SyncActionListener reads it directly.
     */
    javax.swing.JProgressBar progressBar;
    private javax.swing.JSeparator separator;
    /**
     * Created in initComponents and set on the upcoming-session table; getTableModel exposes it.
     */
    private com.norbetro.dosarejuridice.table.SedintaTableModel tableModel;
    private javax.swing.JScrollPane upcomingScroll;
    private javax.swing.JTable upcomingTable;

}
