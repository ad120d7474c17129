/*
 * Holds integer status codes, 1 and 2 for notification read state and 100 to 102 for reminder
 * state.
 */
package com.zoho.notebook.utils;

public class StatusUtil {
    public final static int STATUS_NOTIFICATION_READ = 1;
    public final static int STATUS_NOTIFICATION_UNREAD = 2;
    public final static int STATUS_REMINDER_DONE = 100;
    public final static int STATUS_REMINDER_UNDONE = 101;
    public final static int STATUS_REMINDER_READ = 102;
}
