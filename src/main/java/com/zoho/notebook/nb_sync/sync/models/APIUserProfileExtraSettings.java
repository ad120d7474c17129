/*
 * Holds the user's extra display and reporting preferences as a mutable bean, each field with a
 * plain getter and setter and no checks. Every value except reminder_email is a String, so flags
 * such as show_all_notes are compared as text and read null when unset; nothing here converts them
 * to booleans or numbers. Setting a field only replaces the stored value.
 */
package com.zoho.notebook.nb_sync.sync.models;

public class APIUserProfileExtraSettings {
    private String show_all_notes;
    private String show_recent_notes_in_widgets;
    private String editor_font;
    /**
     * The only numeric setting; it reads 0 when unset, unlike the String fields, which read null.
     */
    private int reminder_email;
    /**
     * A size kept as text; callers parse it if they need a number.
     */
    private String content_font_size;
    private String auto_phonelink_in_editor;
    private String smart_parse;
    private String send_crash_reports;
    /**
     * Sort order as free text; no allowed values are checked here.
     */
    private String sorting;
    private String send_usage_reports;

    public String getSend_crash_reports() {
        return send_crash_reports;
    }

    public void setSend_crash_reports(String send_crash_reports) {
        this.send_crash_reports = send_crash_reports;
    }

    /**
     * These two fields sit between methods; a field's position in a Java class has no effect on
     * its accessors or on reflective filling.
     */
    private String image_grouping;
    private String show_time_on_note;

    public String getEditor_font() {
        return editor_font;
    }

    public void setEditor_font(String editor_font) {
        this.editor_font = editor_font;
    }

    public String getImage_grouping() {
        return image_grouping;
    }

    public void setImage_grouping(String image_grouping) {
        this.image_grouping = image_grouping;
    }



    public String getShow_time_on_note() {
        return show_time_on_note;
    }

    public void setShow_time_on_note(String show_time_on_note) {
        this.show_time_on_note = show_time_on_note;
    }

    public String getSend_usage_reports() {
        return send_usage_reports;
    }

    public void setSend_usage_reports(String send_usage_reports) {
        this.send_usage_reports = send_usage_reports;
    }

    public String getShow_all_notes() {
        return show_all_notes;
    }

    public void setShow_all_notes(String show_all_notes) {
        this.show_all_notes = show_all_notes;
    }

    public String getShow_recent_notes_in_widgets() {
        return show_recent_notes_in_widgets;
    }

    public void setShow_recent_notes_in_widgets(String show_recent_notes_in_widgets) {
        this.show_recent_notes_in_widgets = show_recent_notes_in_widgets;
    }

    public String getAuto_phonelink_in_editor() {
        return auto_phonelink_in_editor;
    }

    public void setAuto_phonelink_in_editor(String auto_phonelink_in_editor) {
        this.auto_phonelink_in_editor = auto_phonelink_in_editor;
    }

    public String getSmart_parse() {
        return smart_parse;
    }

    public void setSmart_parse(String smart_parse) {
        this.smart_parse = smart_parse;
    }

    public String getSorting() {
        return sorting;
    }

    public void setSorting(String sorting) {
        this.sorting = sorting;
    }

    public String getContent_font_size() {
        return content_font_size;
    }

    public void setContent_font_size(String content_font_size) {
        this.content_font_size = content_font_size;
    }

    public int getReminder_email() {
        return reminder_email;
    }

    /**
     * Accepts any int; no range is enforced.
     */
    public void setReminder_email(int reminder_email) {
        this.reminder_email = reminder_email;
    }
}
