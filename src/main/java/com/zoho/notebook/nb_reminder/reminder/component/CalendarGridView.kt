/*
 * Wraps a calendar grid: on construction it inflates a layout whose root must be a
 * CustomCalendarView and adds that view to this frame at its natural size.
 */
package com.zoho.notebook.nb_reminder.reminder.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zoho.notebook.nb_reminder.R
import java.util.ArrayList

class CalendarGridView : FrameLayout {

    private var mContext: Context? = null

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Each constructor stores the context before calling initializeView, because inflation
        // reads mContext and would get null otherwise.
        this.mContext = context
        initializeView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.mContext = context
        initializeView()
    }

    constructor(context: Context) : super(context) {
        this.mContext = context
        initializeView()
    }

    fun initializeView() {
        // Inflating with a null parent drops the layout root's own size attributes, so the
        // wrap-content params passed to addView replace them.
        val view = LayoutInflater.from(mContext).inflate(R.layout.calendar_view_grid, null)
        val calendarView = view as CustomCalendarView
        val dateList = ArrayList<CustomDate>()
        for (i in 1..31) {
            val customDate = CustomDate(i)
            dateList.add(customDate)
        }
        addView(calendarView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    data class CustomDate(var date: Int, var isSelected: Boolean = false)
}
