/*
 * Runs the reminder scan as a WorkManager Worker, whose doWork executes on a background thread.
 * For a guest or logged-in user with a non-empty email, it loads reminders directly from
 * allReminderForNotes rather than walking the notes. Each non-null reminder with status 101 and a
 * time not yet passed is passed to a new ReminderManager. It has no canUseJobSchedule or
 * isReminderActive check.
 */
package com.zoho.notebook.nb_reminder.reminder.service

import android.content.Context
import android.text.TextUtils

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_reminder.reminder.ReminderManager
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils

import java.util.Date

class ZBootWorkManager(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {

        try {
            val accountUtil = AccountUtil()
            if (accountUtil.isGuest || accountUtil.isLoggedIn) {
                if (!TextUtils.isEmpty(accountUtil.userEmail)) {
                    val allReminders = (NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper).allReminderForNotes
                    if (allReminders != null && allReminders.size > 0) {
                        for (reminder in allReminders) {
                            reminder?.let {
                                if (it.status != null && it.status == 101 && isValidTime(it.reminder_time)) {
                                    ReminderManager(applicationContext).handleReminder(it)
                                }
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // An exception ends the loop, so reminders after the failing one are not handled in
            // this run.
            Log.logException(ex)
        }
        // Success is reported even after an exception, so WorkManager does not retry the work.
        return Result.success()
    }

    /**
     * A null time counts as invalid, so that reminder is skipped.
     */
    private fun isValidTime(date: Date?): Boolean {
        date?.let {
            return !ZReminderUtils.isTimeExceed(it)
        }
        return false
    }
}
