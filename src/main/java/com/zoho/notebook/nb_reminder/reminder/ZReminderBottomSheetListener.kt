/*
 * Callbacks through which a reminder bottom sheet reports the user's choices back to its host,
 * such as setting, completing, deleting or redating a reminder.
 */
package com.zoho.notebook.nb_reminder.reminder

import java.util.Calendar

interface ZReminderBottomSheetListener {
    fun onSetReminder(
        reminderDate: Calendar,
        structuredContentId: Long?,
        rrule: String?,
        isUpdate: Boolean,
        isMarkedAsDone: Boolean,
        isEmailNotificationOn: Boolean
    )

    fun showPremiumBottomSheet(featureId: String, successCallback: () -> Unit)
    fun onMarkAsDone()
    fun onDeleteReminder()
    fun onShowUpdateAlert()
    fun onChangeDate()
}
