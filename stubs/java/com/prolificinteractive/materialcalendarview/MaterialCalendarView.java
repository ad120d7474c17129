// Stand-in for material-calendarview 2.x (com.prolificinteractive.materialcalendarview), which no registry here
// serves (only 1.4.3, with another API): a month calendar built from plain Android views. A header with the
// month's name and previous/next arrows, a row of weekday names and a 6x7 grid of day cells; tapping a day
// selects it (single selection, drawn as a circle in the selection colour) and tells the OnDateSelectedListener.
// Days before the state's minimum date are greyed out and can't be picked. Decorators style matching days
// (text spans, a background). Only the members the reminder picker (nb_reminder) calls.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.LocalDate;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Builds the calendar from a header, a weekday row and a fixed grid of day cells, which refresh()
 * redraws whenever the month, selection, minimum date, selection colour or decorators change.
 * Unlike the library's widget, it has no swipe paging between months, so only the arrows and
 * setCurrentDate move it. It also hides the sixth week row in months that don't reach it, where
 * the library by default always keeps six rows.
 */
public class MaterialCalendarView extends LinearLayout {
    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final TextView[] cells = new TextView[ROWS * COLUMNS];
    private final LinearLayout[] rows = new LinearLayout[ROWS];
    private final TextView titleView;
    private final TextView previousView;
    private final TextView nextView;
    private final int firstDayOfWeekIso;
    private final ColorStateList textColors;

    private LocalDate currentMonth = LocalDate.now().withDayOfMonth(1);
    private CalendarDay selectedDate;
    private CalendarDay minimumDate;
    private int selectionColor;
    private OnDateSelectedListener listener;
    private State state = new State(null);

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    /**
     * attrs go only to LinearLayout, and colours come from the theme's textColorPrimary and
     * colorAccent (with fixed fallbacks); the library's mcv_ XML attributes are ignored here.
     */
    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary, android.R.attr.colorAccent});
        ColorStateList colors = a.getColorStateList(0);
        textColors = colors != null ? colors : ColorStateList.valueOf(Color.BLACK);
        selectionColor = a.getColor(1, 0xFF2196F3);
        a.recycle();
        int calendarFirst = Calendar.getInstance().getFirstDayOfWeek();
        // java.util.Calendar counts Sunday = 1 .. Saturday = 7; ISO (threetenbp) counts Monday = 1 .. Sunday = 7.
        firstDayOfWeekIso = calendarFirst == Calendar.SUNDAY ? 7 : calendarFirst - 1;

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        previousView = headerArrow(context, "\u2039");
        nextView = headerArrow(context, "\u203A");
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(textColors);
        header.addView(previousView, new LayoutParams(dp(48), dp(48)));
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(nextView, new LayoutParams(dp(48), dp(48)));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        previousView.setOnClickListener(v -> showMonth(currentMonth.minusMonths(1)));
        nextView.setOnClickListener(v -> showMonth(currentMonth.plusMonths(1)));

        LinearLayout weekdays = new LinearLayout(context);
        weekdays.setOrientation(HORIZONTAL);
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int i = 0; i < COLUMNS; i++) {
            int iso = (firstDayOfWeekIso - 1 + i) % 7 + 1;
            int calendarIndex = iso == 7 ? Calendar.SUNDAY : iso + 1;
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setTextColor(textColors.withAlpha(150));
            label.setText(names[calendarIndex]);
            weekdays.addView(label, new LayoutParams(0, dp(32), 1f));
        }
        addView(weekdays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int r = 0; r < ROWS; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (int c = 0; c < COLUMNS; c++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                row.addView(cell, new LayoutParams(0, dp(40), 1f));
                cells[r * COLUMNS + c] = cell;
            }
            rows[r] = row;
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        refresh();
    }

    private TextView headerArrow(Context context, String text) {
        TextView arrow = new TextView(context);
        arrow.setGravity(Gravity.CENTER);
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        arrow.setTextColor(textColors);
        arrow.setText(text);
        return arrow;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        refresh();
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    /** Selects the day (null clears the selection) without telling the listener; the shown month stays. */
    public void setSelectedDate(CalendarDay date) {
        selectedDate = date;
        refresh();
    }

    /** Shows the month of the given day. */
    public void setCurrentDate(CalendarDay date) {
        if (date != null) {
            showMonth(date.getDate().withDayOfMonth(1));
        }
    }

    public void addDecorator(DayViewDecorator decorator) {
        if (decorator != null) {
            decorators.add(decorator);
            refresh();
        }
    }

    public State state() {
        return state;
    }

    private void showMonth(LocalDate firstOfMonth) {
        if (minimumDate != null && firstOfMonth.isBefore(minimumDate.getDate().withDayOfMonth(1))) {
            firstOfMonth = minimumDate.getDate().withDayOfMonth(1);
        }
        currentMonth = firstOfMonth;
        refresh();
    }

    private boolean isEnabled(CalendarDay day) {
        return minimumDate == null || !day.isBefore(minimumDate);
    }

    private void onDayTapped(CalendarDay day) {
        if (!isEnabled(day)) {
            return;
        }
        selectedDate = day;
        refresh();
        if (listener != null) {
            listener.onDateSelected(this, day, true);
        }
    }

    private void refresh() {
        titleView.setText(new SimpleDateFormat("LLLL yyyy", Locale.getDefault())
                .format(new java.util.GregorianCalendar(currentMonth.getYear(), currentMonth.getMonthValue() - 1, 1).getTime()));
        boolean canGoBack = minimumDate == null || currentMonth.isAfter(minimumDate.getDate().withDayOfMonth(1));
        previousView.setEnabled(canGoBack);
        previousView.setAlpha(canGoBack ? 1f : 0.3f);

        int offset = (currentMonth.getDayOfWeek().getValue() - firstDayOfWeekIso + 7) % 7;
        int length = currentMonth.lengthOfMonth();
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int dayOfMonth = i - offset + 1;
            if (dayOfMonth < 1 || dayOfMonth > length) {
                cell.setText("");
                cell.setBackground(null);
                cell.setOnClickListener(null);
                cell.setClickable(false);
                continue;
            }
            CalendarDay day = CalendarDay.from(currentMonth.withDayOfMonth(dayOfMonth));
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) {
                    decorator.decorate(facade);
                }
            }
            SpannableString text = new SpannableString(String.valueOf(dayOfMonth));
            for (Object span : facade.getSpans()) {
                text.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            boolean selected = day.equals(selectedDate);
            boolean enabled = isEnabled(day);
            cell.setText(text);
            cell.setTextColor(selected ? ColorStateList.valueOf(Color.WHITE)
                    : enabled ? textColors : textColors.withAlpha(97));
            cell.setBackground(cellBackground(facade.getBackgroundDrawable(), selected));
            cell.setOnClickListener(enabled ? v -> onDayTapped(day) : null);
            cell.setClickable(enabled);
        }
        // The sixth row is shown only for months that reach into it.
        rows[ROWS - 1].setVisibility(offset + length > (ROWS - 1) * COLUMNS ? View.VISIBLE : View.GONE);
    }

    private Drawable cellBackground(Drawable decoration, boolean selected) {
        List<Drawable> layers = new ArrayList<>();
        if (decoration != null) {
            Drawable.ConstantState constantState = decoration.getConstantState();
            layers.add(constantState != null ? constantState.newDrawable().mutate() : decoration);
        }
        if (selected) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(selectionColor);
            layers.add(circle);
        }
        if (layers.isEmpty()) {
            return null;
        }
        LayerDrawable layered = new LayerDrawable(layers.toArray(new Drawable[0]));
        int inset = dp(2);
        for (int i = 0; i < layers.size(); i++) {
            layered.setLayerInset(i, inset, inset, inset, inset);
            layered.setLayerGravity(i, Gravity.CENTER);
            layered.setLayerSize(i, dp(36), dp(36));
        }
        return layered;
    }

    /** The calendar's range settings; edit() gives a builder whose commit() applies them. */
    public class State {
        final CalendarDay minimumDate;

        State(CalendarDay minimumDate) {
            this.minimumDate = minimumDate;
        }

        public StateBuilder edit() {
            return new StateBuilder(this);
        }
    }

    public class StateBuilder {
        private CalendarDay minimumDate;

        StateBuilder(State from) {
            this.minimumDate = from.minimumDate;
        }

        public StateBuilder setMinimumDate(CalendarDay date) {
            this.minimumDate = date;
            return this;
        }

        /**
         * Only the minimum date is kept; the library's StateBuilder also carries a maximum date,
         * the first day of the week and a display mode, none of which this builder takes.
         */
        public void commit() {
            state = new State(minimumDate);
            MaterialCalendarView.this.minimumDate = minimumDate;
            // A selection before the new minimum is dropped, as the library does.
            if (selectedDate != null && minimumDate != null && selectedDate.isBefore(minimumDate)) {
                selectedDate = null;
            }
            showMonth(currentMonth);
        }
    }
}
