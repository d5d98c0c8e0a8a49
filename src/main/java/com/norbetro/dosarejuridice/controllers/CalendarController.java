/*
 * Shows a six-week grid of days starting on a Monday, with days outside the shown month greyed,
 * today highlighted and a badge on each day that has hearings. initView stores the current moment
 * and shows its month, while previousMonth and nextMonth move the month with year wrap and redraw.
 * Each redraw rebuilds the panel from buildDayList and then matches every label against the
 * hearing counts.
 */
package com.norbetro.dosarejuridice.controllers;

import hirondelle.date4j.DateTime;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.customswingcomponents.DayLabel;
import com.norbetro.dosarejuridice.domain.DayKey;
import com.norbetro.dosarejuridice.gui.CalendarDialog;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JPanel;

public final class CalendarController extends BaseDialogController {
    private JPanel calendarPanel;
    /**
     * month is 1-based, unlike Calendar.MONTH, and the navigation methods keep it within 1..12 so
     * that monthNames[month-1] stays in range.
     */
    private int month = 1;
    private int year = 0;
    private String[] monthNames = {"Ianuarie","Februarie","Martie","Aprilie","Mai","Iunie",
        "Iulie","August","Septembrie","Octombrie","Noiembrie","Decembrie"};
    /**
     * Set once in initView. The today highlight compares against it, so the highlight does not
     * move on if the dialog stays open past midnight.
     */
    private Calendar calendar;

    public CalendarController(CalendarDialog window, AppContext service) {
        super(window, service);
        window.setController(this);
    }
    
    @Override
    public final void initView() {
        getWindow();
        
        calendar = Calendar.getInstance();
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        refreshCalendar();
    }
    
    private void refreshCalendar(){
        CalendarDialog view = (CalendarDialog) getWindow();

    view.getMonthLabel().setText(monthNames[month-1] + " " + year);
    
    calendarPanel = view.getDaysPanel();
    // Emptying the panel first lets each navigation replace the grid instead of appending another
    // set of labels.
    calendarPanel.removeAll();
    ArrayList<DateTime> dayList = buildDayList(month, year, 2, true);
    for (DateTime day : dayList) {
        DayLabel label = new DayLabel(day, -1);
        if(day.getMonth() != month) label.setForeground(new Color(153, 153, 153));
        else if(day.getMonth() == (calendar.get(Calendar.MONTH) + 1)
                && day.getDay() == calendar.get(Calendar.DATE)
                && day.getYear() == calendar.get(Calendar.YEAR)) {
            label.setBackground(Color.RED);
            label.setForeground(Color.WHITE);
        }
        view.getDaysPanel().add(label);
    }
    
    List daysContainingHearings = getService().getDataCache().getHearingService().getHearingCounts();
    for (int i=0; i < calendarPanel.getComponentCount(); i++) {
        DayLabel day = (DayLabel) calendarPanel.getComponent(i);
        // The lookup depends on DayKey equality matching by date. The count then comes from the
        // matching element's getHearingCount.
        int idx = daysContainingHearings.indexOf(new DayKey(day.getDate()));
        if(idx != -1) day.setBadgeCount(((DayKey) daysContainingHearings.get(idx)).getHearingCount());
    }
    
    calendarPanel.revalidate();
    calendarPanel.validate();
    }
    
    private static ArrayList buildDayList(int aMonth, int aFullYear, int aNumLeadingDays, boolean aIncludeTrailingDays){
    ArrayList result = new ArrayList<>();
    DateTime currentMonth = new DateTime(aFullYear, aMonth, 1, 0, 0, 0, 0);
    DateTime lastDayOfTheMonth = currentMonth.plusDays( currentMonth.getNumDaysInMonth() - 1 );
    
    //leading days, for the 'start month', before the first day proper
    int weekDay = currentMonth.getWeekDay(); //eg 1 == Sunday, 2 == Monday
    // date4j numbers Sunday 1 through Saturday 7, and mapping Sunday to 8 makes weeks start on
    // Monday. Example: a month starting on a Wednesday (4) tries offsets 2, 1, 0 and -1, and only
    // the first two land before the 1st, adding Monday and Tuesday. A Sunday start adds six days
    // and a Monday start adds none.
    if ( weekDay < 2 ) weekDay = weekDay + 7;
    while (weekDay > 0){
      DateTime potentialLeadingDay = currentMonth.minusDays( (weekDay-2) );
      if ( potentialLeadingDay.lt(currentMonth) ) {
        result.add( potentialLeadingDay );
      }
      --weekDay;
    }
    
    //main month days
    for (int idx = 0; idx < lastDayOfTheMonth.getDay(); ++ idx){
      result.add( currentMonth.plusDays(idx) );
    }

    // Trailing days run up to and including the next Sunday, closing the last week.
    if ( aIncludeTrailingDays && ( lastDayOfTheMonth.getWeekDay() != 1 ) ){
      //add trailing days for a complete week, if necessary
      int idx = 1;
      DateTime potentialTrailingDay = null;
      do {
        potentialTrailingDay = lastDayOfTheMonth.plusDays( idx );
        result.add( potentialTrailingDay );
        ++idx;
      }
      while ( potentialTrailingDay.getWeekDay() !=  1 ); //  Sunday
    }
    //add enough trailing days so its exactly 6 weeks (42 boxes)
    int size = result.size();
    // Because the list starts on a Monday and ends on a Sunday, it holds whole weeks, and whole
    // weeks are appended until there are six. Example: a 28-day February starting on a Monday has
    // 28 days, so 6 - 4 = 2 weeks are added, which is 14 days and 42 in all.
    int daysMissingAtTheEnd = 6 - (size / 7);
    int numDaysToAdd = 7*daysMissingAtTheEnd;
    DateTime lastDayInArray = (DateTime) result.get(result.size()-1);
    for (int i = 1; i <= numDaysToAdd; ++i){
      result.add( lastDayInArray.plusDays(i) );
    }
    
    return result;
  }

    public final void previousMonth() {
        if(month > 1) {
            --month;
        }else{
            month = 12;
            --year;
        }
        refreshCalendar();
    }
    
    public final void nextMonth() {
        if(month < 12) {
            ++month;
        }else{
            month = 1;
            ++year;
        }
        refreshCalendar();
    }
}
