/*
 * Runs as a JobService that scans, on a worker thread, every note of a guest or logged-in user
 * with a non-empty email. It passes pending time reminders to ReminderManager.handleReminder. Each
 * note contributes at most its first non-removed reminder of type reminder/time, and only when
 * that reminder has status 101, a time not yet passed, and is reported active by the manager. The
 * scan runs only when Utils.canUseJobSchedule() returns false. onStartJob returns true at once, so
 * the job stays alive until the thread calls jobFinished.
 */
package com.zoho.notebook.nb_reminder.reminder.service

import android.app.job.JobParameters
import android.app.job.JobService
import android.os.Build
import android.text.TextUtils

import androidx.annotation.RequiresApi

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.utils.Utils
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_reminder.reminder.ReminderManager
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils

import java.util.ArrayList
import java.util.Date

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class ZBootJobScheduler : JobService() {
    override fun onStopJob(params: JobParameters?): Boolean {
        // Returning true asks the system to reschedule the job if it is stopped before jobFinished
        // is called.
        return true
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onStartJob(params: JobParameters?): Boolean {
        // onStartJob is called on the main thread, so note loading and reminder handling are moved
        // onto a separate thread.
        Thread {
        if (!Utils.canUseJobSchedule()) {
            val accountUtil = AccountUtil()
            if (accountUtil.isGuest || accountUtil.isLoggedIn) {
                if (!TextUtils.isEmpty(accountUtil.userEmail)) {
                    val allNotes = (NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper).allNotes
                    // A null or empty note list skips straight to jobFinished.
                    if (allNotes != null && allNotes.size > 0) {
                        val reminderManager = ReminderManager(applicationContext)
                        for (note in allNotes) {
                            var reminder = getReminderForCurrentNote(note)
                            if (reminder != null && reminder.status != null) {
                                if (reminder.status == 101 && isValidTime(reminder.reminder_time)) {
                                    if (reminderManager.isReminderActive(reminder)) {
                                        reminder?.let {
                                            reminderManager.handleReminder(it)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Finishes with no retry on the worker thread; the job is complete once this call is
        // made.
        jobFinished(params, false)
        }.start()
        return true
    }

    /**
     * Collects every matching reminder but returns only the first in the note's own order; returns
     * null when the note has no reminders or none match.
     */
    private fun getReminderForCurrentNote(noteEntity: ZNote): ZReminder? {
        val reminders = noteEntity.reminders
        val zReminders: MutableList<ZReminder> = ArrayList()
        if (reminders != null && reminders.size > 0) {
            for (reminder in reminders) {
                if (!TextUtils.isEmpty(reminder.type)) {
                    if (reminder.type == "reminder/time" && !reminder.removed) {
                        zReminders.add(reminder)
                    }
                }
            }
            for (modifiedReminder in zReminders) {
                return modifiedReminder
            }
        }
        return null
    }

    /**
     * A missing time counts as invalid, so such a reminder is never handled.
     */
    private fun isValidTime(date: Date?): Boolean {
        date?.let {
            return !ZReminderUtils.isTimeExceed(it)
        }
        return false
    }
}
