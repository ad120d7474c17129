package com.zoho.notebook.nb_reminder.reminder.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.TimePicker
import java.util.Calendar
import java.util.Date

/**
 * Time picker of the reminder screen that also gives the picked time as a date of today.
 */
class CustomTimePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TimePicker(context, attrs, defStyleAttr) {

    fun getDate(): Date = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time
}
