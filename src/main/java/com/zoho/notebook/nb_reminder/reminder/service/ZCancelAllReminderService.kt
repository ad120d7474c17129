/*
 * Background work that cancels the scheduled alarm of every stored time reminder, run only when
 * there is a guest or logged-in user. It builds a ReminderManager, reads all reminders from the
 * app's note data helper, and cancels each match by its model id and type.
 */
package com.zoho.notebook.nb_reminder.reminder.service

import android.app.IntentService
import android.content.Intent
import android.text.TextUtils
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_reminder.reminder.ReminderManager

class ZCancelAllReminderService : IntentService("CancelAllReminderService") {

    public override fun onHandleIntent(intent: Intent?) {
        val user = AccountUtil()
        if (user.isGuest || user.isLoggedIn) {
            val reminderManager = ReminderManager(NoteBookBaseApplication.getInstance().applicationContext)
            val mZNoteDataHelper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper
            val remList = mZNoteDataHelper!!.getAllReminders()
            for (reminder in remList) {
                // Only reminders of type reminder/time are cancelled; others, including those with
                // an empty type, are skipped, and the model type is converted with toInt for the
                // cancel call.
                if (!TextUtils.isEmpty(reminder!!.type) && reminder.type == "reminder/time") {
                    reminderManager.cancelReminderBasedOnModelId(reminder.modelId, reminder.modelType.toInt())
                }
            }
        }
    }

    private fun getReminderForCurrentNote(mZNote: ZNote): ZReminder? {
        if (mZNote.reminders != null && mZNote.reminders.size > 0) {
            return mZNote.reminders.filter { reminder ->
                !TextUtils.isEmpty(reminder!!.type) && reminder.type == "reminder/time" && !reminder.removed
            }.firstOrNull()
        }
        return null
    }
}
