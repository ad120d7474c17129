/*
 * Highlights today's cell in a material calendar view by giving it a grey circle-outline
 * background; the date it matches is captured once, when the decorator is built.
 */
package com.zoho.notebook.nb_reminder.reminder.utils

import android.content.Context
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.zoho.notebook.nb_reminder.R
import org.threeten.bp.LocalDate

class OneDayDecorator(val context: Context) : DayViewDecorator {
    /**
     * Fixed at construction, so a decorator kept alive past midnight still marks the earlier day
     * until it is recreated.
     */
    val date:CalendarDay = CalendarDay.from(LocalDate.now())

    override fun shouldDecorate(day: CalendarDay?): Boolean {
        // A null day makes the safe call yield null, and the non-null assertion then throws.
        return day?.equals(date)!!
    }

    override fun decorate(view: DayViewFacade?) {
        view?.run {
            val drawable = context.resources.getDrawable(R.drawable.circle_outline_grey)
                ?: throw IllegalArgumentException("Cannot be null")
            setBackgroundDrawable(drawable)
            isDecorated = true
        }
    }
}
