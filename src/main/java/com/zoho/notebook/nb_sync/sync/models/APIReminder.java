/*
 * Read-only holder for one reminder: every field is private with a getter and no setter, so the
 * values can be put in only by reflection.
 */
package com.zoho.notebook.nb_sync.sync.models;

/**
 * A reminder as the notes API sends it. Times are the raw values of the response: reminder_time and
 * the completed due values are epoch milliseconds as text, -1 meaning none.
 */
public class APIReminder {
    private String reminder_id;
    private String type;
    private String created_time;
    private String modified_time;
    private String reminder_time;
    /**
     * The completed due date and time are held as two separate strings.
     */
    private String completed_due_date;
    private String completed_due_time;
    /**
     * rrule is held as raw text; nothing in this class parses it.
     */
    private String rrule;
    private String parent_type;
    private String notecard_id;
    /**
     * The completed and read flags are ints, not booleans, so callers compare numbers; each reads
     * 0 when unset.
     */
    private int is_reminder_completed;
    private int is_reminder_read;
    /**
     * A plain boolean that reads false when unset, exposed through isEmail_enabled.
     */
    private boolean email_enabled;

    public String getReminder_id() {
        return reminder_id;
    }

    public String getType() {
        return type;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getModified_time() {
        return modified_time;
    }

    public String getReminder_time() {
        return reminder_time;
    }

    public String getCompleted_due_date() {
        return completed_due_date;
    }

    public String getCompleted_due_time() {
        return completed_due_time;
    }

    public String getRrule() {
        return rrule;
    }

    public String getParent_type() {
        return parent_type;
    }

    public String getNotecard_id() {
        return notecard_id;
    }

    public int getIs_reminder_completed() {
        return is_reminder_completed;
    }

    public int getIs_reminder_read() {
        return is_reminder_read;
    }

    public boolean isEmail_enabled() {
        return email_enabled;
    }
}
