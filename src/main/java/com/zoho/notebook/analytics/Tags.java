/*
 * Defines public string constants and nothing else. Each value spells its own field name, except
 * CAMERA and MULTI_WINDOW, whose values carry a SCREEN_ prefix, so code that matches these strings
 * must use the value rather than the field name. NOTE_CARD, NOTE_GROUP, NOTEBOOK and SHARE_INTENT
 * also appear in Value with identical text, so a bare string cannot show which class supplied it.
 */
package com.zoho.notebook.analytics;

/**
 * The class holds only static constants, so instances carry no state.
 */
public class Tags {

    public static final String RESOURCE_VERSION = "RESOURCE_VERSION";

    public static final String TIPS = "TIPS";
    public static final String ON_BOARDING = "ON_BOARDING";


    public static final String GLOBAL_SEARCH = "GLOBAL_SEARCH";

    public static final String TEXT_FONT = "TEXT_FONT";
    public static final String COLOR_PICKER = "COLOR_PICKER";
    public static final String SYNC = "SYNC";
    public static final String LAST_CREATED = "LAST_CREATED";
    public static final String LAST_MODIFIED = "LAST_MODIFIED";
    public static final String APPLOCK = "APPLOCK";
    public static final String FIX = "FIX";


    public static final String NOTE_COPY = "NOTE_COPY";
    public static final String NOTE_TRASHED = "NOTE_TRASHED";
    public static final String NOTE_FILE_SCAN = "NOTE_FILE_SCAN";
    public static final String NOTE_MOVE = "NOTE_MOVE";

    public static final String NETWORK = "NETWORK";
    /**
     * This one declaration introduces six constants under the same rule that each value equals its
     * field name, so a new entry here needs only another name = string pair before the semicolon.
     */
    public static final String
            FONT_NAME_USED = "FONT_NAME_USED",
            FONT_SIZE_USED = "FONT_SIZE_USED",
            DEFAULT_COLOR = "DEFAULT_COLOR",
            APP_USAGE = "APP_USAGE",
            BOTTOMBAR = "BOTTOMBAR",
            ALL_NOTES = "ALL_NOTES";


    public static final String EMAIL_VERIFICATION = "EMAIL_VERIFICATION";
    public static final String NOTEBOOK_COVER = "NOTEBOOK_COVER";
    public static final String NOTEBOOK_SELECT = "NOTEBOOK_SELECT";
    public static final String SORT_OPTIONS = "SORT_OPTIONS";
    public static final String FILE_SIZE_EXCEED = "FILE_SIZE_EXCEED";
    public static final String COVER_SUGGESTION = "COVER_SUGGESTION";
    public static final String SETTINGS = "SETTINGS";
    public static final String ACCOUNT = "ACCOUNT";
    public static final String REMINDER_TIME_RANGE = "REMINDER_TIME_RANGE";
    public static final String TRASH = "TRASH";

    public static final String NOTE_CARD = "NOTE_CARD";
    public static final String PHOTO_CARD = "PHOTO_CARD";
    public static final String ACCOUNT_SIGN_IN = "ACCOUNT_SIGN_IN";
    public static final String NOTE_AUDIO = "NOTE_AUDIO";
    public static final String NOTE_CHECK = "NOTE_CHECK";
    public static final String NOTE_TEXT = "NOTE_TEXT";
    public static final String VIEW_MODE = "VIEW_MODE";
    public static final String REMINDER = "REMINDER";
    public static final String SKETCH_AS_COVER = "SKETCH_AS_COVER";
    public static final String NAVIGATION = "NAVIGATION";
    public static final String GARBAGE_CLEAR_SERVICE = "GARBAGE_CLEAR_SERVICE";
    public static final String DEFAULT_NOTEBOOK = "DEFAULT_NOTEBOOK";
    public static final String PATCH_UPS = "PATCH_UPS";
    public static final String NOTEBOOK = "NOTEBOOK";
    public static final String NOTE_BOOKMARK = "NOTE_BOOKMARK";
    public static final String FEEDBACK = "FEEDBACK";
    public static final String QUOTE = "QUOTE";
    public static final String FILE_SIZE = "FILE_SIZE";
    public static final String NOTE_GROUP = "NOTE_GROUP";
    public static final String NOTE_FILE = "NOTE_FILE";
    public static final String NOTE_IMAGE = "NOTE_IMAGE";
    public static final String NOTE_SKETCH = "NOTE_SKETCH";
    /**
     * The stored string differs from the field name, so any lookup must match SCREEN_CAMERA, and
     * renaming the field leaves the stored string unchanged.
     */
    public static final String CAMERA = "SCREEN_CAMERA";
    /**
     * As with CAMERA, the stored string has a SCREEN_ prefix that the field name lacks.
     */
    public static final String MULTI_WINDOW = "SCREEN_MULTI_WINDOW";
    public static final String SHARE_INTENT = "SHARE_INTENT";
    public static final String SHARE_HELPER = "SHARE_HELPER";
    public static final String DOC_SCANNER = "DOC_SCANNER";
    public static final String HELP_FEEDBACK = "HELP_FEEDBACK";
    public static final String FILE_MIME_TYPE = "FILE_MIME_TYPE";
    public static final String WIDGET_NOTEBOOK = "WIDGET_NOTEBOOK";
    public static final String EDITOR_LINK_POP_UP = "EDITOR_LINK_POP_UP";


    /**
     * These three strings sit beside FILE_MIME_TYPE, and all four are distinct, so none of them
     * can collide with another as a key.
     */
    public static final String FILE_EXTENSION = "FILE_EXTENSION";
    public static final String FILE_MIME_TYPE_SERVER = "FILE_MIME_TYPE_SERVER";
    public static final String FILE_MIME_TYPE_EXTENSION = "FILE_MIME_TYPE_EXTENSION";

}
