/*
 * Names screens as String constants, which fit the label parameter of Analytics.logScreen and
 * logScreenOut. Every field is a compile-time constant, so the compiler copies its value into each
 * class that reads it, and changing a value means rebuilding those classes too. No two constants
 * here share a value, so a logged screen string leads back to exactly one field.
 */
package com.zoho.notebook.nb_core.analytics;

public class Screen {

    /**
     * Most values are the field name without the SCREEN_ prefix; the exceptions are noted below,
     * and log searches have to use the value, not the field name. BOTTOM_BAR is also the exact
     * text of Source.BOTTOM_BAR.
     */
    public static final String SCREEN_BOTTOM_BAR = "BOTTOM_BAR";
    /**
     * Same text as Tags.ON_BOARDING.
     */
    public static final String SCREEN_ON_BOARDING = "ON_BOARDING";
    public static final String SCREEN_ABOUT_SETTINGS = "ABOUT_SETTINGS";
    public static final String SCREEN_ACCOUNTS = "ACCOUNTS";
    /**
     * Spelled with an underscore, while Tags.APPLOCK has none, so the two strings never match.
     */
    public static final String SCREEN_APP_LOCK = "APP_LOCK";
    public static final String SCREEN_APP_LOCK_OPTIONS = "APP_LOCK_OPTIONS";
    public static final String SCREEN_BOOKMARK = "BOOKMARK";
    /**
     * The value is CAMERA, whereas Tags.CAMERA holds SCREEN_CAMERA.
     */
    public static final String SCREEN_CAMERA = "CAMERA";
    public static final String SCREEN_CAMERA_MODE = "CAMERA_MODE";
    public static final String SCREEN_CHECK_NOTE = "CHECK_NOTE";
    public static final String SCREEN_CHOOSE_TAG = "CHOOSE_TAG";
    public static final String SCREEN_CROP = "CROP";
    public static final String SCREEN_DEFAULT_NOTEBOOK = "DEFAULT_NOTEBOOK";
    public static final String SCREEN_DEFAULT_NOTE_COLOR = "DEFAULT_NOTE_COLOR";
    public static final String SCREEN_DEFAULT_FONT = "DEFAULT_FONT";
    public static final String SCREEN_EXPORT = "EXPORT";
    /**
     * Same text as Tags.IMPORT_ZNOTE.
     */
    public static final String SCREEN_IMPORT_ZNOTE = "IMPORT_ZNOTE";
    public static final String SCREEN_EXTERNAL_SHARE = "EXTERNAL_SHARE";
    public static final String SCREEN_FAVOURITES = "FAVOURITES";
    public static final String SCREEN_FEEDBACK = "FEEDBACK";
    public static final String SCREEN_FILE_NOTE = "FILE_NOTE";
    public static final String SCREEN_FINGERPRINT = "FINGERPRINT";
    public static final String SCREEN_FLIGHT_NOTE = "FLIGHT_NOTE";
    public static final String SCREEN_FOUR_DIGIT_PIN = "FOUR_DIGIT_PIN";
    public static final String SCREEN_GALLERY = "GALLERY";
    public static final String SCREEN_GALLERY_OTHER = "GALLERY_OTHER";
    public static final String SCREEN_HELP = "HELP";
    public static final String SCREEN_HELP_FEEDBACK = "HELP_FEEDBACK";
    public static final String SCREEN_IMAGE_NOTE = "IMAGE_NOTE";
    public static final String SCREEN_INTRO_LOGIN = "INTRO_LOGIN";
    public static final String SCREEN_LIBRARIES_AND_PRIVACY_POLICY = "LIBRARIES_AND_PRIVACY_POLICY";
    public static final String SCREEN_LIBRARIES = "LIBRARIES";
    public static final String SCREEN_MOVE_COPY = "MOVE_COPY";
    /**
     * The value is MULTI_WINDOW, while Tags.MULTI_WINDOW holds SCREEN_MULTI_WINDOW.
     */
    public static final String SCREEN_MULTI_WINDOW = "MULTI_WINDOW";
    public static final String SCREEN_NO_ACCESS = "NO_ACCESS";
    /**
     * NOTE_LIST here and NOTE_GRID below match the texts of Source.NOTE_LIST and Source.NOTE_GRID,
     * which wrap them in Source objects.
     */
    public static final String SCREEN_NOTE_LIST = "NOTE_LIST";
    public static final String SCREEN_NOTECARD_COPY_MOVE="NOTECARD_COPY_MOVE";
    public static final String SCREEN_NOTECARD_INFO="NOTECARD_INFO";
    public static final String SCREEN_NOTES_SETTINGS = "NOTES_SETTINGS";
    /**
     * NOTEBOOK_GRID here and NOTEBOOK_INFO below match Source texts. One is a public constant; the
     * other can be reached only through Source.Companion.getNOTEBOOK_INFO().
     */
    public static final String SCREEN_NOTEBOOK_LIST = "NOTEBOOK_LIST";
    public static final String SCREEN_NOTE_GRID = "NOTE_GRID";
    public static final String SCREEN_NOTEBOOK_GRID = "NOTEBOOK_GRID";
    /**
     * The value keeps the SCREEN_ prefix, unlike its neighbours, so it does not equal
     * Tags.GLOBAL_SEARCH.
     */
    public static final String SCREEN_GLOBAL_SEARCH = "SCREEN_GLOBAL_SEARCH";
    public static final String SCREEN_NOTEBOOK_INFO = "NOTEBOOK_INFO";
    public static final String SCREEN_PASSWORD = "PASSWORD";
    public static final String SCREEN_PHOTOCARD_SETTINGS = "PHOTOCARD_SETTINGS";
    public static final String SCREEN_PRIVACY_SETTINGS = "PRIVACY_SETTINGS";
    /**
     * Same text as Tags.QUICK_NOTES and Source.QUICK_NOTES, so the string alone does not show
     * which of the three it came from.
     */
    public static final String SCREEN_QUICK_NOTES = "QUICK_NOTES";
    public static final String SCREEN_REMINDER = "REMINDER";
    public static final String SCREEN_REMINDER_BOTTOMSHEET = "REMINDER_BOTTOMSHEET";
    public static final String SCREEN_REMINDER_LIST_VIEW = "REMINDER_LIST_VIEW";
    public static final String SCREEN_REMINDER_SETTINGS = "REMINDER_SETTINGS";
    public static final String SCREEN_RESOURCE = "RESOURCE";
    /**
     * The value is SEARCH_NOTEBOOK_LIST, not SEARCH_NOTEBOOK.
     */
    public static final String SCREEN_SEARCH_NOTEBOOK = "SEARCH_NOTEBOOK_LIST";
    public static final String SCREEN_SEARCH_NOTE_LIST = "SEARCH_NOTE_LIST";
    /**
     * Shares the text SETTINGS with Tags.SETTINGS.
     */
    public static final String SCREEN_SETTINGS = "SETTINGS";
    /**
     * The value is PUBLIC_SHARE rather than SHARE_LINK; SCREEN_SHARE on the next line holds SHARE.
     */
    public static final String SCREEN_SHARE_LINK = "PUBLIC_SHARE";
    public static final String SCREEN_SHARE = "SHARE";
    /**
     * The value keeps the SCREEN_ prefix.
     */
    public static final String SCREEN_SHARE_HELPER = "SCREEN_SHARE_HELPER";
    public static final String SCREEN_SIX_DIGIT_PIN = "SIX_DIGIT_PIN";
    public static final String SCREEN_SKETCH_NOTE = "SKETCH_NOTE";
    public static final String SCREEN_SORT_BY = "SORT_BY";
    /**
     * STORAGE, SYNC, TAG and TRASH in this block equal the Tags constants of the same names.
     */
    public static final String SCREEN_STORAGE = "STORAGE";
    public static final String SCREEN_SYNC = "SYNC";
    public static final String SCREEN_SYNC_RESOURCE = "SYNC_RESOURCE";
    public static final String SCREEN_SYNC_SETTINGS = "SYNC_SETTINGS";
    public static final String SCREEN_TAG = "TAG";
    public static final String SCREEN_TEXT_NOTE = "TEXT_NOTE";
    public static final String SCREEN_TRASH = "TRASH";
    /**
     * Same text as Tags.NOTE_GROUP.
     */
    public static final String SCREEN_NOTE_GROUP="NOTE_GROUP";
    public static final String SCREEN_NOTE_GROUP_GRID="NOTE_GROUP_GRID";
    public static final String SCREEN_NOTE_GROUP_LIST="NOTE_GROUP_LIST";
    public static final String SCREEN_VIEW_EDIT_PHOTO_CARD = "VIEW_EDIT_PHOTO_CARD";
    /**
     * Same text as Source.WIDGET, which wraps WIDGET in a Source object instead of a bare String.
     */
    public static final String SCREEN_WIDGET="WIDGET";
    public static final String SCREEN_IMAGE_GROUP_OPTIONS="IMAGE_GROUP_OPTIONS";
    /**
     * Keeps the SCREEN_ prefix in its value, as do SCREEN_EMAIL_NOT_VERIFIED, SCREEN_NOTIFICATION
     * and SCREEN_CONTACT_CARD_NOTE below.
     */
    public static final String SCREEN_NOTE_GROUP_NOTIFICATION="SCREEN_NOTE_GROUP_NOTIFICATION";
    public static final String SCREEN_EMAIL_NOT_VERIFIED = "SCREEN_EMAIL_NOT_VERIFIED";
    /**
     * Drops the prefix, unlike SCREEN_EMAIL_NOT_VERIFIED just above.
     */
    public static final String SCREEN_EMAIL_VERIFICATION_NOTIFICATION="EMAIL_VERIFICATION_NOTIFICATION";
    public static final String SCREEN_TAG_GROUP="TAG_GROUP";
    public static final String SCREEN_SESSION_EXPIRED = "SESSION_EXPIRED";
    public static final String SCREEN_RECENT_SEARCH = "RECENT_SEARCH";
    public static final String SCREEN_MEMORY_CLEAN = "MEMORY_CLEAN";
    public static final String SCREEN_ZIA_ONBOARDING = "ZIA_ONBOARDING";
    public static final String SCREEN_NOTIFICATION_LIST = "NOTIFICATION_LIST";
    /**
     * The only field here whose name lacks the SCREEN_ prefix; its value matches the name.
     */
    public static final String RATE_US = "RATE_US";
    public static final String SCREEN_NOTIFICATION = "SCREEN_NOTIFICATION";
    public static final String SCREEN_REFERRAL = "REFERRAL";
    public static final String SCREEN_RECIPE = "RECIPE";
    public static final String SCREEN_AUDIO_NOTE = "AUDIO_NOTE";
    public static final String SCREEN_AUDIO_HELPER = "AUDIO_HELPER";
    public static final String SCREEN_CONTACT_CARD_NOTE = "SCREEN_CONTACT_CARD_NOTE";
    public static final String SCREEN_SMART_CARD_PRIVACY_DIALOG = "MART_CARD_PRIVACY_DIALOG";
    public static final String SCREEN_AUDIO_HEAD_NOTIFICATION = "AUDIO_HEAD_NOTIFICATION";
    public static final String SCREEN_AUDIO_CONTENT = "AUDIO_CONTENT";
}
