/*
 * String keys for editor formatting: heading tag names, list kinds, alignment values, inline style
 * names, and names for the link and checkbox buttons.
 */
package com.zoho.notebook.nb_data.html;

public class EditorConstants {

    // HTML - Tags and formating

    public static final String TAG_FORMAT_HEADING_H1 = "h1";
    public static final String TAG_FORMAT_HEADING_H2 = "h2";
    public static final String TAG_FORMAT_HEADING_H3 = "h3";

    /**
     * List kinds are words, not the ul and ol tag names that CustomHtml writes.
     */
    public static final String TAG_FORMAT_BAR_BUTTON_BULLET = "unordered_list";
    public static final String TAG_FORMAT_BAR_BUTTON_BULLET_NUMBER = "ordered_list";

    public static final String TAG_FORMAT_BAR_LEFT_ALIGN = "left";
    public static final String TAG_FORMAT_BAR_CENTER_ALIGN = "center";
    public static final String TAG_FORMAT_BAR_RIGHT_ALIGN = "right";

    /**
     * For StyleSpan text CustomHtml writes b and i, not these tag names.
     */
    public static final String TAG_FORMAT_BAR_BUTTON_EM = "em";
    public static final String TAG_FORMAT_BAR_BUTTON_UNDERLINE = "u";
    public static final String TAG_FORMAT_BAR_BUTTON_STRONG = "strong";

    public static final String TAG_FORMAT_BAR_URL_LINK = "anchor";
    public static final String TAG_FORMAT_BAR_BUTTON_CHECK_BOX = "check_box";

}
