/*
 * Mutable recurrence rule holder whose clone makes an independent copy through a Gson serialise
 * and parse round trip.
 */
package com.zoho.notebook.nb_reminder.reminder.models

import com.google.gson.Gson
import java.util.Date

class RecurrenceModel() {
    var frequency = ""
    var startDate: Date? = null
    var interval = 0
    var weekDayArray: MutableSet<String> = HashSet()
    var count = 0
    var until: Date? = null
    var monthDayArray: MutableSet<Int> = HashSet()
    var monthlyWeekDayArray: MutableSet<String> = HashSet()
    var selectedMonths: MutableSet<Int> = HashSet()
    var yearlyWeekDayArray: MutableSet<String> = HashSet()
    var monthlyFrequencyMode: Int = 0
    var setPosition: Int = 0

    fun clone(): RecurrenceModel {
        val copy = Gson().toJson(this, RecurrenceModel::class.java)
        val result = Gson().fromJson(copy, RecurrenceModel::class.java)
        // The copied dates are replaced with new Date objects built from the original millisecond
        // time, so they match exactly and share no instance with this model; null dates stay null.
        result.startDate = startDate?.let { Date(it.time) }
        result.until = until?.let { Date(it.time) }
        return result
    }
}
