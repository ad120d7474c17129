/*
 * Runs the same reminder scan as a started Service, doing the work on a background HandlerThread.
 * Each onStartCommand posts one message carrying its startId. The handler scans the notes, but
 * only when Utils.canUseJobSchedule() is false and the user is a guest or logged in with a
 * non-empty email. For each note, the first live time reminder with status 101, a future time and
 * an active state goes to ReminderManager, and afterwards stopSelf is called with that startId.
 * onCreate must build the handler before onStartCommand uses it, which the Service lifecycle
 * guarantees.
 */
package com.zoho.notebook.nb_reminder.reminder.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Process
import android.text.TextUtils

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

class ZBootService : Service() {
    /**
     * Looper of the HandlerThread created in onCreate; quitting it in onDestroy ends that thread.
     */
    private var mServiceLooper: Looper? = null
    private var mServiceHandler: ServiceHandler? = null

    inner class ServiceHandler(looper: Looper) : Handler(looper) {
        /**
         * Messages are handled one at a time on the HandlerThread, so overlapping start requests
         * are scanned in sequence, never concurrently.
         */
        override fun handleMessage(msg: Message) {
            if (!Utils.canUseJobSchedule()) {
                val accountUtil = AccountUtil()
                if (accountUtil.isGuest || accountUtil.isLoggedIn) {
                    if (!TextUtils.isEmpty(accountUtil.userEmail)) {
                        val allNotes = (NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper).allNotes
                        if (allNotes != null && allNotes.size > 0) {
                            val reminderManager = ReminderManager(applicationContext)
                            for (note in allNotes) {
                                var reminder = getReminderForCurrentNote(note)
                                if (reminder != null && reminder.status != null) {
                                    if (reminder.status == 101 && isValidTime(reminder.reminder_time)) {
                                        if (reminderManager.isReminderActive(reminder)) {
                                            reminder?.let {
                                                reminderManager.handleReminder(reminder)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // stopSelf(startId) stops the service only if no newer start request has arrived, so a
            // scan queued by a later start still runs.
            stopSelf(msg.arg1)
        }
    }

    override fun onCreate() {
        // Background priority keeps the scan from competing with the UI thread.
        HandlerThread("ServiceStartArguments",
            Process.THREAD_PRIORITY_BACKGROUND).apply {
            start()
            mServiceLooper = this.looper
            mServiceHandler = ServiceHandler(mServiceLooper!!)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The non-null assertion relies on onCreate having already created the handler.
        val msg = mServiceHandler!!.obtainMessage()
        msg.arg1 = startId
        mServiceHandler!!.sendMessage(msg)

        // START_STICKY lets the system recreate the service after it is killed and call this
        // again, possibly with a null intent, which is not used here.
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        // Quitting the looper discards any queued scan that has not started yet.
        mServiceLooper?.quit()
        super.onDestroy()
    }

    /**
     * Returns the first reminder of type reminder/time that is not removed, in the note's order,
     * or null when there is none.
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
     * A null time is treated as invalid, so the reminder is skipped.
     */
    private fun isValidTime(date: Date?): Boolean {
        date?.let {
            return !ZReminderUtils.isTimeExceed(it)
        }
        return false
    }
}
