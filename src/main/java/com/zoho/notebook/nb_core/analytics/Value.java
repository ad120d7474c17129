/*
 * Holds public string constants for the analytics package, each with a value identical to its own
 * field name, arranged in groups separated by blank lines. The class has no methods or state, and
 * callers read the fields directly. Because each field is a static final String set to a literal,
 * it is a compile-time constant, so its text is inlined into code that uses it.
 */
package com.zoho.notebook.nb_core.analytics;

public class Value {

    /**
     * Changing a string here changes what every caller gets, while renaming only the field leaves
     * the value as it was.
     */
    public static final String AUTO_EXIT = "AUTO_EXIT";
    public static final String BACK_PRESS = "BACK_PRESS";

    public static final String FIRST_LAUNCH = "FIRST_LAUNCH";
    public static final String NEW_NOTE = "NEW_NOTE";
    public static final String TITLE_CLICK = "TITLE_CLICK";
    public static final String PINCH_ACTION = "PINCH_ACTION";
    public static final String DOUBLE_TAP = "DOUBLE_TAP";
    public static final String DRAG = "DRAG";
    public static final String SHARE_INTENT = "SHARE_INTENT";
    public static final String FROM_SEARCH = "FROM_SEARCH";

    public static final String FROM_CAMERA = "FROM_CAMERA";
    public static final String FROM_GALLERY = "FROM_GALLERY";

    public static final String EDIT_MODE = "EDIT_MODE";
    public static final String READ_MODE = "READ_MODE";

    public static final String AUDIO_RECORD = "AUDIO_RECORD";
    public static final String RESOURCE_NOT_DOWNLOAD = "RESOURCE_NOT_DOWNLOAD";

    /**
     * These three are distinct values within one group, so no two of them compare equal.
     */
    public static final String NORMAL = "NORMAL";
    public static final String CHECKED = "CHECKED";
    public static final String UNCHECKED = "UNCHECKED";

    public static final String OFFLINE = "OFFLINE";
    public static final String CELLULAR_DATA = "CELLULAR_DATA";
    /**
     * CELLULAR_DATA and its 2G, 3G and 4G forms are separate strings, so the code that passes them
     * in chooses between the general and the specific value.
     */
    public static final String CELLULAR_DATA_2G = "CELLULAR_DATA_2G";
    public static final String CELLULAR_DATA_3G = "CELLULAR_DATA_3G";
    public static final String CELLULAR_DATA_4G = "CELLULAR_DATA_4G";
    public static final String WIFI = "WIFI";

    public static final String NOTEBOOK = "NOTEBOOK";
    public static final String NOTE_CARD = "NOTE_CARD";
    public static final String NOTE_GROUP = "NOTE_GROUP";

    public static final String IS_SINGLE = "IS_SINGLE";
    public static final String IS_GROUP = "IS_GROUP";

    public static final String NOT_PASSWORD_PROTECTED = "NOT_PASSWORD_PROTECTED";
    public static final String PASSWORD_PROTECTED = "PASSWORD_PROTECTED";

    public static final String SUGGESTION = "SUGGESTION";

}
