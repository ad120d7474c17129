package com.zoho.notebook.reminder.kotlin.service

import android.app.IntentService
import android.content.Intent
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.accounts.AccountUtil
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.reminder.kotlin.base.ReminderManager
import com.zoho.notebook.utils.UserPreferences
import java.util.Date
import org.dmfs.rfc5545.DateTime
import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException
import org.dmfs.rfc5545.recur.RecurrenceRule

/**
 * Walks all reminders and schedules the next occurrences of each recurring one.
 */
class ZRecurrenceFinder : IntentService("RecurrenceFinder") {

    private var mZNoteDataHelper : ZNoteDataHelper? = null
    private fun getZNoteDataHelper(): ZNoteDataHelper {
        if (mZNoteDataHelper == null) {
            mZNoteDataHelper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper
        }
        return mZNoteDataHelper!!
    }


    private var mReminderManager: ReminderManager? = null
    private fun getReminderManager(): ReminderManager {
        if (mReminderManager == null) {
            mReminderManager = ReminderManager(NoteBookApplication.getContext())
        }
        return mReminderManager!!
    }

    override fun onHandleIntent(intent: Intent?) {
        val util = AccountUtil(this)
        if (!util.getUserEmail().isNullOrEmpty()) {
            // Runs only with a stored user email and after onboarding or sign-in.
            if (UserPreferences.getInstance().isOnBoardingDone || util.isGuest() || util.isLoggedIn()) {
                // A bad rule skips only its own reminder; other failures stop the pass.
                try {
                    val remindersList = getZNoteDataHelper().allReminders
                    if (remindersList != null && remindersList.size > 0) {
                        Log.d("Reminder","Recurrence occur in : ${remindersList.size}")
                        for (zReminder in remindersList) {
                            try {
                                refreshAlarm(zReminder)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    @Throws(InvalidRecurrenceRuleException::class)
    private fun refreshAlarm(reminder: ZReminder) {
        if (!reminder.removed && !reminder.recurrence_value.isNullOrEmpty()) {
            val rule = RecurrenceRule(reminder.recurrence_value)
            // iterator over the rule's instances starting now
            val it = rule.iterator(DateTime.now())
            // For finite and infinite rules alike the counter caps the loop: the first occurrence
            // is consumed without scheduling and the second is scheduled, then the loop stops.
            // Each call replaces the note's one alarm, so scheduling more would keep only the last.
            var l = 2 // allow two recurrences
            while (it.hasNext()) {
                if (l <= 0) break
                l--
                val new = it.nextDateTime()
                if (l < 1) {
                    getReminderManager().setRecurrenceReminder(reminder.noteId,Date(new.timestamp))
                }
            }
        }
    }
}
