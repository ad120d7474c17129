// Stand-in for material-calendarview 2.x (see CalendarDay): decides which days get a DayViewFacade's look.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
