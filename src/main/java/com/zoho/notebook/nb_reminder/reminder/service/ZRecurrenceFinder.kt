/*
 * Reschedules the next alarm of recurring reminders whose time has passed. A positive reminderId
 * refreshes that reminder alone; any other id refreshes all stored reminders. For each,
 * refreshAlarm finds the next occurrence from the recurrence rule, stops at the rule's end date,
 * sets the alarm through ReminderManager and saves the new occurrence. The manager and data helper
 * are created on first use and reused.
 */
package com.zoho.notebook.nb_reminder.reminder.service

import android.app.IntentService
import android.content.Intent
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_reminder.reminder.ReminderManager
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils
import java.util.Calendar
import java.util.Date

class ZRecurrenceFinder : IntentService("RecurrenceFinder") {
    private var mReminderManager: ReminderManager? = null
    private var mZNoteDataHelper: ZNoteDataHelper? = null
    private val reminderManager: ReminderManager
        get() {
            if (mReminderManager == null) {
                mReminderManager = ReminderManager(NoteBookBaseApplication.getInstance().applicationContext)
            }
            return mReminderManager!!
        }

    private fun getZNoteDataHelper(): ZNoteDataHelper {
        if (mZNoteDataHelper == null) {
            mZNoteDataHelper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper
        }
        return mZNoteDataHelper!!
    }

    public override fun onHandleIntent(intent: Intent?) {
        var reminderId: Long? = 0L
        val user = AccountUtil()
        // Returns without work unless onboarding is done or the user is a guest or logged in.
        if (!(NoteBookBaseApplication.getInstance().getUserPreferences().isOnBoardingDone || user.isGuest || user.isLoggedIn)) {
            return
        }
        if (!NoteBookBaseApplication.getInstance().getUserPreferences().isOnBoardingDone && !user.isLoggedIn && !user.isGuest) {
            Log.d("Reminder", "User not guest|signed-in")
            return
        }
        try {
            // A null intent gives null and does nothing; a missing extra gives 0, which refreshes
            // every reminder.
            reminderId = intent?.getLongExtra("reminderId", 0L)
            if (reminderId != null) {
                if (reminderId > 0) {
                    refreshAlarm(getZNoteDataHelper().getReminderForId(reminderId))
                } else {
                    val remList = getZNoteDataHelper().allReminders
                    if (remList != null && remList!!.isNotEmpty()) {
                        for (reminder in remList) {
                            refreshAlarm(reminder)
                        }
                    }
                }
            }
        } catch (ez: Exception) {
            Log.logException(ez)
        }
    }

    private fun refreshAlarm(reminder: ZReminder?) {
        // Model type 6 reminders are not rescheduled here
        if (reminder != null && reminder!!.getModelType() != null && reminder!!.getModelType()
                .toInt() == 6
        ) {
            return
        }
        val current = Date()
        // Reminders whose time is still ahead are skipped; only those at or past their time move
        // on.
        if (current.before(reminder?.getReminder_time())) return
        ZReminderUtils.isValidReminder(reminder)
        if (reminder!!.getRecurrence_value() != null) {
            val calen = Calendar.getInstance()
            calen.setTime(reminder!!.getRecurrenceNextOccurrence())
            // The search starts after the stored next occurrence, with the reminder time passed as
            // the rule's start; a null result means nothing is scheduled or saved.
            val aDateTime = ZReminderUtils.getNextOccurrenceAfterDate(
                reminder!!.getReminder_time(), calen.getTime(),
                reminder!!.getRecurrence_value()
            )
            if (aDateTime != null) {
                val nextDate = Calendar.getInstance()
                val nextOccurence = Date(aDateTime!!.getTimestamp())
                nextDate.setTime(nextOccurence)
                val currentDate = Calendar.getInstance()
                val endDate = ZReminderUtils.getRecurrenceEndDateFromRRule(reminder!!.getReminder_time(), reminder!!.getRecurrence_value())
                // When the rule has an end date, a later occurrence is not scheduled; e.g. an end
                // of 31 March and a next date of 1 April returns without saving.
                if (endDate != null) {
                    currentDate.setTime(endDate)
                    if (nextDate.after(currentDate)) {
                        //end date for recurrence is reached.
                        Log.d("Notes", "Next Occurence is after end date. not setting up next one")
                        return
                    }
                }
                val nextReminderDateTime = Date(aDateTime!!.getTimestamp())
                // The alarm is set before the new occurrence and status 101 are written, and the
                // read flag is reloaded from the stored copy so saving does not overwrite it with
                // this object's value.
                reminderManager.setRecurrenceReminder(reminder!!, nextReminderDateTime, reminder!!.getModelType().toInt())
                reminder!!.setRecurrenceNextOccurrence(nextReminderDateTime)
                reminder!!.setStatus(101)
                reminder!!.setRead(getZNoteDataHelper().getReminderForId(reminder!!.getId()).getRead())
                getZNoteDataHelper().saveReminder(reminder)
            }
        }
    }
}
