// Stand-in for material-calendarview 2.x (see CalendarDay): what decorators set on a day cell (text spans,
// a background); MaterialCalendarView applies it to the cell.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class DayViewFacade {
    private final List<Object> spans = new ArrayList<>();
    private Drawable backgroundDrawable;
    private boolean decorated;

    public void addSpan(Object span) {
        if (span != null) {
            spans.add(span);
            decorated = true;
        }
    }

    public void setBackgroundDrawable(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Cannot be null");
        }
        backgroundDrawable = drawable;
        decorated = true;
    }

    public boolean isDecorated() {
        return decorated;
    }

    public void setDecorated(boolean decorated) {
        this.decorated = decorated;
    }

    List<Object> getSpans() {
        return spans;
    }

    Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }
}
