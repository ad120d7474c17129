// Stand-in for material-calendarview 2.x (see CalendarDay): called when the user taps a day.
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
