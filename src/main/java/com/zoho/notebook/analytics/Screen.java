/*
 * Holds the screen names that callers pass as sceenName to Analytics; WidgetConfigureActivity also
 * passes SCREEN_WIDGET to the Analytics in nb_data.analytics. Each is a compile-time constant, so
 * callers inline the value and must be recompiled if one changes. A value is usually its constant
 * name minus the SCREEN_ prefix, with the exceptions marked below. All 73 values are distinct, so
 * no two constants send the same name.
 */
package com.zoho.notebook.analytics;

public class Screen {

    /**
     * Value is the name without SCREEN_; the constants below follow this pattern unless a comment
     * says otherwise.
     */
    public final static String SCREEN_ON_BOARDING = "ON_BOARDING";
    public final static String SCREEN_INTRO_LOGIN = "INTRO_LOGIN";
    /**
     * Has a grid counterpart, SCREEN_NOTE_GRID; NOTEBOOK_LIST/NOTEBOOK_GRID and
     * NOTE_GROUP_LIST/NOTE_GROUP_GRID are split the same way.
     */
    public final static String SCREEN_NOTE_LIST = "NOTE_LIST";
    public final static String SCREEN_CHECK_NOTE = "CHECK_NOTE";
    public final static String SCREEN_SKETCH_NOTE = "SKETCH_NOTE";
    public final static String SCREEN_FILE_NOTE = "FILE_NOTE";
    public final static String SCREEN_TEXT_NOTE = "TEXT_NOTE";
    public final static String SCREEN_IMAGE_NOTE = "IMAGE_NOTE";
    public final static String SCREEN_BOTTOM_BAR = "BOTTOM_BAR";
    public final static String SCREEN_RESOURCE = "RESOURCE";
    public final static String SCREEN_TRASH = "TRASH";
    public final static String SCREEN_AUDIO_NOTE = "AUDIO_NOTE";
    public final static String SCREEN_MOVE_COPY = "MOVE_COPY";
    public final static String SCREEN_NOTECARD_COPY_MOVE = "NOTECARD_COPY_MOVE";
    public final static String SCREEN_EXPORT = "EXPORT";
    public final static String SCREEN_GALLERY = "GALLERY";
    public final static String SCREEN_GALLERY_OTHER = "GALLERY_OTHER";
    public final static String SCREEN_APP_LOCK_OPTIONS = "APP_LOCK_OPTIONS";
    public final static String SCREEN_APP_LOCK = "APP_LOCK";
    public final static String SCREEN_FINGERPRINT = "FINGERPRINT";
    public final static String SCREEN_FOUR_DIGIT_PIN = "FOUR_DIGIT_PIN";
    public final static String SCREEN_SIX_DIGIT_PIN = "SIX_DIGIT_PIN";
    public final static String SCREEN_NOTIFICATION_LIST = "NOTIFICATION_LIST";
    public final static String SCREEN_NOTE_GRID = "NOTE_GRID";
    public final static String SCREEN_SEARCH_NOTE_LIST = "SEARCH_NOTE_LIST";
    public final static String SCREEN_MULTI_WINDOW = "MULTI_WINDOW";
    /**
     * Breaks the pattern: the value is SEARCH_NOTEBOOK_LIST, echoing the _LIST suffix of
     * SCREEN_SEARCH_NOTE_LIST rather than the constant's own name.
     */
    public final static String SCREEN_SEARCH_NOTEBOOK = "SEARCH_NOTEBOOK_LIST";
    public final static String SCREEN_NOTEBOOK_LIST = "NOTEBOOK_LIST";
    public final static String SCREEN_NOTEBOOK_GRID = "NOTEBOOK_GRID";
    public final static String SCREEN_NOTE_GROUP_LIST = "NOTE_GROUP_LIST";
    public final static String SCREEN_NOTE_GROUP_GRID = "NOTE_GROUP_GRID";
    public final static String SCREEN_DEFAULT_NOTE_COLOR = "DEFAULT_NOTE_COLOR";
    public final static String SCREEN_DEFAULT_FONT = "DEFAULT_FONT";
    public final static String SCREEN_SORT_BY = "SORT_BY";
    public final static String SCREEN_CROP = "CROP";
    public final static String SCREEN_CAMERA = "CAMERA";
    public final static String SCREEN_MEMORY_CLEAN = "MEMORY_CLEAN";
    public final static String SCREEN_NOTES_SETTINGS = "NOTES_SETTINGS";
    public final static String SCREEN_HELP = "HELP";
    public final static String SCREEN_ABOUT_SETTINGS = "ABOUT_SETTINGS";
    public final static String SCREEN_PRIVACY_SETTINGS = "PRIVACY_SETTINGS";
    public final static String SCREEN_AUDIO_CONTENT = "AUDIO_CONTENT";
    public final static String SCREEN_SYNC = "SYNC";
    public final static String SCREEN_SYNC_RESOURCE = "SYNC_RESOURCE";
    public final static String SCREEN_SYNC_SETTINGS = "SYNC_SETTINGS";
    public final static String SCREEN_REMINDER_SETTINGS = "REMINDER_SETTINGS";
    public final static String SCREEN_PHOTOCARD_SETTINGS = "PHOTOCARD_SETTINGS";
    public final static String SCREEN_REMINDER = "REMINDER";
    public final static String SCREEN_BOOKMARK = "BOOKMARK";
    public final static String SCREEN_EXTERNAL_SHARE = "EXTERNAL_SHARE";
    public final static String SCREEN_VIEW_EDIT_PHOTO_CARD = "VIEW_EDIT_PHOTO_CARD";
    /**
     * Keeps the prefix in its value, giving SCREEN_NOTIFICATION, which stays distinct from the
     * NOTIFICATION_LIST of SCREEN_NOTIFICATION_LIST.
     */
    public final static String SCREEN_NOTIFICATION = "SCREEN_NOTIFICATION";
    public final static String SCREEN_REMINDER_BOTTOMSHEET = "REMINDER_BOTTOMSHEET";
    public final static String SCREEN_RECIPE = "RECIPE";
    public final static String SCREEN_ACCOUNTS = "ACCOUNTS";
    /**
     * WidgetConfigureActivity passes this as the screen for its all-notes and notebook-select
     * events.
     */
    public final static String SCREEN_WIDGET = "WIDGET";
    public final static String SCREEN_NOTE_GROUP = "NOTE_GROUP";
    /**
     * Keeps the prefix in its value, like SCREEN_NOTIFICATION.
     */
    public final static String SCREEN_NOTE_GROUP_NOTIFICATION = "SCREEN_NOTE_GROUP_NOTIFICATION";
    public final static String SCREEN_REFERRAL = "REFERRAL";
    public final static String SCREEN_IMAGE_GROUP_OPTIONS = "IMAGE_GROUP_OPTIONS";
    public final static String SCREEN_NOTEBOOK_INFO = "NOTEBOOK_INFO";
    public final static String SCREEN_NOTECARD_INFO = "NOTECARD_INFO";
    public final static String SCREEN_SHARE = "SHARE";
    /**
     * Keeps the prefix in its value, so it differs from the SHARE of SCREEN_SHARE.
     */
    public final static String SCREEN_SHARE_HELPER = "SCREEN_SHARE_HELPER";
    public final static String SCREEN_SETTINGS = "SETTINGS";
    public final static String SCREEN_LIBRARIES_AND_PRIVACY_POLICY = "LIBRARIES_AND_PRIVACY_POLICY";
    public final static String SCREEN_LIBRARIES = "LIBRARIES";
    /**
     * Keeps the prefix in its value as well.
     */
    public final static String SCREEN_EMAIL_NOT_VERIFIED = "SCREEN_EMAIL_NOT_VERIFIED";
    public final static String SCREEN_EMAIL_VERIFICATION_NOTIFICATION = "EMAIL_VERIFICATION_NOTIFICATION";
    public final static String SCREEN_DEFAULT_NOTEBOOK = "DEFAULT_NOTEBOOK";
    public final static String SCREEN_AUDIO_HEAD_NOTIFICATION = "AUDIO_HEAD_NOTIFICATION";
    public final static String SCREEN_FEEDBACK = "FEEDBACK";
    /**
     * The only constant whose name lacks the SCREEN_ prefix; its value equals its name.
     */
    public final static String RATE_US = "RATE_US";

}
