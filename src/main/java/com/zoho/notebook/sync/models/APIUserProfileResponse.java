/*
 * Holds one account profile and its display and privacy preferences as a plain mutable bean. Every
 * field has one getter and one setter that read or write it directly, with no validation,
 * conversion or link between fields. Some fields start with non-null defaults, so an instance
 * whose setters are never called still reports usable settings. It implements Serializable without
 * declaring serialVersionUID, so the JVM derives that ID from the class shape. Adding, removing or
 * retyping a field therefore makes previously serialized instances unreadable.
 */
package com.zoho.notebook.sync.models;

import java.io.Serializable;
import java.util.Date;

public class APIUserProfileResponse implements Serializable{
    /**
     * Identifier strings such as this one and zoid start null and stay null unless set; nothing
     * here checks their format.
     */
    private String zuid;
    private int code;
    private String message;
    private String status;
    private String username;
    private String referral_code;
    private String invite_url;
    /**
     * The seven preference flags from here through enableSmartness default to true, so a new
     * instance, or one whose setter is never called, reports each of them as enabled.
     */
    private boolean showAllNotes = true;
    private boolean sendCrashReports = true;
    private boolean sendUsageReports = true;
    private boolean showTimeOnNote = true;
    private boolean showRecentNotesInWidgets = true;
    private boolean enableHyperlink = true;
    private boolean enableSmartness = true;
    /**
     * Defaults to SINGLE; the setter accepts any other string it is given, including null.
     */
    private String imageGrouping = "SINGLE";
    /**
     * Held as a long, so sizes beyond the int range fit; it starts at 0 and is never bounded or
     * checked for negatives.
     */
    private long consumed_space;
    private String email;
    private String time_zone;
    /**
     * Unlike the preference flags this starts false, so an instance whose setter is not called
     * reads as an inactive account.
     */
    private boolean active_account;
    private String default_notecard_color;
    private String default_notebook_id;
    private String default_cover_image_id;
    private String editorFont;
    /**
     * Starts at 0 when never set, and the setter accepts any int, including 0 or negatives.
     */
    private int editorFontSize;
    private Date created_time;
    /**
     * An int rather than a boolean, defaulting to 0; the setter takes any value without a range
     * check.
     */
    private int reminder_email = 0;
    /**
     * Defaults to CUSTOM, the only non-null string default besides imageGrouping.
     */
    private String sorting = "CUSTOM";
    private String zoid;

    public String getZoid() {
        return zoid;
    }

    public void setZoid(String zoid) {
        this.zoid = zoid;
    }

    public String getSorting() {
        return sorting;
    }

    public void setSorting(String sorting) {
        this.sorting = sorting;
    }

    public int getReminder_email() {
        return reminder_email;
    }

    public void setReminder_email(int reminder_email) {
        this.reminder_email = reminder_email;
    }

    public boolean isEnableSmartness() {
        return enableSmartness;
    }

    public void setEnableSmartness(boolean enableSmartness) {
        this.enableSmartness = enableSmartness;
    }

    public boolean isEnableHyperlink() {
        return enableHyperlink;
    }

    public void setEnableHyperlink(boolean enableHyperlink) {
        this.enableHyperlink = enableHyperlink;
    }

    public boolean isShowRecentNotesInWidgets() {
        return showRecentNotesInWidgets;
    }

    public void setShowRecentNotesInWidgets(boolean showRecentNotesInWidgets) {
        this.showRecentNotesInWidgets = showRecentNotesInWidgets;
    }

    public boolean isSendCrashReports() {
        return sendCrashReports;
    }

    public void setSendCrashReports(boolean sendCrashReports) {
        this.sendCrashReports = sendCrashReports;
    }

    public boolean isSendUsageReports() {
        return sendUsageReports;
    }

    public void setSendUsageReports(boolean sendUsageReports) {
        this.sendUsageReports = sendUsageReports;
    }

    public boolean isShowTimeOnNote() {
        return showTimeOnNote;
    }

    public void setShowTimeOnNote(boolean showTimeOnNote) {
        this.showTimeOnNote = showTimeOnNote;
    }

    public String getEditorFont() {
        return editorFont;
    }

    public void setEditorFont(String editorFont) {
        this.editorFont = editorFont;
    }

    public String getImageGrouping() {
        return imageGrouping;
    }

    public void setImageGrouping(String imageGrouping) {
        this.imageGrouping = imageGrouping;
    }

    public boolean isShowAllNotes() {
        return showAllNotes;
    }

    public void setShowAllNotes(boolean showAllNotes) {
        this.showAllNotes = showAllNotes;
    }

    public String getReferral_code() {
        return referral_code;
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public String getZuid() {
        return zuid;
    }

    public void setZuid(String zuid) {
        this.zuid = zuid;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public String getTime_zone() {
        return time_zone;
    }
    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public boolean isActive_account() {
        return active_account;
    }

    public void setActive_account(boolean active_account) {
        this.active_account = active_account;
    }

    public long getConsumed_space() {
        return consumed_space;
    }
    public void setConsumed_space(long consumed_space) {
        this.consumed_space = consumed_space;
    }

    public String getDefault_notecard_color() {
        return default_notecard_color;
    }

    public void setDefault_notecard_color(String default_notecard_color) {
        this.default_notecard_color = default_notecard_color;
    }

    public String getDefault_notebook_id() {
        return default_notebook_id;
    }

    public void setDefault_notebook_id(String default_notebook_id) {
        this.default_notebook_id = default_notebook_id;
    }

    public String getDefault_cover_image_id() {
        return default_cover_image_id;
    }

    public void setDefault_cover_image_id(String default_cover_image_id) {
        this.default_cover_image_id = default_cover_image_id;
    }

    public int getEditorFontSize() {
        return editorFontSize;
    }

    public void setEditorFontSize(int editorFontSize) {
        this.editorFontSize = editorFontSize;
    }

    /**
     * Returns the stored Date itself, not a copy, so changing the returned object changes this
     * profile's creation time too; null until set.
     */
    public Date getCreated_time() {
        return created_time;
    }

    /**
     * Stores the caller's Date reference, so later changes to that object show through the getter.
     */
    public void setCreated_time(Date created_time) {
        this.created_time = created_time;
    }


}
