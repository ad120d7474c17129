/*
 * Rescans stored notes and re-registers their pending time reminders, running as a started service
 * whose work happens on its own HandlerThread. Each start posts one message carrying its start id;
 * the handler runs the scan and then calls stopSelf with that id. The scan itself runs only below
 * Android N; on newer versions the message just stops the service.
 */
package com.zoho.notebook.reminder.kotlin.service

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Process.THREAD_PRIORITY_BACKGROUND
import com.zoho.notebook.accounts.AccountUtil
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.reminder.kotlin.utils.ZReminderUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import java.util.Date

class ZBootService : Service() {

    private var mServiceLooper: Looper? = null
    private var mServiceHandler: ServiceHandler? = null

    /**
     * Bound to the worker looper, so handleMessage runs off the main thread and handles start
     * requests one after another.
     */
    private inner class ServiceHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message?) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                val util = AccountUtil(applicationContext)
                // Only a guest or logged-in account with a non-empty email is scanned; otherwise
                // nothing is rescheduled.
                if (util.isGuest() || util.isLoggedIn()) {
                    if (!util.getUserEmail().isNullOrEmpty()) {
                        val noteDataHelper = NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper
                        val allNotes = noteDataHelper.allNotes
                        if (allNotes != null && allNotes.size > 0) {
                            val functionalHelper = FunctionalHelper(applicationContext)
                            for (zNote in allNotes) {
                                val reminder = getReminderForCurrentNote(zNote)
                                if (reminder != null && reminder.status != null) {
                                    val status = reminder.status
                                    // A reminder goes to FunctionalHelper.handleReminder only when
                                    // its status is 101 and its time has not passed. Reminders
                                    // with a null time or any other status are skipped.
                                    if (status != null && status.toInt() == 101) {
                                        val validTime = isValidTime(reminder.reminder_time)
                                        if (validTime) {
                                            functionalHelper.handleReminder(reminder)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (msg != null){
                // stopSelf(startId) stops the service only if no newer start has arrived, so a
                // later request's message still gets processed.
                stopSelf(msg.arg1)
            }
        }
    }

    override fun onCreate() {
        val thread = HandlerThread("ServiceStartArguments",
                THREAD_PRIORITY_BACKGROUND)
        thread.start()
        mServiceLooper =  thread.looper
        mServiceHandler = ServiceHandler(mServiceLooper!!)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        // Quitting the looper ends the worker thread, and any messages still queued are dropped.
        mServiceLooper?.quit()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val message = mServiceHandler!!.obtainMessage()
        message.arg1 = startId
        mServiceHandler!!.sendMessage(message)
        // START_STICKY lets the system recreate the service after it is killed; the intent, which
        // may then be null, is not read here.
        return START_STICKY
    }

    private fun isValidTime(date: Date?): Boolean = date != null && !ZReminderUtils.isTimeExceed(date)

    /**
     * Returns the note's first non-removed reminder of type reminder/time, or null if there is
     * none. Any later matching reminders are never considered.
     */
    private fun getReminderForCurrentNote(note: ZNote): ZReminder? {
        val reminders = note.reminders
        if (reminders != null && reminders.size > 0){
            for (reminder in reminders) {
                if (!reminder.type.isNullOrEmpty() && reminder.type == "reminder/time" && !reminder.removed)
                    return reminder
            }
        }
        return null
    }

}
