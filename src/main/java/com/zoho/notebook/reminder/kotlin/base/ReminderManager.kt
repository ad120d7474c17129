/*
 * Turns a note's ZReminder into a scheduled reminder and takes it down again, using BaseReminder
 * for the platform calls. Every reminder id is the type number followed by the note id, so one
 * note has one slot per type and scheduling again replaces the earlier one. Removal also marks the
 * reminder as removed and saves it through ZNoteDataHelper.
 */
package com.zoho.notebook.reminder.kotlin.base

import android.app.PendingIntent
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent

import com.zoho.notebook.feedback.Log
import com.zoho.notebook.helper.ZNoteDataHelper
import com.zoho.notebook.reminder.kotlin.scheduler.ZReminderAlarmReceiver
import com.zoho.notebook.reminder.kotlin.utils.ZReminderUtils
import com.zoho.notebook.zusermodel.ZReminder

import java.util.Calendar
import java.util.Date

class ReminderManager(context: Context) : BaseReminder(context) {
    private var mZNoteDataHelper: ZNoteDataHelper? = null

    /**
     * Created on first use, so callers that only schedule never build a data helper.
     */
    private fun getZNoteDataHelper(): ZNoteDataHelper {
        if (mZNoteDataHelper == null) {
            mZNoteDataHelper = ZNoteDataHelper(getContext())
        }
        return mZNoteDataHelper as ZNoteDataHelper
    }

    /**
     * Only type 1 with a "reminder/time" reminder whose time has not passed is scheduled; any
     * other type or a past time does nothing.
     */
    fun handleReminder(type: Int, reminder: ZReminder?) {
        if (reminder != null && reminder.reminder_time != null && reminder.noteId != null) {
            when (type) {
                1 -> when (reminder.type) {
                    "reminder/time" -> if (isValidTime(reminder.reminder_time)) {
                        val calendar = Calendar.getInstance()
                        calendar.time = reminder.reminder_time
                        // For type 1 and note 42 the id is "142".
                        val reminderId = getReminderId(type, reminder.noteId)
                        if (isReminderActive(reminderId)) {
                            cancelReminder(reminderId)
                        }
                        setReminder(reminderId, reminder.noteId, calendar)
                    }
                }
            }
        }
    }

    private fun cancelReminder(reminderId: String) {
        Log.d(TAG, "cancelReminder")
        cancelScheduledReminder(reminderId)

    }

    /**
     * The scheduled reminder is cancelled before the reminder is flagged as removed and saved with
     * destructiveSyncStatus 6.
     */
    fun removeReminder(type: Int, reminder: ZReminder?) {
        if (reminder != null && reminder.noteId != null) {
            Log.d(TAG, "removeReminder ")
            cancelReminder(getReminderId(type, reminder.noteId))
            reminder.setRemoved(true)
            reminder.destructiveSyncStatus = 6
            getZNoteDataHelper().saveReminder(reminder)
        }
    }

    /**
     * The old type 1 reminder is always cancelled; a new one is set only when the note still has
     * at least one reminder.
     */
    fun setRecurrenceReminder(noteId: Long, time: Date) {
        if (noteId > 0) {
            Log.d(TAG, "setRecurrenceReminder")
            cancelReminder(getReminderId(1, noteId))
            val note = getZNoteDataHelper().getNoteForId(noteId)
            if (note != null && note.reminders != null && note.reminders.size > 0) {
                val calendar = Calendar.getInstance()
                calendar.time = time
                setReminder(getReminderId(1, noteId), noteId, calendar)
            }
        }
    }

    fun cancelReminderBasedOnNoteId(noteId: Long) {
        if (noteId > 0) {
            cancelReminder(getReminderId(1, noteId))
        }
    }

    private fun getReminderId(type: Int, noteId: Long): String {
        return type.toString() + noteId
    }

    private fun isReminderActive(reminderID: String): Boolean {
        return if (canUseJobSchedule()) {
            val scheduler = getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            scheduler.getPendingJob(Integer.parseInt(reminderID)) != null
        } else {
            // FLAG_NO_CREATE returns null rather than making a PendingIntent when no matching one
            // exists, which is what marks the alarm as not set.
            val intentFilter = PendingIntent.getBroadcast(getContext(), Integer.parseInt(reminderID), Intent(getContext(), ZReminderAlarmReceiver::class.java), PendingIntent.FLAG_NO_CREATE)
            intentFilter != null
        }
    }

    private fun isValidTime(time: Date): Boolean {
        return !ZReminderUtils.isTimeExceed(time)
    }

    companion object {
        private val TAG = "Reminder"
    }
}
