/*
 * Holds public string constants whose values each equal their own field names, with no methods or
 * state.
 */
package com.zoho.notebook.analytics;

public class Value {
    public static final String TITLE_CLICK = "TITLE_CLICK";
    public static final String IS_GROUP = "IS_GROUP";
    public static final String IS_SINGLE = "IS_SINGLE";
    public static final String AUTO_EXIT = "AUTO_EXIT";
    public static final String READ_MODE = "READ_MODE";
    /**
     * NOTE_CARD, NOTE_GROUP and NOTEBOOK repeat strings also defined in Tags, so equal text does
     * not reveal which class it came from.
     */
    public static final String NOTE_CARD = "NOTE_CARD";
    public static final String NOTE_GROUP = "NOTE_GROUP";
    public static final String NOTEBOOK = "NOTEBOOK";
    public static final String FIRST_LAUNCH = "FIRST_LAUNCH";
    public static final String DOUBLE_TAP = "DOUBLE_TAP";
    public static final String UNCHECKED = "UNCHECKED";
    public static final String DRAG = "DRAG";
    public static final String CHECKED = "CHECKED";
    public static final String PINCH_ACTION = "PINCH_ACTION";
    public static final String EDIT_MODE = "EDIT_MODE";
    public static final String SUGGESTION = "SUGGESTION";
    public static final String NORMAL = "NORMAL";
    public static final String AUDIO_RECORD = "AUDIO_RECORD";
    /**
     * CELLULAR_DATA is a prefix of the three generation-specific strings, so a startsWith check on
     * it matches all four, while an equals check matches only one.
     */
    public static final String CELLULAR_DATA_2G = "CELLULAR_DATA_2G";
    public static final String CELLULAR_DATA_3G = "CELLULAR_DATA_3G";
    public static final String CELLULAR_DATA_4G = "CELLULAR_DATA_4G";
    public static final String CELLULAR_DATA = "CELLULAR_DATA";
    public static final String WIFI = "WIFI";
    /**
     * SHARE_INTENT has the same text as Tags.SHARE_INTENT.
     */
    public static final String SHARE_INTENT = "SHARE_INTENT";
    public static final String BACK_PRESS = "BACK_PRESS";
    public static final String FROM_GALLERY = "FROM_GALLERY";
    public static final String FROM_CAMERA = "FROM_CAMERA";
    public static final String FROM_SEARCH = "FROM_SEARCH";
    public static final String RESOURCE_NOT_DOWNLOAD = "RESOURCE_NOT_DOWNLOAD";
    public static final String OFFLINE = "OFFLINE";
}
