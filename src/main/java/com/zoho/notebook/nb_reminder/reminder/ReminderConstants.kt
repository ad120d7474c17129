/*
 * Collects the constants used to express reminder repetition as iCalendar RRULE text: frequency
 * keywords, two-letter weekday codes and their comma-joined groups, month numbers, and the key
 * prefixes and separator from which rule parts are built.
 */
package com.zoho.notebook.nb_reminder.reminder

object ReminderConstants {

    object MonthlyFrequency {
        const val MONTHLY_EVERY = 0x1
        const val MONTHLY_ON = 0x2
    }

    /**
     * Months are 1-based, unlike the 0-based java.util.Calendar MONTH field, so a value must be
     * shifted before use with Calendar.
     */
    object Months {
        const val JANUARY = 1
        const val FEBRUARY = 2
        const val MARCH = 3
        const val APRIL = 4
        const val MAY = 5
        const val JUNE = 6
        const val JULY = 7
        const val AUGUST = 8
        const val SEPTEMBER = 9
        const val OCTOBER = 10
        const val NOVEMBER = 11
        const val DECEMBER = 12
    }

    object Frequency {
        const val FREQUENCY_NEVER = "NEVER"
        const val FREQUENCY_DAILY = "DAILY"
        const val FREQUENCY_WEEKLY = "WEEKLY"
        const val FREQUENCY_MONTHLY = "MONTHLY"
        const val FREQUENCY_YEARLY = "YEARLY"
    }

    object WeekDays {
        /**
         * This string starts on Sunday, while DAY_LIST starts on Monday.
         */
        const val DAY = "SU,MO,TU,WE,TH,FR,SA"
        const val WEEKDAY = "MO,TU,WE,TH,FR"
        const val WEEKEND = "SA,SU"
        const val SUNDAY = "SU"
        const val MONDAY = "MO"
        const val TUESDAY = "TU"
        const val WEDNESDAY = "WE"
        const val THURSDAY = "TH"
        const val FRIDAY = "FR"
        const val SATURDAY = "SA"
    }

    /**
     * These lists hold the same codes as the WeekDays strings, so membership can be checked
     * without splitting a string.
     */
    val WEEKEND_LIST = listOf(WeekDays.SATURDAY, WeekDays.SUNDAY)
    val WEEKDAY_LIST = listOf(WeekDays.MONDAY, WeekDays.TUESDAY, WeekDays.WEDNESDAY, WeekDays.THURSDAY, WeekDays.FRIDAY)
    val DAY_LIST = listOf(WeekDays.MONDAY, WeekDays.TUESDAY, WeekDays.WEDNESDAY, WeekDays.THURSDAY, WeekDays.FRIDAY, WeekDays.SATURDAY, WeekDays.SUNDAY)

    /**
     * Each prefix already ends in '=', so parts join as prefix plus value, for example "RRULE:" +
     * "FREQ=" + "WEEKLY" + ";" + "BYDAY=" + "MO,WE" gives "RRULE:FREQ=WEEKLY;BYDAY=MO,WE".
     */
    const val RRULE_PREFIX = "RRULE:"
    const val RRULE_FREQUENCY_PREFIX = "FREQ="
    const val RRULE_DTSTART_PREFIX = "DTSTART="
    const val RRULE_COUNT_PREFIX = "COUNT="
    const val RRULE_UNTIL_PREFIX = "UNTIL="
    const val RRULE_INTERVAL_PREFIX = "INTERVAL="
    const val RRULE_BYDAY_PREFIX = "BYDAY="
    const val RRULE_BYMONTH_PREFIX = "BYMONTH="
    const val RRULE_BYMONTHDAY_PREFIX = "BYMONTHDAY="
    const val RRULE_WKSTART_PREFIX = "WKST="
    const val RRULE_BYSETPOS_PREFIX = "BYSETPOS="
    const val RRULE_SEPARATOR = ";"
}
