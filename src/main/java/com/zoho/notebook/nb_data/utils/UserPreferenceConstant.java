/*
 * Holds fixed values for the settings layer: UP_ defaults for user preferences, integer codes for
 * note sort orders and filters, and a nested set of string keys for sort orders. Only the default
 * colour is computed, parsed once when the class loads; every other member is a compile-time
 * constant.
 */
package com.zoho.notebook.nb_data.utils;

import android.graphics.Color;

public class UserPreferenceConstant {

    /**
     * UP_ fields supply preference defaults; image compression and gallery saving start off, while
     * sync, crash and usage reports and Wi-Fi-only media download start on.
     */
    public static final boolean UP_DEFAULT_COMPRESS_IMAGE = false;
    /**
     * Color.parseColor reads #AARRGGBB, so this is fully opaque white, 0xFFFFFFFF, stored as the
     * int -1.
     */
    public static final int UP_DEFAULT_COLOR = Color.parseColor("#FFFFFFFF");
    public static final int UP_DEFAULT_IMAGE_NOTE = 111;
    public static final long UP_DEFAULT_COVER_ID = 1;
    public static final boolean UP_DEFAULT_PREFERENCE_INITIALIZED = true;
    public static final int UP_DEFAULT_DAYS_BEFORE_RESOURCE_DELETE = 30;
    public static final boolean UP_DEFAULT_SAVE_TO_GALLERY = false;
    public static final int UP_DEFAULT_RECENT_COLOR_SIZE = 1;
    public static final boolean UP_DEFAULT_DOWNLOAD_MEDIA_ON_WIFI = true;
    public static final long UP_DEFAULT_MAX_STORAGE_IN_MB = 100;
    public static final boolean UP_DEFAULT_SHOWN_DRAW_OVER_PERMISSION_DIALOG = true;
    public static final boolean UP_DEFAULT_SYNC_ENABLED = true;
    public static final boolean UP_DEFAULT_USER_WITH_AAASERVER_SCOPE = false;
    public static final boolean UP_DEFAULT_SYNC_ONLY_ON_WIFI = false;
    public static final boolean UP_DEFAULT_EMAIL_VERIFICATION_SCHEDULE = false;
    public static final int UP_DEFAULT_VIEW_MODE = 500;

    public static final boolean UP_DEFAULT_SEND_CRASH_REPORT = true;
    public static final boolean UP_DEFAULT_SEND_USAGE_REPORT = true;
    public static final boolean UP_DEFAULT_SEND_ANONYMOUS = true;
    public static final boolean UP_DEFAULT_SHAKE_ENABLED = true;

    /**
     * Sort codes run from 0 to 11 with no gaps; they overlap the filter codes below, so a stored
     * int only has meaning once you know which setting it came from.
     */
    public static final int SORT_BY_TITLE_IN_ASC = 0;
    public static final int SORT_BY_TITLE_IN_DESC = 1;
    public static final int SORT_BY_DATE_MODIFIED_IN_ASC = 2;
    public static final int SORT_BY_DATE_MODIFIED_IN_DESC = 3;
    public static final int SORT_BY_DATE_CREATED_IN_ASC = 4;
    public static final int SORT_BY_DATE_CREATED_IN_DESC = 5;
    public static final int SORT_BY_ORDER = 6;
    public static final int SORT_BY_SHARED_WITH_ME_TIME_IN_ASC = 7;
    public static final int SORT_BY_SHARED_WITH_ME_TIME_IN_DESC = 8;
    public static final int SORT_BY_RELEVANCE = 9;
    public static final int SORT_BY_DATE_ACCESSED_IN_ASC = 10;
    public static final int SORT_BY_DATE_ACCESSED_IN_DESC = 11;

    /**
     * Filter codes share one sequence from 0 to 29 with no value repeated: 0 to 8 name the filter
     * kind, and the later blocks group card types at 9 to 15, sharing at 16 to 18, linked services
     * at 19 to 22, reminders at 23 to 25 and date ranges at 26 to 29.
     */
    public static final int FILTER_IN_NOTEBOOK = 0;
    public static final int FILTER_AS_NOTECARD_TYPE = 1;
    public static final int FILTER_WITH_TAGS = 2;
    public static final int FILTER_AS_FAVORITES = 3;
    public static final int FILTER_SHARED_NOTES = 4;
    public static final int FILTER_LINKED_TO_SERVICE = 5;
    public static final int FILTER_WITH_REMINDER = 6;
    public static final int FILTER_WITH_SEARCH = 7;
    public static final int FILTER_WITHIN_DATE_RANGE = 8;

    public static final int FILTER_TEXT_CARD = 9;
    public static final int FILTER_CHECKLIST_CARD = 10;
    public static final int FILTER_AUDIO_CARD = 11;
    public static final int FILTER_PHOTO_CARD = 12;
    public static final int FILTER_FILE_CARD = 13;
    public static final int FILTER_SKETCH_CARD = 14;
    public static final int FILTER_BOOKMARK_CARD = 15;

    public static final int FILTER_ALL_SHARED_WITH_ME = 16;
    public static final int FILTER_ALL_SHARED_BY_ME = 17;
    public static final int FILTER_CHOOSE_COLLABORATOR = 18;

    public static final int FILTER_ZOHO_MAIL = 19;
    public static final int FILTER_ZOHO_CONNECT = 20;
    public static final int FILTER_ZOHO_CLIQ = 21;
    public static final int FILTER_ZOHO_MEETING = 22;

    public static final int FILTER_ALL_REMINDERS = 23;
    public static final int FILTER_UPCOMING_REMINDERS = 24;
    public static final int FILTER_OVERDUE_REMINDERS = 25;

    public static final int FILTER_LAST_WEEK = 26;
    public static final int FILTER_LAST_TWO_WEEKS = 27;
    public static final int FILTER_LAST_MONTH = 28;
    public static final int FILTER_LAST_TWO_MONTHS = 29;

    /**
     * String forms of sort orders, written as a field then Asc or Desc, except CustomOrder, which
     * has no direction; only nine of the twelve int codes have one, since shared-with-me time and
     * relevance have no string.
     */
    public static class SortingStringPreferences {

        /**
         * These names repeat the outer int constants, so inside this class they mean the String,
         * and code elsewhere chooses the type by qualifying with SortingStringPreferences or
         * UserPreferenceConstant.
         */
        public static final String SORT_BY_TITLE_IN_ASC = "Alphabet.Asc";
        public static final String SORT_BY_TITLE_IN_DESC = "Alphabet.Desc";
        public static final String SORT_BY_DATE_MODIFIED_IN_ASC = "LastModifiedTime.Asc";
        public static final String SORT_BY_DATE_MODIFIED_IN_DESC = "LastModifiedTime.Desc";
        public static final String SORT_BY_DATE_CREATED_IN_ASC = "CreatedTime.Asc";
        public static final String SORT_BY_DATE_CREATED_IN_DESC = "CreatedTime.Desc";
        public static final String SORT_BY_ORDER = "CustomOrder";

        public static final String SORT_BY_DATE_ACCESSED_IN_ASC = "LastAccessed.Asc";
        public static final String SORT_BY_DATE_ACCESSED_IN_DESC = "LastAccessed.Desc";
    }
}
