/*
 * Handles taps on a reminder notification's action buttons as an IntentService, processing one
 * intent at a time on a worker thread. Each intent first cancels the notification and then finds
 * the reminder. For the mark-as-done or remind-me-tomorrow action, it updates the reminder, saves
 * it through ZNoteDataHelper and broadcasts a sync command, starting SyncManager first if it is
 * not running.
 */
package com.zoho.notebook.reminder.kotlin.service

import android.app.ActivityManager
import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.nb.db.app.helper.AppPreferences
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_reminder.reminder.ReminderManager
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils
import com.zoho.notebook.nb_sync.sync.SyncManager
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import com.zoho.notebook.nb_core.sync.SyncType

class ZNotificationActionService : IntentService("ZNotificationActionService") {

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Read from the application when the service object is constructed, so the application
     * instance must already exist by then.
     */
    private val zNoteDataHelper: ZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null && !intent.action.isNullOrEmpty()) {
            val noteId = intent.getLongExtra("noteId", 0)
            // The notification is cancelled before the action is matched, so an unknown action
            // still dismisses it.
            // The reminder notification (nb_reminder ZReminderUtils.showSingleNotification) sends its id as an Int
            // and names its reminder by "reminderId"; a sender that gives "noteId" gets the note's time reminder.
            handleActionDismiss((intent.extras?.get("notificationId") as? Number)?.toLong() ?: 0)
            // A positive reminderId is looked up directly. If it is absent, zero or unknown, the
            // time reminder of the note in noteId is used; noteId defaults to 0.
            val reminder = intent.getLongExtra("reminderId", 0).takeIf { it > 0 }?.let { zNoteDataHelper.getReminderForId(it) }
                ?: getReminderForCurrentNote(noteId)
            // Actions are matched against the app's localized caption strings, so the sender must
            // build the intent action from the same resources.
            if (intent.action == applicationContext.resources.getString(R.string.mark_as_done_caption)) {
                Analytics.logEvent("SCREEN_NOTIFICATION","REMINDER","REMINDER_MARK_AS_DONE")
                if (reminder != null) {
                    // A repeating reminder moves on to its next occurrence, as the in-app sheets do; another one is done.
                    if (!reminder.recurrence_value.isNullOrEmpty()) {
                        ZReminderUtils.handleMarkAsDoneForRecurrenceReminder(ReminderManager(this), reminder)
                    } else {
                        reminder.status = 100
                    }
                    // Both branches set constructiveSyncStatus to 4 and save the reminder before
                    // the sync broadcast, so the stored record already holds the change when the
                    // command goes out.
                    reminder.constructiveSyncStatus = 4
                    reminder.read = true
                    reminder.modified_date = Date()
                    zNoteDataHelper.saveReminder(reminder)
                    sendSyncCommand(SyncType.SYNC_UPDATE_REMINDER, reminder.id, false)
                }
            } else if (intent.action == applicationContext.resources.getString(R.string.remind_me_tomorrow_caption)) {
                Analytics.logEvent("SCREEN_NOTIFICATION","REMINDER","REMINDER_ME_TOMMORROW")
                if (reminder != null) {
                    //set new alarm in one day later
                    val calendar = Calendar.getInstance()
                    // 86400000 ms is 24 hours counted from the tap, not from the old reminder
                    // time. For example, a tap at 09:15 moves the reminder to 09:15 the next day.
                    calendar.timeInMillis = System.currentTimeMillis() + 86400000
                    reminder.reminder_time = calendar.time
                    reminder.modified_date = Date()
                    reminder.read = false
                    // Status 101 is the value ZBootService requires before it re-registers a
                    // reminder after boot.
                    reminder.status = 101
                    reminder.constructiveSyncStatus = 4
                    zNoteDataHelper.saveReminder(reminder)
                    val functionalHelper = FunctionalHelper(NoteBookApplication.getContext())
                    functionalHelper.handleReminder(reminder)
                    sendSyncCommand(SyncType.SYNC_UPDATE_REMINDER, reminder.id, false)
                }
            }
        }
    }

    private fun handleActionDismiss(notificationId: Long) {
        ZReminderUtils.cancelNotification(notificationId)
    }

    private fun getReminderForCurrentNote(noteId: Long): ZReminder? {
        val zNote = zNoteDataHelper.getNoteForId(noteId)
        if (zNote != null) {
            val reminders = zNote.reminders
            if (reminders != null && reminders.size > 0) {
                for (reminder in reminders) {
                    // Unlike ZBootService, this fallback does not skip removed reminders. It
                    // returns the first reminder/time entry, or null when the note or its
                    // reminders are missing.
                    if (!reminder.type.isNullOrEmpty() && reminder.type == "reminder/time")
                        return reminder
                }
            }
        }
        return null
    }

    fun sendSyncCommand(syncType: Int, id: Long, isRobot: Boolean) {
        checkAndStartService()
        val intent = Intent("com.zoho.notebook.sync.sendCommand")
        intent.putExtra("syncType", syncType)
        intent.putExtra("id", id)
        intent.putExtra("robot", isRobot)
        // The broadcast goes out through the application context with a fixed priority of 10; both
        // callers here pass isRobot as false.
        intent.putExtra("priority", 10)
        NoteBookApplication.getContext().sendBroadcast(intent)
    }

    private fun checkAndStartService() {
        if (!isMyServiceRunning(SyncManager::class.java)) {
            SyncManager.start(this, null)
        }
    }

    private fun isMyServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Since Android 8.0, getRunningServices returns only the caller's own services. That is
        // enough here, because the match also requires this app's uid.
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                if (service.uid == applicationInfo.uid) {
                    return true
                }
            }
        }
        return false
    }

}
