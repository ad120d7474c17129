/*
 * Builds display maps for time zones, one map per zone, each holding the zone id, a short place
 * name, a locale-formatted GMT offset string, the offset in milliseconds and the zone's own
 * display name. getZonesList walks every available id, keeps those with a region prefix, can
 * filter them by text, and sorts the result by offset with TimeZoneComparator. getDefaultTimeZone
 * builds the same kind of map for the device's zone. getTimeZoneIndex finds a zone's position in
 * such a list by id. Offsets are taken at the moment of the call, so daylight saving time changes
 * both the number and the string.
 */
package com.zoho.livechat.android.utils;

import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.view.View;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class TimeZoneUtil {

    public final static String KEY_ID = "id";

    public final static String KEY_DISPLAYNAME = "name";

    public final static String KEY_GMT = "gmt";

    /**
     * The value under this key is the Integer from TimeZone.getOffset, in milliseconds, for the
     * current instant.
     */
    public final static String KEY_OFFSET = "offset";

    public final static String KEY_TZ_NAME = "tz_name";

    /**
     * Orders entry maps by the value under one key, and getZonesList sorts by KEY_OFFSET, so zones
     * run from the most negative offset to the most positive.
     */
    static public class TimeZoneComparator implements Comparator<Map<?, ?>> {
        private String mSortingKey;

        public TimeZoneComparator(String sortingKey) {
            mSortingKey = sortingKey;
        }

        /**
         * Null and non-Comparable values are both treated as missing.
         */
        private boolean isComparable(Object o) {
            return (o == null) ? false : (o instanceof Comparable);
        }

        @SuppressWarnings("unchecked")
        public int compare(Map<?, ?> map, Map<?, ?> map2) {
            Object value1 = map.get(mSortingKey);
            Object value2 = map2.get(mSortingKey);
            // Entries without a comparable value sort after those with one
            if (!isComparable(value1)) {
                // When both values are missing the entries count as equal.
                return isComparable(value2) ? 1 : 0;
            } else if (!isComparable(value2)) {
                return -1;
            } else {
                // Both values must be comparable with each other, as two Integer offsets are;
                // values of mixed types under the key would make compareTo throw
                // ClassCastException.
                return ((Comparable<Object>) value1).compareTo(value2);
            }
        }
    }

    /**
     * KEY_ID takes the zone's real id, while KEY_DISPLAYNAME takes the olsonId argument, which
     * callers pass already shortened to a place name.
     */
    private static Map<String, Object> createDisplayEntry(TimeZone tz,
            String gmtString, String olsonId, int offset) {
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put(KEY_ID, tz.getID());
        dataMap.put(KEY_DISPLAYNAME, olsonId);
        dataMap.put(KEY_GMT, gmtString);
        dataMap.put(KEY_OFFSET, offset);
        dataMap.put(KEY_TZ_NAME, tz.getDisplayName());
        return dataMap;
    }

    public static Map<String, Object> getDefaultTimeZone() {
        Locale locale = Locale.getDefault();
        Date d = new Date();
        TimeZone tz = TimeZone.getDefault();
        // The greedy pattern removes everything up to the last slash and underscores become
        // spaces, so "America/Argentina/Buenos_Aires" becomes "Buenos Aires".
        String tzDisplayId = tz.getID().replaceAll(".*/", "")
                .replaceAll("_", " ");

        return createDisplayEntry(tz, getGmtOffsetString(locale, tz, d),
                tzDisplayId, tz.getOffset(d.getTime()));
    }

    private static String getGmtOffsetString(Locale locale, TimeZone tz,
            Date time) {
        DateFormat gmtFormatter = new SimpleDateFormat("ZZZZ", locale);
        gmtFormatter.setTimeZone(tz);
        String gmtString = gmtFormatter.format(time);
        BidiFormatter bidiFormatter = BidiFormatter.getInstance();
        // Wraps the offset text with bidi marks in the locale's layout direction so that its sign
        // and digits keep their order inside right-to-left text.
        return bidiFormatter.unicodeWrap(gmtString,
                (TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL
                        ? TextDirectionHeuristics.RTL
                        : TextDirectionHeuristics.LTR));
    }

    /**
     * A linear scan that returns the first index whose KEY_ID equals tzId, or -1 if none does;
     * tzId must not be null because equals is called on it.
     */
    public static int getTimeZoneIndex(ArrayList<Map<String, Object>> timezones,
            String tzId) {
        int i = 0;
        for (int tzCount = timezones.size(); i < tzCount; i++) {
            if (tzId.equals(timezones.get(i).get(KEY_ID))) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unused")
    private static String getZoneDisplayName(Locale locale, TimeZone tz,
            Date time) {
        // Returns the long name, and the daylight variant if time falls in daylight saving time.
        return tz.getDisplayName(tz.inDaylightTime(time), TimeZone.LONG,
                locale);
    }

    public static ArrayList<Map<String, Object>> getZonesList(String filter) {
        Locale locale = Locale.getDefault();
        Date d = new Date();
        ArrayList<Map<String, Object>> timezones = new ArrayList<Map<String, Object>>();
        String[] ids = TimeZone.getAvailableIDs();
        for (String id : ids) {
            TimeZone tz = TimeZone.getTimeZone(id);
            // Only ids with a slash are kept, so bare ids such as "UTC" are left out of the list.
            if (id.matches(".*/.*")) {
                String tzDisplayId = id.replaceAll(".*/", "")
                        .replaceAll("_", " ");
                // The offset string is built before the filter test because the filter can also
                // match against it, for example "+05".
                String gmtString = getGmtOffsetString(locale, tz, d);
                // Matching lowercases both the filter and the candidate strings; a null filter
                // keeps every zone.
                if (filter == null || tzDisplayId.toLowerCase().contains(filter.toLowerCase())
                        || gmtString.toLowerCase().contains(filter.toLowerCase())) {
                    timezones.add(createDisplayEntry(tz, gmtString, tzDisplayId,
                            tz.getOffset(d.getTime())));
                }
            }
        }

        // Collections.sort is stable, so zones with the same offset stay in the order that
        // getAvailableIDs returned them.
        if (timezones.size() > 0) {
            Collections.sort(timezones, new TimeZoneComparator(KEY_OFFSET));
        }
        return timezones;
    }
}
