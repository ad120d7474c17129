/*
 * Formats and parses java.util.Date values with fixed English-locale patterns, and computes day,
 * month and year gaps for cache invalidation and relative "time ago" labels. Each formatter builds
 * a new SimpleDateFormat on every call, so no formatter state is shared between calls or threads.
 * The cache check goes through getDayDifference and daysBetween, which work on Calendar
 * day-of-year fields. The snapshot label goes through getDiffDays, getTotalDaysInMonth and
 * isLeapYear, which sum month lengths by hand, so the two day counts are computed independently.
 * Server strings use FORMAT_NOTEBOOK_SERVER in both directions, and a parse failure yields null
 * rather than an exception.
 */
package com.zoho.notebook.utils;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("all")
public class DateUtils {
    /**
     * Shared by convertRemoteDateStringToDate and convertRemoteDateToString; Z is a numeric RFC
     * 822 offset such as +0530, so a value formatted here parses back to the same instant.
     */
    public static final String FORMAT_NOTEBOOK_SERVER = "yyyy-MM-dd'T'HH:mm:ssZ";

    public static String getModifiedDateForNotebook(java.util.Date date) {
        // Locale.ENGLISH keeps month abbreviations such as "Mar" the same whatever the device
        // language; the output is a two-digit day, a three-letter month, a comma and a four-digit
        // year.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH);
        return sdf.format(date);
    }

    public static String getReminderDateToShow(java.util.Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a, dd MMM yyyy", Locale.ENGLISH);
        return sdf.format(date);
    }

    public static String getReminderDate(java.util.Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        return sdf.format(date);
    }

    public static String getReminderTime(java.util.Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        return sdf.format(date);
    }

    /**
     * The pattern matches the text Date.toString produces (weekday, month, day, time, zone name,
     * year), so a Date cached as a string can be read back; a non-matching string prints the trace
     * and returns null.
     */
    public static java.util.Date formatDateForCache(String dateUpdated) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
        java.util.Date date = null;
        try {
            date = simpleDateFormat.parse(dateUpdated);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Approximates months as whole 30-day blocks of the calendar-day gap, truncated: 59 days gives
     * 1 and 60 gives 2.
     */
    private static int getMonthDifference(java.util.Date startDate, java.util.Date endDate) {
        int day = getDayDifference(startDate, endDate);
        return day/30;
    }

    /**
     * Counts calendar days in the device's default time zone, not elapsed 24-hour periods, and the
     * result is non-negative whichever argument is earlier, because daysBetween takes an absolute
     * value or swaps the dates.
     */
    private static int getDayDifference(java.util.Date startDate, java.util.Date endDate) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(startDate);

        Calendar c2 = Calendar.getInstance();
        c2.setTime(endDate);

        return daysBetween(c1,c2);
    }

    /**
     * Unlike getDayDifference, this counts whole elapsed 24-hour periods, truncated toward zero,
     * and keeps the sign: an end 36 hours after the start gives 1, and 36 hours before gives -1.
     */
    public static int getDayDifference1(java.util.Date startDate, java.util.Date endDate) {
        long timeDifference = endDate.getTime() - startDate.getTime();
        int day = (int)TimeUnit.DAYS.convert(timeDifference, TimeUnit.MILLISECONDS);
        return day;
    }

    /**
     * Date.getYear returns the year minus 1900, so the offset cancels in the subtraction; the
     * result is signed and ignores month and day.
     */
    private static int getYearDifference(java.util.Date startDate, java.util.Date endDate) {
        long year = endDate.getYear() - startDate.getYear();
        return (int)year;
    }

    private static int daysBetween(Calendar startDate, Calendar endDate) {
        // Works on clones because the loop below rolls endYear back year by year, which would
        // otherwise change the caller's Calendars.
        Calendar date = (Calendar) startDate.clone();
        Calendar endClone = (Calendar) endDate.clone();
        int daysBetween = 0;

        if (date.get(Calendar.YEAR) == endClone.get(Calendar.YEAR)) {
            // Same year: the absolute day-of-year gap, for example days 10 and 45 give 35.
            return Math.abs(date.get(Calendar.DAY_OF_YEAR) - endClone.get(Calendar.DAY_OF_YEAR));
        }

        Calendar fromDate;
        Calendar endYear;

        // Puts the earlier year in fromDate so the sum below is positive.
        if (endClone.get(Calendar.YEAR) > date.get(Calendar.YEAR)) {
            fromDate = date;
            endYear = endClone;
        } else {
            fromDate = endClone;
            endYear = date;
        }

        // Add the days between
        int doy = endYear.get(Calendar.DAY_OF_YEAR);

        // Subtract the days until end of fromDate year
        // add all days between fromDate year and end year
        while (endYear.get(Calendar.YEAR) > fromDate.get(Calendar.YEAR)) {
            endYear.add(Calendar.YEAR, -1);
            daysBetween += endYear.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        daysBetween -= fromDate.get(Calendar.DAY_OF_YEAR);
        daysBetween += doy;
        return daysBetween;
    }

    /**
     * Signed and truncated toward zero: 90 seconds gives 1, and the result is negative when
     * cacheDate is earlier than previousDate.
     */
    public static long getTimeDiffInMinutes(java.util.Date previousDate, java.util.Date cacheDate) {
        long diff = cacheDate.getTime() - previousDate.getTime();
        long diffMinutes = TimeUnit.MILLISECONDS.toMinutes(diff);
        return diffMinutes;
    }

    /**
     * Compares calendar days in the default time zone. yesterday is found by stepping today back
     * one day through Calendar, so a year boundary is handled. Older dates fall back to the
     * numeric MM-dd-yyyy form, and the two labels are fixed English text rather than string
     * resources.
     */
    public static String getDateAsStringForVersions(java.util.Date modifiedDate) {
        String returnValue = "";
        Calendar event = Calendar.getInstance();
        event.setTime(modifiedDate);
        Calendar now = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        if (event.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && event.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            returnValue = "Today";
        } else if (event.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && event.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            returnValue = "Yesterday";
        } else {
            returnValue = DateUtils.getModifiedDateWithYear(modifiedDate);
        }
        return returnValue;
    }

    private static String getTimeFromDateObject(java.util.Date date) {
        // hh is a zero-padded 12-hour clock and aa is the AM/PM marker.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
        return sdf.format(date);
    }

    /**
     * Returns false when either argument is null. Otherwise the decision rests on the calendar-day
     * gap from date to now: 0 days returns false at once, and 1 to 6 days returns true. From 7 to
     * 29 days it returns true only on exact weeks (7, 14, 21, 28). From 30 to 59 days it always
     * returns true, through monthDiff == 1. Beyond that it returns true only when date's calendar
     * year is exactly one before the current one.
     */
    public static boolean shouldInvalidateCache(java.util.Date cacheDate, java.util.Date date) {
        boolean result = false;
        if (cacheDate != null && date != null) {
            int diff = DateUtils.getDayDifference(date, new java.util.Date());
            if (diff == 0) {
                return false;
            } else if (diff <= 6) {
                result = true;
            } else {
                int monthDiff = DateUtils.getMonthDifference(date, new java.util.Date());
                if (diff%7 == 0 && monthDiff == 0) {
                    result = true;
                } else if (monthDiff == 1) {
                    result = true;
                } else {
                    int yearDiff = DateUtils.getYearDifference(date, new java.util.Date());
                    if (yearDiff == 1) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * An unparseable string prints the trace and returns null, so callers must handle null.
     */
    public static java.util.Date convertRemoteDateStringToDate(String date) {
        java.util.Date result = null;
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_NOTEBOOK_SERVER, Locale.ENGLISH);
        try {
            result = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String convertRemoteDateToString(java.util.Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_NOTEBOOK_SERVER, Locale.ENGLISH);
        // Writes the instant in the default time zone together with its numeric offset, so the
        // text stays unambiguous for the server.
        return sdf.format(date);
    }

    public static String getModifiedDateForNotebookWithoutYear(java.util.Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd", Locale.ENGLISH);
        return sdf.format(date);
    }

    public static String getModifiedDateWithTime(java.util.Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd hh:mm a", Locale.ENGLISH);
        return sdf.format(date);
    }

    /**
     * Numeric month-day-year with zero padding; this is the fallback text of
     * getDateAsStringForVersions.
     */
    public static String getModifiedDateWithYear(java.util.Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        return sdf.format(date);
    }

    public static String getModifiedTime(java.util.Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        return sdf.format(date);
    }

    /**
     * Turns getDiffDays into a label. A gap of 0 gives the time of day, 1 gives the yesterday
     * string and 2 to 6 give "days ago". From 7 to 30 it shows diffDays/7 weeks, truncated, so 13
     * gives 1 week and 30 gives 4. Above 30 the months are diffDays/30 and the years are
     * months/12, so 45 gives 1 month, 359 gives 11 months and 360 gives 1 year. Texts come from
     * string resources through the application context, with the count passed as the format
     * argument.
     */
    static String getDateAsStringForSnapshot(java.util.Date date) {
        String returnStr = "";
        int diffDays = getDiffDays(date);
        if (diffDays == 0) {
            returnStr = getTimeFromDateObject(date);
        } else if (diffDays <= 30) {
            int weeks = diffDays/7;
            if (weeks > 0) {
                if (weeks == 1) {
                    returnStr = NoteBookApplication.getContext().getResources().getString(R.string.NOTE_DATE_WEEK_AGO, weeks);
                } else {
                    returnStr = NoteBookApplication.getContext().getResources().getString(R.string.NOTE_DATE_WEEKS_AGO, weeks);
                }
            } else {
                if (diffDays == 1) {
                    returnStr = NoteBookApplication.getContext().getResources().getString(R.string.NOTE_DATE_YESTERDAY);
                } else {
                    returnStr = NoteBookApplication.getContext().getResources().getString(R.string.NOTE_DATE_DAYS_AGO, diffDays);
                }
            }
        } else {
            int months = diffDays/30;
            int years = months/12;
            if (years > 0) {
                if (years == 1) {
                    returnStr = NoteBookApplication.getContext().getResources().getString(R.string.NOTE_DATE_YEAR_AGO, years);
                } else {
                    returnStr = NoteBookApplication.getContext().getResources().getString(R.string.NOTE_DATE_YEARS_AGO, years);
                }
            } else {
                if (months == 1) {
                    returnStr = NoteBookApplication.getContext().getResources().getString(R.string.NOTE_DATE_MONTH_AGO, months);
                } else {
                    returnStr = NoteBookApplication.getContext().getResources().getString(R.string.NOTE_DATE_MONTHS_AGO, months);
                }
            }
        }
        return returnStr;
    }

    /**
     * Compares only the year fields of today and date; null gives false.
     */
    private static boolean isSameYear(java.util.Date date) {
        if (date != null) {
            java.util.Date today = new java.util.Date();
            long year = today.getYear() - date.getYear();
            if (year == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares only the month index, not the year, so the same month of a different year also
     * gives true; null gives false.
     */
    private static boolean isSameMonth(java.util.Date date) {
        if (date != null) {
            java.util.Date today = new java.util.Date();
            long month =  today.getMonth() - date.getMonth();
            if (month == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts calendar days from date to now by adding up month lengths; a null date gives 0. In
     * the same month it is the day-of-month difference. Across months it adds the days left in
     * date's month, now's day of month and every full month between, for example 3 left + day 3 +
     * a 30-day month between = 36. Across years it adds the rest of date's year, the elapsed part
     * of now's year and every full year between.
     */
    private static int getDiffDays(java.util.Date date) {
        int diff = 0;
        if (date != null) {
            Calendar event = Calendar.getInstance();
            event.setTime(date);
            Calendar now = Calendar.getInstance();
            now.setTime(new java.util.Date());

            if (now.get(Calendar.YEAR) == event.get(Calendar.YEAR)) {
                if (now.get(Calendar.MONTH) == event.get(Calendar.MONTH)) {
                    return now.get(Calendar.DAY_OF_MONTH) - event.get(Calendar.DAY_OF_MONTH);
                } else {
                    // Days left in the event's month after its day, for example day 28 of a 31-day
                    // month leaves 3.
                    int lastMonthDays = DateUtils.getTotalDaysInMonth(event.get(Calendar.MONTH), event.get(Calendar.YEAR)) - event.get(Calendar.DAY_OF_MONTH);
                    diff = lastMonthDays + now.get(Calendar.DAY_OF_MONTH);
                    // get if any months are there in between
                    for (int i = (event.get(Calendar.MONTH)+1); i < now.get(Calendar.MONTH); i++) {
                        // Months strictly between the two; the event's year serves because both
                        // dates share it here.
                        diff += DateUtils.getTotalDaysInMonth(i, event.get(Calendar.YEAR));
                    }
                }
            } else {
                int lastMonthDays = DateUtils.getTotalDaysInMonth(event.get(Calendar.MONTH), event.get(Calendar.YEAR)) - event.get(Calendar.DAY_OF_MONTH);

                // Completes the rest of the event's year after its own month.
                for (int i = (event.get(Calendar.MONTH)+1); i < 12; i++) {
                    lastMonthDays += DateUtils.getTotalDaysInMonth(i, event.get(Calendar.YEAR));
                }
                diff += (lastMonthDays + now.get(Calendar.DAY_OF_MONTH));

                // complete months days
                for (int i = 0; i < now.get(Calendar.MONTH); i++) {
                    // Full months of now's year before its current month; now's day of month was
                    // already added above.
                    diff += DateUtils.getTotalDaysInMonth(i, now.get(Calendar.YEAR));
                }

                // get the days of total years between
                int prevNextYearDiff = now.get(Calendar.YEAR) - (event.get(Calendar.YEAR) + 1);
                if (prevNextYearDiff > 0) {
                    int prevNextYearMinus = event.get(Calendar.YEAR);
                    for (int i = 0; i < prevNextYearDiff; i++) {
                        prevNextYearMinus = prevNextYearMinus + 1;
                        for (int j = 0; j < 12; j++) {
                            diff += DateUtils.getTotalDaysInMonth(j, prevNextYearMinus);
                        }
                    }
                }
            }
        }
        return diff;
    }

    /**
     * month is 0-based like Calendar.MONTH; any value outside 0 to 11 gives 0.
     */
    private static int getTotalDaysInMonth(int month, int year) {
        int result = 0;
        switch (month) {
            case 0:
                result = 31;
                break;
            case 1:
                if (isLeapYear(year)) {
                    result = 29;
                } else {
                    result = 28;
                }
                break;
            case 2:
                result = 31;
                break;
            case 3:
                result = 30;
                break;
            case 4:
                result = 31;
                break;
            case 5:
                result = 30;
                break;
            case 6:
                result = 31;
                break;
            case 7:
                result = 31;
                break;
            case 8:
                result = 30;
                break;
            case 9:
                result = 31;
                break;
            case 10:
                result = 30;
                break;
            case 11:
                result = 31;
                break;
            default:
                result = 0;
        }
        return result;
    }

    /**
     * Gregorian rule: divisible by 4 means leap, except century years, which are leap only when
     * divisible by 400.
     */
    private static boolean isLeapYear(int year) {
        boolean leap = false;
        if(year % 4 == 0) {
            if( year % 100 == 0) {
                // year is divisible by 400, hence the year is a leap year
                if ( year % 400 == 0) {
                    leap = true;
                } else {
                    leap = false;
                }
            } else {
                leap = true;
            }
        } else {
            leap = false;
        }
        return leap;
    }

}
