/*
 * Styles every calendar day that falls before a given date with the PastDay text appearance, so
 * earlier days look different from the rest.
 */
package com.zoho.notebook.nb_reminder.reminder.utils

import android.content.Context
import android.text.style.TextAppearanceSpan
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.zoho.notebook.nb_reminder.R

class PastDayDecorator(val context: Context, val date:CalendarDay) : DayViewDecorator {

    override fun shouldDecorate(day: CalendarDay?): Boolean {
        // The comparison is strict, so the given date itself is not styled; a null day throws.
        return day!!.isBefore(date)
    }

    override fun decorate(view: DayViewFacade?) {
        view!!.addSpan(TextAppearanceSpan(context, R.style.PastDay))
    }
}
