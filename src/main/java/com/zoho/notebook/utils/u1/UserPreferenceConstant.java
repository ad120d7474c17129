/*
 * Holds default values for user preferences and the sort-order settings. Each sort order appears
 * both as an int code and, in SortingStringPreferences, as a string constant of the same name.
 * Only the default color is computed, when the class loads.
 */
package com.zoho.notebook.utils.u1;

import android.graphics.Color;

public class UserPreferenceConstant {

    public static final boolean UP_DEFAULT_PREFERENCE_INITIALIZED = true;
    public static final int UP_DEFAULT_VIEW_MODE = 500;
    public static final long UP_DEFAULT_MAX_STORAGE_IN_MB  = 100;
    public static final boolean UP_DEFAULT_SAVE_TO_GALLERY = false;
    public static final boolean UP_DEFAULT_COMPRESS_IMAGE = false;
    public static final boolean UP_DEFAULT_DOWNLOAD_MEDIA_ON_WIFI = true;
    public static final int UP_DEFAULT_DAYS_BEFORE_RESOURCE_DELETE = 30;
    /**
     * Color.parseColor reads "#FFFFFFFF" as alpha, red, green and blue, giving opaque white as an
     * ARGB int.
     */
    public static final int UP_DEFAULT_COLOR = Color.parseColor("#FFFFFFFF");
    public static final int UP_DEFAULT_IMAGE_NOTE = 111;
    public static final int UP_DEFAULT_RECENT_COLOR_SIZE = 1;
    public static final boolean UP_DEFAULT_SHOWN_DRAW_OVER_PERMISSION_DIALOG = true;
    public static final long UP_DEFAULT_COVER_ID = 1;
    public static final boolean UP_DEFAULT_USER_WITH_AAASERVER_SCOPE = false;
    public static final boolean UP_DEFAULT_EMAIL_VERIFICATION_SCHEDULE = false;
    public static final boolean UP_DEFAULT_SEND_USAGE_REPORT = true;
    public static final boolean UP_DEFAULT_SEND_CRASH_REPORT = true;
    public static final boolean UP_DEFAULT_SHAKE_ENABLED = true;
    public static final boolean UP_DEFAULT_SYNC_ENABLED = true;

    /**
     * Codes run 0 to 5 in ascending and descending pairs for title, modified date and created
     * date, with 6 for the custom order.
     */
    public static final int SORT_BY_TITLE_IN_ASC = 0;
    public static final int SORT_BY_TITLE_IN_DESC = 1;
    public static final int SORT_BY_DATE_MODIFIED_IN_ASC = 2;
    public static final int SORT_BY_DATE_MODIFIED_IN_DESC = 3;
    public static final int SORT_BY_DATE_CREATED_IN_ASC = 4;
    public static final int SORT_BY_DATE_CREATED_IN_DESC = 5;
    public static final int SORT_BY_ORDER = 6;
    public static final boolean UP_DEFAULT_SYNC_ONLY_ON_WIFI = false;

    /**
     * These strings share names with the int codes above, but no mapping between the two sets is
     * defined here, so both must change together when an order is added.
     */
    public static class SortingStringPreferences{
        public static final String SORT_BY_TITLE_IN_ASC = "Alphabet.Asc";
        public static final String SORT_BY_TITLE_IN_DESC = "Alphabet.Desc";
        public static final String SORT_BY_DATE_MODIFIED_IN_ASC = "LastModifiedTime.Asc";
        public static final String SORT_BY_DATE_MODIFIED_IN_DESC = "LastModifiedTime.Desc";
        public static final String SORT_BY_DATE_CREATED_IN_ASC = "CreatedTime.Asc";
        public static final String SORT_BY_DATE_CREATED_IN_DESC = "CreatedTime.Desc";
        public static final String SORT_BY_ORDER = "Custom";
    }
}
