package com.zoho.notebook.activities

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Date

open class DateComparator : Comparator<Date> {

    /**
     * Dates are compared as their yyyy/MM/dd text, so times within a day are ignored and the order
     * of that text is the order of the days. If either date is null, the result is always -1.
     */
    override fun compare(date1: Date?, date2: Date?): Int {
        return if (date1 != null && date2 != null) {
            DATE_FORMAT.format(date1).compareTo(DATE_FORMAT.format(date2))
        } else {
            return -1
        }
    }

    companion object {
        val DATE_FORMAT: DateFormat = SimpleDateFormat("yyyy/MM/dd")
    }
}
