/*
 * Holds the string tags the editor uses to name formatting actions: heading levels, bold, italic
 * and underline, the three alignments, ordered and unordered lists, check boxes and links.
 */
package com.zoho.notebook.editor;

public class EditorConstants {
    
    public static final String TAG_FORMAT_HEADING_H1 = "h1";
    public static final String TAG_FORMAT_HEADING_H2 = "h2";
    public static final String TAG_FORMAT_HEADING_H3 = "h3";
    
    /**
     * These three values are the HTML element names for bold, italic and underline.
     */
    public static final String TAG_FORMAT_BAR_BUTTON_STRONG = "strong";
    public static final String TAG_FORMAT_BAR_BUTTON_EM = "em";
    public static final String TAG_FORMAT_BAR_BUTTON_UNDERLINE = "u";
    
    public static final String TAG_FORMAT_BAR_LEFT_ALIGN = "left";
    public static final String TAG_FORMAT_BAR_RIGHT_ALIGN = "right";
    public static final String TAG_FORMAT_BAR_CENTER_ALIGN = "center";
    
    public static final String TAG_FORMAT_BAR_BUTTON_BULLET_NUMBER = "ordered_list";
    public static final String TAG_FORMAT_BAR_BUTTON_BULLET = "unordered_list";

    public static final String TAG_FORMAT_BAR_BUTTON_CHECK_BOX = "check_box";

    public static final String TAG_FORMAT_BAR_URL_LINK = "anchor";

}
