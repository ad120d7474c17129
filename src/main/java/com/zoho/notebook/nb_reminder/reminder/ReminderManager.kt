/*
 * Schedules, cancels and checks device reminders for items identified by a model type and a model
 * id, using one string id made from both. handleReminder picks the fire time: nothing for a
 * non-recurring reminder whose time has passed, a computed occurrence for a valid recurrence rule,
 * or the stored reminder time otherwise. The recurring paths save the computed occurrence back
 * through the data helper. Any pending alarm or job with the same id is cancelled before a new one
 * is set. removeReminder cancels the alarm, then deletes the record for guest accounts or flags it
 * as removed and saves it.
 */
package com.zoho.notebook.nb_reminder.reminder

import android.app.PendingIntent
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ZUtil.isGuestAccount
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_reminder.reminder.scheduler.ZReminderAlarmReceiver
import java.util.Calendar
import java.util.Date

class ReminderManager(mContext: Context) : BaseReminder(mContext) {

    /**
     * Cached data helper; read only through getZNoteDataHelper, which fills it on first use.
     */
    private var mZNoteDataHelper: ZNoteDataHelper? = null

    fun cancelReminderBasedOnModelId(modelId: Long?, modelType: Int) {
        // A null, zero or negative id is ignored, so nothing is cancelled.
        if (modelId != null && modelId > 0) {
            cancelReminder(getReminderId(modelType, modelId))
        }
    }

    private fun cancelReminder(reminderId: String) {
        Log.d("Reminder", "cancelReminder")
        cancelScheduledReminder(reminderId)
    }

    /**
     * The id is the decimal model type followed directly by the decimal model id, with no
     * separator: type 5 and id 42 give "542". isReminderActive parses this same string to an Int
     * for the job id or request code.
     */
    private fun getReminderId(modelType: Int, modelId: Long): String {
        return modelType.toString() + modelId
    }

    /**
     * Unlike cancelReminderBasedOnModelId, the id is not checked before cancelling.
     */
    fun cancelReminderBasedOnModelType(id: Long, modelType: Int) {
        cancelReminder(getReminderId(modelType, id))
    }

    fun handleReminder(zReminder: ZReminder?) {
        // A reminder with no time is never scheduled or cancelled here.
        if (zReminder == null || zReminder.reminder_time == null) return
        // Only time based reminders of model types 6, 5 and 1 are scheduled
        if ((
                zReminder.modelType == 6 ||
                    zReminder.modelType == 5 ||
                    zReminder.modelType == 1
                ) &&
            zReminder.type == "reminder/time"
        ) {
            // The first branch covers a non-recurring reminder whose time has passed and gives
            // null. The second covers any valid rule, even if its start time has passed. The else
            // branch is a non-recurring reminder whose time is still ahead.
            val mCalendar =
                when {
                    ZReminderUtils.isValidRecurrenceRRule(zReminder.recurrence_value).not() &&
                        isValidTime(zReminder.reminder_time!!).not() -> {
                        null
                    }

                    ZReminderUtils.isValidRecurrenceRRule(zReminder.recurrence_value) -> {
                        if (zReminder.completedDueDate == null) {
                            getFirstOccuranceDate(zReminder)
                        } else {
                            getNextOccuranceDate(zReminder)
                        }
                    }

                    else -> {
                        Calendar.getInstance().apply {
                            this.time = zReminder.reminder_time
                        }
                    }
                }

            // The old alarm is cancelled even when mCalendar is null, so a stale alarm for an
            // expired reminder is still cleared.
            val reminderId = getReminderId(zReminder.modelType!!, zReminder.id!!)
            if (isReminderActive(reminderId)) {
                cancelReminder(reminderId)
            }
            // A reminder is set only when a fire time was found.
            mCalendar?.let {
                setReminder(
                    reminderId,
                    zReminder.id!!,
                    mCalendar,
                    zReminder.modelType!!
                )
            }
        }
    }

    private fun isValidTime(date: Date): Boolean =
        ZReminderUtils.isTimeExceed(date).not()

    /**
     * Method to find the first occurrence date of a recurring reminder; if it has already passed,
     * the next occurrence is saved and used instead.
     * @param zReminder z reminder
     * @return reminder calender
     */
    private fun getFirstOccuranceDate(zReminder: ZReminder): Calendar? {
        val firstOccurance = ZReminderUtils.getFirstOccurenceDateFromRrule(
            zReminder.recurrence_value!!,
            zReminder.reminder_time!!
        )

        // If the first occurrence is still ahead, it is used as is and nothing is saved.
        if (isValidTime(firstOccurance)) return Calendar.getInstance().apply { time = firstOccurance }

        // The first occurrence is passed as both the start and the reference date, so this finds
        // the next occurrence after it; null means the rule gives no later occurrence and nothing
        // is scheduled.
        val nextOccurance = ZReminderUtils.getNextOccurrenceAfterDate(
            firstOccurance,
            firstOccurance,
            zReminder.recurrence_value!!
        ) ?: return null

        // Saving the occurrence keeps the stored reminder in step with the time being scheduled.
        zReminder.setRecurrenceNextOccurrence(Date(nextOccurance.timestamp))
        getZNoteDataHelper().saveReminder(zReminder)

        return Calendar.getInstance().apply { time = Date(nextOccurance.timestamp) }
    }

    /**
     * Method to find the next occurrence after the completed due date.
     * @param zReminder z reminder object
     * @return reminder calender
     */
    private fun getNextOccuranceDate(zReminder: ZReminder): Calendar? {
        // The search starts after completedDueDate, so the reminder moves to the occurrence that
        // follows the last completed one.
        val nextOccurance = ZReminderUtils.getNextOccurrenceAfterDate(
            zReminder.reminder_time!!,
            zReminder.completedDueDate!!,
            zReminder.recurrence_value!!
        ) ?: return null

        zReminder.setRecurrenceNextOccurrence(Date(nextOccurance.timestamp))
        getZNoteDataHelper().saveReminder(zReminder)

        return Calendar.getInstance().apply { time = Date(nextOccurance.timestamp) }
    }

    fun resetReminders() {
        ZReminderUtils.rescheduleAllReminders()
    }

    private fun getZNoteDataHelper(): ZNoteDataHelper {
        if (mZNoteDataHelper == null) mZNoteDataHelper = ZNoteDataHelper.getInstance()
        return mZNoteDataHelper!!
    }

    fun isReminderActive(zReminder: ZReminder): Boolean =
        isReminderActive(getReminderId(zReminder.modelType!!, zReminder.id!!))

    fun removeReminder(zReminder: ZReminder?) {
        zReminder?.let {
            Log.d("Notes", "removeReminder ")
            cancelReminder(getReminderId(zReminder.modelType!!, zReminder.id!!))

            // Guest accounts delete the record outright; other accounts keep it, flagged as
            // removed with destructive sync status 6.
            if (isGuestAccount()) {
                getZNoteDataHelper().removeReminder(zReminder)
            } else {
                zReminder.setRemoved(true)
                zReminder.destructiveSyncStatus = 6
                getZNoteDataHelper().saveReminder(zReminder)
            }
        }
    }

    private fun isReminderActive(reminderId: String): Boolean {
        // The job scheduler is asked for a pending job with this id. Otherwise FLAG_NO_CREATE
        // makes getBroadcast return null, rather than create an intent, when no matching broadcast
        // exists for this request code and receiver.
        val needSearch = if (canUseJobSchedule()) {
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler.getPendingJob(reminderId.toInt())
        } else {
            PendingIntent.getBroadcast(
                context,
                reminderId.toInt(),
                Intent(context, ZReminderAlarmReceiver::class.java),
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
            )
        }
        // Any non-null job or intent counts as an active reminder.
        needSearch ?: return false
        return true
    }

    /**
     * The caller supplies the fire time, and any existing alarm is always cancelled first. The id
     * comes from zReminder.modelType, while reminderModelType is passed to setReminder.
     */
    fun setRecurrenceReminder(zReminder: ZReminder?, date: Date, reminderModelType: Int) {
        zReminder?.let {
            Log.d("Reminder", "setRecurrenceReminder")
            val reminderId = getReminderId(zReminder.modelType!!, zReminder.id!!)
            cancelReminder(reminderId)
            val mCalendar = Calendar.getInstance()
            mCalendar.time = date
            Log.d("Reminder Set for", date.toString())
            setReminder(reminderId, zReminder.id!!, mCalendar, reminderModelType)
        }
    }
}
