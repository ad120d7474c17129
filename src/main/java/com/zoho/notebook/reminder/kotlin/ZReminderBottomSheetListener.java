/*
 * Callbacks for a reminder bottom sheet's mark-done, change-date and delete actions.
 */
package com.zoho.notebook.reminder.kotlin;

public interface ZReminderBottomSheetListener {
    public void onMarkAsDone();
    public void onChangeDate();
    public void onDeleteReminder();
}
