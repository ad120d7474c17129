/*
 * Converts between Date values, epoch milliseconds and text in fixed patterns, and computes
 * calendar-day, hour and minute gaps between dates. Every method builds its own Calendar or
 * SimpleDateFormat, so calls share no state and need no order. Most parsers log a failed parse
 * through Log and return null instead of throwing. The relative-date label in
 * getDateAsStringForSnapshot takes its day count from getDiffDays, and shouldInvalidateCache takes
 * its day count from getDayDifference, which runs daysBetween.
 */
package com.zoho.notebook.nb_core.utils

import android.content.Context
import android.text.TextUtils
import com.zoho.notebook.nb_core.R
import com.zoho.notebook.nb_core.log.Log
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

object DateUtils {

    /**
     * Server timestamp pattern with a numeric zone offset such as +0000; the sending and parsing
     * methods below share it.
     */
    const val FORMAT_NOTEBOOK_SERVER = "yyyy-MM-dd'T'HH:mm:ssZ"
    /**
     * The same server pattern without an offset, so text parsed with it is read in the device's
     * default time zone.
     */
    private const val FORMAT_NOTEBOOK_SERVER_WITHOUT_TIMEZONE = "yyyy-MM-dd'T'HH:mm:ss"

    /**
     * Truncates the time fields of the default-zone Calendar to midnight of the same calendar day.
     */
    @JvmStatic
    fun atStartOfDay(date: Date?): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.time
    }

    /**
     * Sets the time to 23:59:59.999, the last millisecond of the same day, so a range from
     * atStartOfDay to this covers the whole day.
     */
    @JvmStatic
    fun atEndOfDay(date: Date?): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999
        return calendar.time
    }

    /**
     * A null value falls back to the current time instead of the epoch.
     */
    @JvmStatic
    fun convertLongToDate(d: Long?): Date {
        return Date(d ?: System.currentTimeMillis())
    }

    /**
     * Expects text with a numeric offset; text without one fails to parse and gives null.
     */
    @JvmStatic
    fun convertRemoteDateStringToDate(d: String?): Date? {
        try {
            return SimpleDateFormat(FORMAT_NOTEBOOK_SERVER, Locale.ENGLISH).parse(d)
        } catch (e: ParseException) {
            Log.logException(e)
            return null
        }
    }

    @JvmStatic
    fun convertRemoteDateStringToDateWithoutTimezone(d: String?): Date? {
        try {
            return SimpleDateFormat(FORMAT_NOTEBOOK_SERVER_WITHOUT_TIMEZONE, Locale.ENGLISH).parse(d)
        } catch (e: ParseException) {
            Log.logException(e)
            return null
        }
    }

    /**
     * Output matches FORMAT_NOTEBOOK_SERVER, so convertRemoteDateStringToDate can read it back.
     */
    @JvmStatic
    fun convertRemoteDateToString(d: Date?): String {
        val formatter: String = SimpleDateFormat(FORMAT_NOTEBOOK_SERVER, Locale.ENGLISH).format(d)
        return formatter
    }

    /** Converts String Timestamp into Milliseconds as Long value
     * @param timestamp HH:MM:SS, MM:SS or SS
     * @return Timestamp in Milliseconds
     * */
    @JvmStatic
    fun convertStringTimestampToMillis(timestamp: String): Long {
        // A part that is not a number counts as 0, so "1:x" gives 60 seconds instead of failing.
        val timeInSeconds = timestamp.split(":")
                .map { part -> part.toLongOrNull() ?: 0 }
        // The * 1000 applies to the whole when result. For example, "01:02:03" gives 1*3600 + 2*60
        // + 3 = 3723 seconds, or 3723000 ms. Four or more parts give 0.
        return when(timeInSeconds.size){
            1 -> timeInSeconds[0]
            2 -> timeInSeconds[0] * 60 + timeInSeconds[1]
            3 -> timeInSeconds[0] * 60 * 60 + timeInSeconds[1] * 60 + timeInSeconds[2]
            else -> 0
        } * 1000
    }

    /**
     * Counts calendar days between two Calendars, ignoring time of day, and never returns a
     * negative value. The inputs are cloned because the loop below moves one of them back year by
     * year.
     */
    private fun daysBetween(day1: Calendar, day2: Calendar): Int {
        var day1Temp = day1.clone() as Calendar
        var day2Temp = day2.clone() as Calendar
        val dayOne: Int
        val dayTwo: Int
        // Within one year, the gap is the difference of day-of-year numbers.
        if (day1Temp.get(Calendar.YEAR) == day2Temp.get(Calendar.YEAR)) {
            return Math.abs(day1Temp.get(Calendar.DAY_OF_YEAR) - day2Temp.get(Calendar.DAY_OF_YEAR))
        } else {
            // After the swap, day1Temp holds the later year, so the loop below only counts down.
            if (day2Temp.get(Calendar.YEAR) > day1Temp.get(Calendar.YEAR)) {
                //swap them
                val temp = day1Temp
                day1Temp = day2Temp
                day2Temp = temp
            }
            dayOne = day1Temp.get(Calendar.DAY_OF_YEAR)
            dayTwo = day2Temp.get(Calendar.DAY_OF_YEAR)
            var extraDays = 0
            // Adds the full length of each year from the earlier year up to the year before the
            // later one. For example, day 364 of a 365-day year and day 2 of the next year give
            // extraDays 365, and 365 - 364 + 2 = 3.
            while (day1Temp.get(Calendar.YEAR) > day2Temp.get(Calendar.YEAR)) {
                day1Temp.add(Calendar.YEAR, -1)
                // getActualMaximum() important for leap years
                extraDays += day1Temp.getActualMaximum(Calendar.DAY_OF_YEAR)
            }
            return extraDays - dayTwo + dayOne
        }
    }

    /**
     * Returns the country code of the device's default locale. Uses [Locale.getDefault]
     *
     * @return String country code of the default locale. e.g. - IN for INDIA
     */
    @JvmStatic
    fun getCountryCodeForCurrentTimezone(): String? {
        val countryCode: String? = try {
            Locale.getDefault().country
        } catch (th: Throwable) {
            Log.logException(th)
            Locale.getDefault().country
        }
        return countryCode
    }

    /**
     * Returns the country code of the device's default locale; [flavor] is not used.
     *
     * @param flavor String timezone code
     * @return String country code of the default locale. e.g. - IN for INDIA
     */
    @JvmStatic
    fun getCountryCodeForTimezone(flavor: String?): String? {
        val countryCode: String? = try {
            Locale.getDefault().country
        } catch (th: Throwable) {
            Log.logException(th)
            Locale.getDefault().country
        }
        return countryCode
    }

    /**
     * Picks a relative label from the calendar-day gap. 0 gives the time of day. 1 gives
     * yesterday. 2-6 gives "n days ago". 7-30 gives whole weeks (10 gives 1 week). Above 30 it
     * uses 30-day months and 12 such months per year, so 45 gives 1 month and 400 gives 13 months,
     * shown as 1 year.
     */
    @JvmStatic
    fun getDateAsStringForSnapshot(availableDate: Date?, context: Context): String {
        val difference = getDiffDays(availableDate)
        return when {
            difference == 0 -> getTimeFromDateObject(availableDate)
            difference <= 30 -> {
                val week = difference / 7
                if (week > 0) {
                    if (week == 1) {
                        context.resources.getString(R.string.NOTE_DATE_WEEK_AGO, week.toString())
                    } else {
                        context.resources.getString(R.string.NOTE_DATE_WEEKS_AGO, week.toString())
                    }
                } else {
                    if (difference == 1) {
                        context.resources.getString(R.string.NOTE_DATE_YESTERDAY)
                    } else {
                        context.resources.getString(R.string.NOTE_DATE_DAYS_AGO, difference.toString())
                    }
                }
            }
            else -> {
                val month = difference / 30
                val year = month / 12
                if (year > 0) {
                    if (year == 1) {
                        context.resources.getString(R.string.NOTE_DATE_YEAR_AGO, year.toString())
                    } else {
                        context.resources.getString(R.string.NOTE_DATE_YEARS_AGO, year.toString())
                    }
                } else {
                    if (month == 1) {
                        context.resources.getString(R.string.NOTE_DATE_MONTH_AGO, month.toString())
                    } else {
                        context.resources.getString(R.string.NOTE_DATE_MONTHS_AGO, month.toString())
                    }
                }
            }
        }
    }

    /**
     * Compares by year and day of year. Yesterday is found by subtracting one day from a Calendar,
     * so the check works across a new year. Older dates fall back to MM-dd-yyyy.
     */
    @JvmStatic
    fun getDateAsStringForVersions(date: Date?): String {
        val calendar: Calendar? = Calendar.getInstance()
        calendar?.time = date
        val today = Calendar.getInstance()
        val yesterday = Calendar.getInstance()
        yesterday?.add(Calendar.DAY_OF_MONTH, -1)
        return when {
            calendar?.get(Calendar.YEAR) == today.get(Calendar.YEAR) && calendar[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR] -> {
                "Today"
            }
            calendar?.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && calendar[Calendar.DAY_OF_YEAR] == yesterday[Calendar.DAY_OF_YEAR] -> {
                "Yesterday"
            }
            else -> {
                getModifiedDateWithYear(date)
            }
        }
    }

    /**
     * A null input gives an empty string. Otherwise the time is shown as month, day and 12-hour
     * time in the default locale.
     */
    @JvmStatic
    fun getDateForMindMap(milliseconds: Long?): String {
        if (milliseconds == null) {
            return ""
        }
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        var today = calendar.timeInMillis
        calendar.add(Calendar.DATE, -1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        //yesterday
        val yesterday = calendar.timeInMillis
        return SimpleDateFormat("MMM dd, hh:mm a", Locale.getDefault()).format(Date(milliseconds))
    }

    /**
     * Counts calendar days between the two dates with daysBetween, so 23:00 one day to 01:00 the
     * next counts as 1. The order of the arguments does not matter.
     */
    @JvmStatic
    fun getDayDifference(d1: Date, d2: Date): Int {
        val cal1 = Calendar.getInstance()
        cal1.time = d1
        val cal2 = Calendar.getInstance()
        cal2.time = d2
        return daysBetween(cal1, cal2)
    }

    /**
     * Counts elapsed 24-hour periods from d1 to d2, truncated toward zero and signed. 23:00 to
     * 01:00 the next day gives 0, and a d2 before d1 gives a negative value.
     */
    @JvmStatic
    fun getDayDifference1(d1: Date, d2: Date): Int {
        val diffInMillis = d2.time - d1.time
        return TimeUnit.DAYS.convert(diffInMillis, TimeUnit.MILLISECONDS).toInt()
    }

    /**
     * Reads the text as local time without an offset and reformats it as time first, then day and
     * month. Any exception, such as text that does not match, is logged and gives null.
     */
    @JvmStatic
    fun getFlightDepAndArrTime(date: String?): String? {
        return try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
            val dateObj = dateFormat.parse(date)
            SimpleDateFormat("hh:mm a,dd MMM", Locale.ENGLISH).format(dateObj)
        } catch (e: Exception) {
            Log.logException(e)
            null
        }
    }

    /**
     * Same as getFlightDepAndArrTime, but the output also carries the year.
     */
    @JvmStatic
    fun getFlightDepTimeInSnap(date: String?): String? {
        return try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
            val dateObj = dateFormat.parse(date)
            SimpleDateFormat("hh:mm a,dd MMM yyyy", Locale.ENGLISH).format(dateObj)
        } catch (e: Exception) {
            Log.logException(e)
            null
        }
    }

    /**
     * Signed whole hours from d1 to d2, truncated toward zero, so 90 minutes gives 1.
     */
    @JvmStatic
    fun getHourDifference(d1: Date, d2: Date): Int {
        val diffInMillis = d2.time - d1.time
        return TimeUnit.HOURS.convert(diffInMillis, TimeUnit.MILLISECONDS).toInt()
    }

    /**
     * Formats in the style of the default locale, with a medium-length date and a short time.
     */
    @JvmStatic
    fun getLocaleDate(selectedDate: Date?): String {
        val dateFormat = DateFormat.getDateTimeInstance(
                DateFormat.MEDIUM, DateFormat.SHORT,
                Locale.getDefault())
        return dateFormat.format(selectedDate)
    }

    /**
     * Signed whole minutes from d1 to d2, truncated toward zero and narrowed to Int.
     */
    @JvmStatic
    fun getMinuteDifference(d1: Date, d2: Date): Int {
        val diffInMillis = d2.time - d1.time
        return TimeUnit.MINUTES.convert(diffInMillis, TimeUnit.MILLISECONDS).toInt()
    }

    @JvmStatic
    fun getModifiedDateForNotebook(d: Date?): String {
        return SimpleDateFormat("dd MMM, yyyy", Locale.getDefault()).format(d)
    }

    @JvmStatic
    fun getModifiedDateWithTime(d: Date?): String {
        return SimpleDateFormat("MMM dd hh:mm a", Locale.ENGLISH).format(d)
    }

    @JvmStatic
    fun getModifiedDateWithYear(d: Date?): String {
        return SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH).format(d)
    }

    @JvmStatic
    fun getModifiedTime(d: Date?): String {
        return SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(d)
    }

    /**
     * Approximates months as 30-day blocks of calendar days, so 59 days gives 1 and 60 gives 2.
     */
    private fun getMonthDifference(d1: Date, d2: Date): Int {
        val diffInDays = getDayDifference(d1, d2)
        return diffInDays / 30
    }

    /**
     * Moves the date to 09:00:00 and keeps the input's milliseconds. A Monday to Friday date stays
     * on the same day even if 9:00 has passed. Calendar numbers Sunday 1 and Saturday 7, so
     * Saturday moves forward 2 days to Monday and Sunday moves 1 day.
     */
    @JvmStatic
    fun getMorningOfNextWeekDay(value: Date?): Date {
        val instance = Calendar.getInstance()
        instance.time = value
        instance[Calendar.HOUR_OF_DAY] = 9
        instance[Calendar.MINUTE] = 0
        instance[Calendar.SECOND] = 0
        val day = instance[Calendar.DAY_OF_WEEK]
        if (day !in 2..6) {
            while (instance[Calendar.DAY_OF_WEEK] != Calendar.MONDAY) {
                instance.add(Calendar.DATE, 1)
            }
        }
        return instance.time
    }

    @JvmStatic
    fun getReminderDate(d: Date?): String {
        return SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(d)
    }

    /**
     * Uses a 24-hour pattern or a 12-hour pattern with AM/PM and no leading zero on the hour.
     */
    @JvmStatic
    fun getReminderTime(d: Date?, is24HrFormat: Boolean): String {
        return if (is24HrFormat) {
            SimpleDateFormat("HH:mm", Locale.getDefault()).format(d)
        } else {
            SimpleDateFormat("h:mm a", Locale.getDefault()).format(d)
        }
    }

    /**
     * Same result as getMinuteDifference, but keeps the Long value instead of narrowing it to Int.
     */
    @JvmStatic
    fun getTimeDiffInMinutes(d1: Date, d2: Date): Long {
        val diffInMillis = d2.time - d1.time
        return TimeUnit.MILLISECONDS.toMinutes(diffInMillis)
    }

    /**
     * Gives an empty string for a null date or a formatting failure, so the snapshot label never
     * throws from this step.
     */
    private fun getTimeFromDateObject(date: Date?): String {
        return if (date != null) {
            try {
                SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(date)
            } catch (e: Exception) {
                Log.logException(e)
                ""
            }
        } else {
            ""
        }
    }

    /**
     * The month is zero-based to match Calendar.MONTH, with 1 meaning February. Any value outside
     * 0-11 gives 0.
     */
    private fun getTotalDaysInMonth(month: Int, year: Int): Int {
        return when (month) {
            0 -> 31
            1 -> if (isLeapYear(year)) 29 else 28
            2 -> 31
            3 -> 30
            4 -> 31
            5 -> 30
            6 -> 31
            7 -> 31
            8 -> 30
            9 -> 31
            10 -> 30
            11 -> 31
            else -> 0
        }
    }

    /**
     * Uses the year fields of Date, so only the calendar years are compared. The last and first
     * day of adjacent years give 1.
     */
    private fun getYearDifference(d1: Date, d2: Date): Int {
        return d2.year - d1.year
    }

    /**
     * Gregorian rule: a year divisible by 4 is a leap year unless it is divisible by 100 and not
     * by 400.
     */
    private fun isLeapYear(year: Int): Boolean {
        return year % 400 == 0 || year % 4 == 0 && year % 100 != 0
    }

    private fun isSameDay(c1: Calendar, c2: Calendar): Boolean {
        return (c1[Calendar.YEAR] == c2[Calendar.YEAR] &&
                c1[Calendar.DAY_OF_YEAR] == c2[Calendar.DAY_OF_YEAR])
    }

    /**
     * True when year, month and day of month all match the current date in the default zone. The
     * time of day is ignored.
     */
    @JvmStatic
    fun isToday(d1: Date?): Boolean {
        val calToday = Calendar.getInstance()
        calToday.time = Date()
        val calDate = Calendar.getInstance()
        calDate.time = d1
        val yearDiff = calToday[Calendar.YEAR] - calDate[Calendar.YEAR]
        val monthDiff = calToday[Calendar.MONTH] - calDate[Calendar.MONTH]
        val dayDiff = calToday[Calendar.DATE] - calDate[Calendar.DATE]
        return yearDiff == 0 && monthDiff == 0 && dayDiff == 0
    }

    /**
     * Copies today's instant into a new Calendar so the caller's Calendar is not changed, then
     * steps back one day. add rolls across month and year boundaries.
     */
    private fun isYesterday(today: Calendar, other: Calendar): Boolean {
        val yesterday: Calendar = Calendar.getInstance()
        yesterday.timeInMillis = today.timeInMillis
        yesterday.add(Calendar.DAY_OF_YEAR, -1)
        return isSameDay(yesterday, other)
    }


    /**
     * Tries the pattern with an offset first, then without one. The first failure is logged even
     * when the second pattern succeeds.
     */
    @JvmStatic
    fun parseFlightDepForSorting(date: String?): Date? {
        return try {
            SimpleDateFormat(FORMAT_NOTEBOOK_SERVER, Locale.ENGLISH).parse(date)
        } catch (e: ParseException) {
            Log.logException(e)
            try {
                SimpleDateFormat(FORMAT_NOTEBOOK_SERVER_WITHOUT_TIMEZONE, Locale.ENGLISH).parse(date)
            } catch (e: Exception) {
                Log.logException(e)
                null
            }
        }
    }

    /**
     * The pattern matches the text produced by Date.toString, with a zone name, so such strings
     * parse back into a Date.
     */
    fun formatDateForCache(value: String?): Date? {
        val df: DateFormat = SimpleDateFormat("E MMM dd HH:mm:ss z yyyy", Locale.ENGLISH)
        try {
            return df.parse(value)
        } catch (e: ParseException) {
            Log.logException(e)
            return null
        }
    }

    /**
     * Unlike formatDateForCache, this expects a numeric zone offset such as +0000 instead of a
     * zone name.
     */
    fun formatDateForTwitter(value: String?): Date? {
        try {
            return SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH).parse(value)
        } catch (e: ParseException) {
            Log.logException(e)
            return null
        }
    }

    /**
     * Writes the compact form yyyyMMdd'T'HHmmss with a numeric offset. A failure is logged and
     * gives an empty string.
     */
    fun getDateForRRule(date: Date?): String {
        val df: DateFormat = SimpleDateFormat("yyyyMMdd'T'HHmmssZ", Locale.ENGLISH)
        try {
            return df.format(date)
        } catch (e: Exception) {
            Log.logException(e)
            return ""
        }
    }

    /**
     * Parses with the default locale, so month and AM/PM text must match that locale.
     */
    fun getDateForZiaReminder(value: String?): Date? {
        try {
            return SimpleDateFormat("dd/MM/yyyy HH:mm:ss a zzz", Locale.getDefault()).parse(value)
        } catch (e: ParseException) {
            Log.logException(e)
            return null
        }
    }

    fun getDateFromMilliseconds(milliseconds: Long): String {
        return SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date(milliseconds))
    }

    /**
     * Reads the format written by getDateForRRule. Any exception leaves result as null, without
     * logging.
     */
    fun getDateFromRRuleString(date: String?): Date? {
        var result: Date? = null
        try {
            result = SimpleDateFormat("yyyyMMdd'T'HHmmssZ", Locale.ENGLISH).parse(date)
        } catch (e: Exception) {

        }
        return result
    }

    /**
     * Null or empty text returns null without trying to parse. Otherwise it expects
     * space-separated numeric day, month and year.
     */
    fun getDateFromZiaResponse(value: String?): Date? {
        if (!TextUtils.isEmpty(value)) {
            val df: DateFormat = SimpleDateFormat("dd MM yyyy", Locale.ENGLISH)
            try {
                return df.parse(value)
            } catch (e: ParseException) {
                Log.logException(e)
                return null
            }
        }
        return null
    }

    /**
     * Counts calendar days from availableDate up to today by adding month lengths from
     * getTotalDaysInMonth, and ignores the time of day. A null date gives 0.
     */
    fun getDiffDays(availableDate: Date?): Int {
        return if (availableDate != null) {
            val snapCalendar: Calendar = Calendar.getInstance()
            snapCalendar.time = availableDate
            val todayCalendar: Calendar = Calendar.getInstance()
            todayCalendar.time = Date()
            if (todayCalendar[Calendar.YEAR] == snapCalendar[Calendar.YEAR]) {
                if (todayCalendar[Calendar.MONTH] == snapCalendar[Calendar.MONTH]) {
                    todayCalendar[Calendar.DAY_OF_MONTH] - snapCalendar[Calendar.DAY_OF_MONTH]
                } else {
                    // Different month of the same year: the days left in the snap month, plus
                    // today's day of month, plus each full month in between. For a 25th of January
                    // snapshot seen on the 3rd of March, that is 31 - 25 + 3 + 28 (or 29 in a leap
                    // year) = 37.
                    var diff =
                        getTotalDaysInMonth(snapCalendar[Calendar.MONTH], snapCalendar[Calendar.YEAR]) - snapCalendar[Calendar.DAY_OF_MONTH] + todayCalendar[Calendar.DAY_OF_MONTH]
                    var i = snapCalendar[Calendar.MONTH] + 1
                    while (i < todayCalendar[Calendar.MONTH]) {
                        diff += getTotalDaysInMonth(i, snapCalendar[Calendar.YEAR])
                        i++
                    }
                    diff
                }
            } else {
                // Different year: start with the days left in the snap month, then add the rest of
                // the snap year.
                var difference =
                    getTotalDaysInMonth(snapCalendar[Calendar.MONTH], snapCalendar[Calendar.YEAR]) - snapCalendar[Calendar.DAY_OF_MONTH]
                var index = snapCalendar[Calendar.MONTH] + 1
                while (index < 12) {
                    difference += getTotalDaysInMonth(index, snapCalendar[Calendar.YEAR])
                    index++
                }
                // Then add today's day of month and the months already finished this year.
                difference = difference + todayCalendar[Calendar.DAY_OF_MONTH]
                var index1 = 0
                while (index1 < todayCalendar[Calendar.MONTH]) {
                    difference += getTotalDaysInMonth(index1, todayCalendar[Calendar.YEAR])
                    index1++
                }
                // Finally add every full year strictly between the two. A 20th of December
                // snapshot seen on the 5th of January of the next year gives 11 + 5 = 16, with no
                // full years added.
                val year = todayCalendar[Calendar.YEAR] - (snapCalendar[Calendar.YEAR] + 1)
                if (year > 0) {
                    var x = snapCalendar[Calendar.YEAR]
                    for (y in 0 until year) {
                        x++
                        for (month in 0 until 12) {
                            difference += getTotalDaysInMonth(month, x)
                        }
                    }
                }
                difference
            }
        } else {
            0
        }
    }

    fun getDisplayDateFromMilliseconds(milliseconds: Long): String {
        return SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(milliseconds))
    }

    /**
     * Minutes are not wrapped at 60, and seconds are what remains after the whole minutes. 125000
     * ms gives "02 : 05" and 3725000 ms gives "62 : 05".
     */
    fun getDurationString(durationInMillis: Int): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(durationInMillis.toLong())
        val seconds = TimeUnit.MILLISECONDS.toSeconds(durationInMillis.toLong()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
            .toMinutes(durationInMillis.toLong()))
        return String.format(Locale.getDefault(),"%02d : %02d", minutes, seconds)
    }

    /**
     * Hours appear only when nonzero, and minutes and seconds wrap at 60. 3725000 ms gives "01 :
     * 02 : 05" and 125000 ms gives "02 : 05".
     */
    fun getDurationStringWithHours(durationInMillis: Int): String {
        val hours = TimeUnit.MILLISECONDS.toHours(durationInMillis.toLong())
        val minutes = TimeUnit.MILLISECONDS.toMinutes(durationInMillis.toLong()) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(durationInMillis.toLong()) % 60
        return if (hours > 0) {
            String.format(Locale.getDefault(), "%02d : %02d : %02d", hours, minutes, seconds)
        } else {
            String.format(Locale.getDefault(), "%02d : %02d", minutes, seconds)
        }
    }

    fun getModifiedDateForActivities(d: Date?): String {
        return SimpleDateFormat("MMM dd,yyyy", Locale.ENGLISH).format(d)
    }

    fun getReminderDateToShow(d: Date?, is24HrsFormat: Boolean): String {
        return if (is24HrsFormat) {
            SimpleDateFormat("HH:mm, dd MMM yyyy", Locale.getDefault()).format(d)
        } else {
            SimpleDateFormat("h:mm a, dd MMM yyyy", Locale.getDefault()).format(d)
        }
    }

    /**
     * The value must be non-null because of the !! check. It is turned into a Date and formatted
     * by the Date overload.
     */
    fun getReminderDate(milliseconds: Long?): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis = milliseconds!!
        return getReminderDate(cal.time)
    }

    /**
     * The year is left out when the date falls in the current year. The input is read as local
     * time without an offset, and any exception is logged and gives null.
     */
    fun getTravelDepOrArrDateOnly(date: String?): String? {
        return try {
            val today = Calendar.getInstance()
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
            val cal = Calendar.getInstance()
            cal.time = dateFormat.parse(date) //Depdate or arrdate as date
            val pattern = if (today.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) "dd MMM" else "dd MMM yyyy"
            SimpleDateFormat(pattern, Locale.getDefault()).format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
                    Locale.ENGLISH).parse(date))
        } catch (e: Exception) {
            Log.logException(e)
            null
        }
    }

    /**
     * Only the 12-hour time, in the default locale, of a timestamp without an offset.
     */
    fun getTravelDepOrArrTimeOnly(date: String?): String? {
        return try {
            SimpleDateFormat("hh:mm a", Locale.getDefault()).format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(date))
        } catch (e: Exception) {
            Log.logException(e)
            null
        }
    }

    /**
     * Returns false if either date is null. Apart from that, only cacheDate and the current time
     * matter. The same calendar day gives false and 1-6 days give true.
     */
    fun shouldInvalidateCache(createdDate: Date?, cacheDate: Date?): Boolean {
        var invalidateCache = false
        if (createdDate != null && cacheDate != null) {

            val daysDiff = getDayDifference(cacheDate, Date())
            if (daysDiff == 0) {
                return false
            }
            if (daysDiff <= 6) {
                invalidateCache = true
            } else {
                val monthDiff = getMonthDifference(cacheDate, Date())
                // && binds tighter than ||. The result is true at 7, 14, 21 or 28 days (monthDiff
                // 0 covers up to 29 days), or for 30-59 days (monthDiff 1), or when the calendar
                // year is one more than the cache year. So 14 gives true, 15 gives false and 45
                // gives true.
                if (daysDiff % 7 == 0 && monthDiff == 0 || monthDiff == 1 || getYearDifference(cacheDate, Date()) == 1) {
                    invalidateCache = true
                }
            }
        }
        return invalidateCache
    }
}
