/*
 * Builds a fixed-size month calendar window: a navigation strip with previous and next arrow
 * buttons around a month title, and below it a row of seven weekday headings above an empty 6-by-7
 * grid panel. Arrow clicks go through PrevMonthListener and NextMonthListener, which call
 * previousMonth or nextMonth on the CalendarController stored by setController, so setController
 * must run before either arrow is pressed. No code in this class fills the grid or changes the
 * title after setup; both are handed out through getMonthLabel and getDaysPanel.
 */
package com.norbetro.dosarejuridice.gui;

import com.norbetro.dosarejuridice.business.HelpObject;
import com.norbetro.dosarejuridice.controllers.CalendarController;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

@SuppressWarnings("serial")
public final class CalendarDialog extends JDialog
{

    /**
     * Package-private so the listeners in this package can read it at click time; it stays null
     * until setController is called.
     */
    CalendarController controller;

    /** Creates new form CalendarDialog */
    public CalendarDialog() {
        // Every component is built and laid out first, so the root pane already holds the finished
        // content when it goes to HelpObject.
        initComponents();
        HelpObject.getInstance().enableHelp("calendar", rootPane);
    }

    /**
     * Returns the label itself rather than a copy, so text set through it replaces the fixed month
     * and year written in initComponents.
     */
    public final JLabel getMonthLabel() {
        return monthLabel;
    }

    /**
     * The grid starts with no children; cells added through this getter fill it left to right, top
     * to bottom, Monday column first.
     */
    public final JPanel getDaysPanel() {
        return daysPanel;
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        contentPanel = new JPanel();
        navPanel = new JPanel();
        prevButton = new JButton();
        nextButton = new JButton();
        monthLabel = new JLabel();
        calendarPanel = new JPanel();
        weekdayPanel = new JPanel();
        mondayLabel = new JLabel();
        tuesdayLabel = new JLabel();
        wednesdayLabel = new JLabel();
        thursdayLabel = new JLabel();
        fridayLabel = new JLabel();
        saturdayLabel = new JLabel();
        sundayLabel = new JLabel();
        daysPanel = new JPanel();

        // Closing the window disposes it instead of only hiding it, releasing its native
        // resources.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Calendar \u015fedin\u0163e dosare");
        // With resizing off, the size chosen by pack() at the end of this method is the size the
        // user gets.
        setResizable(false);

        // getResource returns null when the image is not on the classpath, and ImageIcon then
        // fails with NullPointerException, so construction needs both arrow images packaged.
        prevButton.setIcon(new ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/calendar_prev_arrow.png"))); // NOI18N
        // The listener keeps this dialog and reads its controller field on each click, so a
        // controller set after construction is still used.
        prevButton.addActionListener(new PrevMonthListener(this));

        nextButton.setIcon(new ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/calendar_next_arrow.png"))); // NOI18N
        nextButton.addActionListener(new NextMonthListener(this));

        monthLabel.setFont(new Font("Serif", 1, 18));
        monthLabel.setForeground(new Color(204, 0, 0));
        monthLabel.setHorizontalAlignment(SwingConstants.CENTER);
        monthLabel.setText("Februarie 2014");

        GroupLayout navPanelLayout = new GroupLayout(navPanel);
        navPanel.setLayout(navPanelLayout);
        // The label's minimum and maximum are both PREFERRED_SIZE at 383 px, so it never grows or
        // shrinks and the arrows stay put whatever month text is set; only the trailing gap of at
        // least 59 px absorbs extra width.
        navPanelLayout.setHorizontalGroup(
                navPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(navPanelLayout.createSequentialGroup()
                .addGap(53, 53, 53)
                .addComponent(prevButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(monthLabel, GroupLayout.PREFERRED_SIZE, 383, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(nextButton)
                .addContainerGap(59, Short.MAX_VALUE))
        );
        // The CENTER-aligned group keeps both arrow buttons vertically centred on the 18-point
        // title.
        navPanelLayout.setVerticalGroup(
                navPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(navPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(navPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(prevButton)
                .addComponent(monthLabel)
                .addComponent(nextButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // One row of seven cells; with rows non-zero GridLayout derives the column count as ceil(7
        // / 1) = 7 from the seven labels added, Monday first.
        weekdayPanel.setLayout(new GridLayout(1, 7));

        mondayLabel.setFont(new Font("Tahoma", 1, 12));
        mondayLabel.setHorizontalAlignment(SwingConstants.CENTER);
        mondayLabel.setText("Lu");
        weekdayPanel.add(mondayLabel);

        tuesdayLabel.setFont(new Font("Tahoma", 1, 12));
        tuesdayLabel.setHorizontalAlignment(SwingConstants.CENTER);
        tuesdayLabel.setText("Ma");
        weekdayPanel.add(tuesdayLabel);

        wednesdayLabel.setFont(new Font("Tahoma", 1, 12));
        wednesdayLabel.setHorizontalAlignment(SwingConstants.CENTER);
        wednesdayLabel.setText("Mi");
        weekdayPanel.add(wednesdayLabel);

        thursdayLabel.setFont(new Font("Tahoma", 1, 12));
        thursdayLabel.setHorizontalAlignment(SwingConstants.CENTER);
        thursdayLabel.setText("Jo");
        weekdayPanel.add(thursdayLabel);

        fridayLabel.setFont(new Font("Tahoma", 1, 12));
        fridayLabel.setHorizontalAlignment(SwingConstants.CENTER);
        fridayLabel.setText("Vi");
        weekdayPanel.add(fridayLabel);

        saturdayLabel.setFont(new Font("Tahoma", 1, 12));
        saturdayLabel.setHorizontalAlignment(SwingConstants.CENTER);
        saturdayLabel.setText("Sa");
        weekdayPanel.add(saturdayLabel);

        sundayLabel.setFont(new Font("Tahoma", 1, 12));
        sundayLabel.setHorizontalAlignment(SwingConstants.CENTER);
        sundayLabel.setText("Du");
        weekdayPanel.add(sundayLabel);

        daysPanel.setBackground(new Color(255, 255, 255));
        daysPanel.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // GridLayout keeps the 6 rows and ignores the 7, computing columns as ceil(cells / 6);
        // only 42 cells give 7 columns aligned with the weekday headings, while 35 would give 6.
        // Six rows fit any month: 31 days starting on a Sunday need 6 leading blanks plus 31 = 37
        // cells.
        daysPanel.setLayout(new GridLayout(6, 7));

        GroupLayout calendarPanelLayout = new GroupLayout(calendarPanel);
        calendarPanel.setLayout(calendarPanelLayout);
        // Both panels span the same width between the same container gaps, so each weekday heading
        // sits over its grid column.
        calendarPanelLayout.setHorizontalGroup(
                calendarPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(calendarPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(daysPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
                .addGroup(calendarPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(calendarPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(weekdayPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap()))
        );
        // The weekday row is pinned to 36 px at the top and the grid to 380 px at the bottom, with
        // a flexible gap of at least 40 px above the grid so they never overlap; each of the six
        // rows gets about 380 / 6 ≈ 63 px.
        calendarPanelLayout.setVerticalGroup(
                calendarPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, calendarPanelLayout.createSequentialGroup()
                .addContainerGap(40, Short.MAX_VALUE)
                .addComponent(daysPanel, GroupLayout.PREFERRED_SIZE, 380, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
                .addGroup(calendarPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(calendarPanelLayout.createSequentialGroup()
                .addComponent(weekdayPanel, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 395, Short.MAX_VALUE)))
        );

        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
                contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(calendarPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(navPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        contentPanelLayout.setVerticalGroup(
                contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, contentPanelLayout.createSequentialGroup()
                .addComponent(navPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(calendarPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }// </editor-fold>

    // Variables declaration - do not modify
    private javax.swing.JLabel fridayLabel;
    private javax.swing.JLabel mondayLabel;
    private javax.swing.JLabel monthLabel;
    private javax.swing.JButton nextButton;
    private javax.swing.JButton prevButton;
    private javax.swing.JLabel saturdayLabel;
    private javax.swing.JLabel sundayLabel;
    private javax.swing.JLabel thursdayLabel;
    private javax.swing.JLabel tuesdayLabel;
    private javax.swing.JLabel wednesdayLabel;
    private javax.swing.JPanel weekdayPanel;
    private javax.swing.JPanel daysPanel;
    private javax.swing.JPanel calendarPanel;
    private javax.swing.JPanel contentPanel;
    private javax.swing.JPanel navPanel;
    // End of variables declaration

    public final void setController(final CalendarController controller) {
        // Replaces any earlier controller; since both listeners read the field on each click, the
        // next arrow press uses the new one.
        this.controller = controller;
    }

}
