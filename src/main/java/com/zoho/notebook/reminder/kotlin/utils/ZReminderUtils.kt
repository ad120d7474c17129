/*
 * Turns a due reminder on a note into a stored notification record and a shown system
 * notification, and formats reminder dates for display. onReceiveReminder is the entry point. It
 * loads the note and stops if the note's notebook or group is trashed, or if the note is trashed
 * or removed. Otherwise it picks the note's first live time reminder, inserts a notification row,
 * shows a notification under that row's id, then sends a local broadcast. The title, body and
 * large icon depend on the note type and on whether the note counts as locked. Every database call
 * goes through one lazily created helper held by the object.
 */
package com.zoho.notebook.reminder.kotlin.utils

import android.app.ActivityManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.support.v4.content.LocalBroadcastManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.accounts.AccountUtil
import com.zoho.notebook.activities.ReminderActivity
import com.zoho.notebook.feedback.Log
import com.zoho.notebook.helper.ZNoteDataHelper
import com.zoho.notebook.reminder.kotlin.service.ZNotificationActionService
import com.zoho.notebook.utils.ColorUtil
import com.zoho.notebook.utils.DateUtils
import com.zoho.notebook.utils.UserPreferences
import com.zoho.notebook.utils.filecard.FileCardUtils
import com.zoho.notebook.zusermodel.ZNote
import com.zoho.notebook.zusermodel.ZNoteGroup
import com.zoho.notebook.zusermodel.ZNotebook
import com.zoho.notebook.zusermodel.ZNotification
import com.zoho.notebook.zusermodel.ZReminder

import java.util.Calendar
import java.util.Date

import org.c.a_2

object ZReminderUtils {

    /**
     * Created on first use by getNoteDataHelper and reused for every later lookup, insert and
     * cancel in this object.
     */
    private var zNoteDataHelper: ZNoteDataHelper? = null

    /**
     * Maximum number of characters of plain note content kept as the notification body; 100
     * characters of content are cut to the first 40.
     */
    private val CONTENT_LENGTH = 40

    private fun getNoteDataHelper(): ZNoteDataHelper {
        if (zNoteDataHelper == null) {
            zNoteDataHelper = ZNoteDataHelper(NoteBookApplication.getContext())
        }
        return zNoteDataHelper as ZNoteDataHelper
    }

    /**
     * Compares year, month and day of month with the current time in the default time zone, so the
     * time of day is ignored; all three differences must be zero.
     */
    private fun isToday(date: Date): Boolean {
        val today = Calendar.getInstance()
        today.time = Date()

        val dateCal = Calendar.getInstance()
        dateCal.time = date
        val diffYear = today.get(Calendar.YEAR) - dateCal.get(Calendar.YEAR)
        val diffMonth = today.get(Calendar.MONTH) - dateCal.get(Calendar.MONTH)
        val diffDay = today.get(Calendar.DAY_OF_MONTH) - dateCal.get(Calendar.DAY_OF_MONTH)
        return diffYear == 0 && diffMonth == 0 && diffDay == 0
    }

    private fun isTomorrow(date: Date): Boolean {
        val today = Calendar.getInstance()
        // Moves "now" one day forward so the same field comparison as isToday matches the next
        // calendar day; adding to DAY_OF_YEAR carries over, so Dec 31 becomes Jan 1 of the next
        // year.
        today.add(Calendar.DAY_OF_YEAR, 1)

        val dateCal = Calendar.getInstance()
        dateCal.time = date
        val diffYear = today.get(Calendar.YEAR) - dateCal.get(Calendar.YEAR)
        val diffMonth = today.get(Calendar.MONTH) - dateCal.get(Calendar.MONTH)
        val diffDay = today.get(Calendar.DAY_OF_MONTH) - dateCal.get(Calendar.DAY_OF_MONTH)
        return diffYear == 0 && diffMonth == 0 && diffDay == 0
    }

    /**
     * True only when the current time is strictly after d1; an equal instant is not exceeded.
     */
    fun isTimeExceed(d1: Date): Boolean {
        return Date().after(d1)
    }
    /**
     * Uses the today or tomorrow label followed by the time, and otherwise the full date format
     * from DateUtils.
     */
    fun getReminderDisplayDate(date: Date): String {
        val dateString: String
        if (isToday(date)) {
            dateString = NoteBookApplication.getContext()
                    .getString(R.string.today_text) + " " + DateUtils.getReminderTime(date)
        } else if (isTomorrow(date)) {
            dateString = (NoteBookApplication.getContext()
                    .getString(R.string.tomorrow_text) + " "
                    + DateUtils.getReminderTime(date))
        } else {
            dateString = DateUtils.getReminderDateToShow(date)
        }
        return dateString
    }

    fun onReceiveReminder(isAccountAdded: Boolean, noteId: Long) {
        Log.d("Reminder", "OnReceive Reminder")
        val accountUtil = AccountUtil(NoteBookApplication.getContext())
        // Runs only for a guest or logged-in user and only when isAccountAdded is false; in every
        // other case the call does nothing.
        if ((accountUtil.isGuest || accountUtil.isLoggedIn) && !isAccountAdded) {

            // Ids of zero or below are skipped without a lookup, and a note with no reminders is
            // ignored.
            if (noteId > 0) {
                val note = getNoteDataHelper().getNoteForId(noteId)
                if (note != null && note.reminders != null && note.reminders.size > 0) {

                    var noteBook = getNoteDataHelper().getNoteBookForId(note.notebookId!!)
                    // A notebook that cannot be found is treated as not trashed, so the reminder
                    // can still fire.
                    val isNotebookTrashed = if (noteBook == null) false else noteBook!!.trashed
                    if (isNotebookTrashed) {
                        Log.d("Reminder", "Notebook trash")
                        return
                    }

                    val noteGroup = getNoteDataHelper().getNoteGroupForId(note.notegroupId)
                    var noteGroupBook = false
                    // A missing group is likewise treated as not trashed.
                    if (noteGroup != null) noteGroupBook=  noteGroup.trashed
                    if (noteGroupBook) {
                        Log.d("Reminder", "NoteGroup trash")
                        return
                    }

                    if (!note.trashed && !note.removed) {

                        val reminder = getReminderForCurrentNote(note)

                        if (reminder != null) {
                            // A null status or any value other than 100 leads to a notification.
                            // The row is inserted first because its returned id becomes the
                            // notification id and the PendingIntent request code.
                            if (reminder.status == null || reminder.status != 100) {
                                val notification_id = insertNotification(note)
                                Log.d("Reminder", "Show Notification")
                                showLocalNotification(note, notification_id)
                                sendReminderBroadCast()
                            }
                        }
                    } else {
                        Log.d("Reminder", "Note marked as trash or removed")
                    }
                }
            }
        }
    }


private fun getNotificationTitle(note: ZNote, isNoteLocked: Boolean): String? {
    if (isNoteLocked) {
        // A locked note gets a generic title per note type instead of its own title. Types not
        // listed here fall through to note.title.
        when (note.zNoteTypeTemplate.type) {
            "note/mixed" -> return NoteBookApplication.getContext().getString(R.string.reminder_locked_text_note_title)
            "note/file" -> return NoteBookApplication.getContext().getString(R.string.reminder_locked_file_note_title)
            "note/checklist" -> return NoteBookApplication.getContext().getString(R.string.reminder_locked_check_note_title)
            "note/image" -> return NoteBookApplication.getContext().getString(R.string.reminder_locked_image_note_title)
            "note/sketch" -> return NoteBookApplication.getContext().getString(R.string.reminder_locked_sketch_note_title)
            "note/audio" -> return NoteBookApplication.getContext().getString(R.string.reminder_locked_audio_note_title)
        }
    }
    return note.title
}

private fun getNotificationContent(note: ZNote): String? {
    // For web content, the content is passed to a_2.a and a null result gives an empty body.
    // Otherwise the plain content is cut to CONTENT_LENGTH characters.
    return if (note.hasWebContent) {
        val fragment = a_2.a(note.content)
        fragment?.C() ?: ""

    } else {
        getNotificationContentFromNote(note.content)

    }
}

private fun getNotificationBitmap(note: ZNote, isNoteLocked: Boolean): Bitmap? {
    var bitmap: Bitmap? = null
    if (isNoteLocked) {
        // A lock icon is drawn on the note colour: black for bright colours and white otherwise.
        bitmap = getBitmapFromNote(note.color!!, if (ColorUtil.isBrightColor(note.color!!)) R.drawable.reminder_icn_lock_black else R.drawable.reminder_icn_lock_white, true)

    } else {
        when (note.zNoteTypeTemplate.type) {
            "note/mixed" -> bitmap = getBitmapFromNote(note.color!!, 0, false)

            "note/checklist" -> bitmap = getBitmapFromNote(note.color!!, 0, false)

            "note/file" -> {
                val resources = note.resources
                if (resources != null && resources.size > 0) {
                    // File notes take both colour and icon from the first resource's mime type. A
                    // note without resources gets a null icon.
                    bitmap = getBitmapFromNote(FileCardUtils.getFileNoteColor(resources[0].mimeType), FileCardUtils.getDrawableIDBasedOnExtension(resources[0].mimeType, false), true)
                }
            }

            "note/audio" -> bitmap = getBitmapFromNote(note.color!!, if (ColorUtil.isBrightColor(note.color!!)) R.drawable.reminder_icn_audio_black else R.drawable.reminder_icn_audio_white, true)

            "note/sketch" -> {
                val resources = note.resources
                if (resources != null && resources.size > 0) {
                    // Sketch and image notes use the first resource's preview file; decodeFile
                    // returns null when the file cannot be decoded.
                    bitmap = BitmapFactory.decodeFile(resources[0].previewPath)
                }
            }

            "note/image" -> {
                val resources = note.resources
                if (resources != null && resources.size > 0) {
                    bitmap = BitmapFactory.decodeFile(resources[0].previewPath)
                }
            }
        }
    }

    return bitmap
}

/**
 * Builds an offscreen RelativeLayout filled with the colour, optionally with a centred ImageView
 * holding the drawable, and renders it to a 200x200 bitmap.
 */
private fun getBitmapFromNote(color: Int, drawable: Int, isNoteIcon: Boolean): Bitmap? {
    val rl = RelativeLayout(NoteBookApplication.getContext())
    rl.setBackgroundColor(color)
    if (isNoteIcon) {
        val bm = BitmapFactory.decodeResource(NoteBookApplication.getContext().resources, drawable)
        val ll = ImageView(NoteBookApplication.getContext())
        ll.setImageBitmap(bm)
        rl.addView(ll)

        // Read after addView, because addView assigns the layout's default
        // RelativeLayout.LayoutParams; before that call the params would be null.
        val layoutParams = ll.layoutParams as RelativeLayout.LayoutParams
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        ll.layoutParams = layoutParams
    }
    return getSnapshot(rl, 200, 200)
}

private fun showLocalNotification(note: ZNote, notificationId: Long) {

    showSingleNotification(note, notificationId)
}

private fun showSingleNotification(note: ZNote, notificationId: Long) {

    // Tapping opens ReminderActivity with the note id, the notification id and a flag marking
    // arrival from a notification.
    val intent = Intent(NoteBookApplication.getContext(), ReminderActivity::class.java)
    intent.putExtra("noteId", note.id!!)
    intent.putExtra("notificationId", notificationId)
    intent.putExtra("comeFromNotification", true)

    // Carries the same ids to ZNotificationActionService and is handed to the notification builder
    // for its snooze action.
    val snoozeIntent = Intent(NoteBookApplication.getContext(), ZNotificationActionService::class.java)
    snoozeIntent.putExtra("noteId", note.id!!)
    snoozeIntent.putExtra("notificationId", notificationId)

    val singleNotification = getNotificationBasedOnNote(note, snoozeIntent, notificationId.toInt())

    // Using the notification id as request code keeps PendingIntents apart per notification.
    // FLAG_UPDATE_CURRENT replaces extras if a code repeats, and the Long id is narrowed with
    // toInt.
    singleNotification.contentIntent = PendingIntent.getActivity(NoteBookApplication.getContext(), notificationId.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)

    ZNotificationUtils(NoteBookApplication.getContext()).showNotification(singleNotification, notificationId.toInt())

}

private fun getNotificationBasedOnNote(note: ZNote, snoozeIntent: Intent, notificationId: Int): Notification {

    val isNoteLocked = isLocked(note)
    val pushTitle = getNotificationTitle(note, isNoteLocked)
    // Locked notes get an empty body as well as the generic title, so neither title nor content is
    // shown.
    val pushBody = if (isNoteLocked) "" else getNotificationContent(note)
    val notificationUtils = ZNotificationUtils(NoteBookApplication.getContext())

    val icon = getNotificationBitmap(note, isNoteLocked)
    val notification = notificationUtils.generateTextNotification(pushTitle, pushBody, NoteBookApplication.getContext().resources.getString(R.string.COM_NOTEBOOK_UNTITLED), snoozeIntent, icon, notificationId)

    return notification
}

private fun getNotificationContentFromNote(contentData: String?): String? {

    // Null or empty content is returned unchanged; shorter content is returned whole.
    if (contentData != null && !TextUtils.isEmpty(contentData)) {
        val length = contentData.length
        return contentData.substring(0, if (length >= CONTENT_LENGTH) CONTENT_LENGTH else length)
    }
    return contentData
}

private fun insertNotification(note: ZNote?): Long {
    if (note == null) {
        // A null note inserts nothing and yields 0 as the id.
        return 0
    }
    val zNotification = ZNotification()
    zNotification.modelId = note.id
    zNotification.modelType = 1

    // Passes false for the lock flag, so the stored record keeps the note's real title even when
    // the shown notification hides it.
    val title = getNotificationTitle(note, false)
    val content = getNotificationContent(note)
    zNotification.title = title
    zNotification.msg = content

    zNotification.status = 2
    // The remote id is copied only when it is non-empty.
    if (!TextUtils.isEmpty(note.remoteId)) {
        zNotification.remoteId = note.remoteId
    }
    Log.d("Reminder", "Notification added successfully")

    return getNoteDataHelper().insertNotification(zNotification)
}

private fun getReminderForCurrentNote(currentNote: ZNote): ZReminder? {

    var reminder: ZReminder? = null
    currentNote.resetReminders()
    val reminders = currentNote.reminders
    if (reminders != null && reminders.size > 0) {
        // Takes the first reminder whose type is "reminder/time" and which is not removed. If
        // there is none, the result is null and no notification is shown.
        reminder = reminders.firstOrNull { !TextUtils.isEmpty(it.type) && it.type == "reminder/time" && !it.removed }
    }
    return reminder
}

/**
 * True only when the object's own lock applies and lock mode is enabled in UserPreferences. A
 * ZNote also counts as locked when its notebook is locked; any other type gives false.
 */
private fun isLocked(data: Any?): Boolean {
    return (when (data) {
        is ZNote -> data.isLocked || isNoteBookLocked(data)
        is ZNotebook -> data.isLocked
        is ZNoteGroup -> data.isLocked
        else -> false
    } && isEligiblePrefForShowLock())
}

/**
 * A null note, a null notebook id or a notebook that cannot be found all give false.
 */
private fun isNoteBookLocked(note: ZNote?): Boolean {
    val noteBookId = note?.notebookId
    var isNoteBookLocked = false
    if (note != null && noteBookId != null) {
        val noteBook = getNoteDataHelper().getNoteBookForId(noteBookId)
        if (noteBook != null) {
            isNoteBookLocked = noteBook.isLocked
        }
    }
    return isNoteBookLocked
}

private fun isEligiblePrefForShowLock(): Boolean {
    val prefs = UserPreferences.getInstance()
    return prefs.isLockModeEnable
}

private fun applicationInForeground(): Boolean {
    val activityManager = NoteBookApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
    if (activityManager != null) {
        val services = activityManager.runningAppProcesses
        if (services.size > 0) {
            // Only the first entry of runningAppProcesses is compared with the package name,
            // ignoring case.
            val currentService = services[0] // top on stack
            if (currentService.processName.equals(NoteBookApplication.getContext().packageName, true))
                return true
        }
    }
    return false
}

/**
 * Measures the view to exactly the bitmap size, lays it out at the origin and draws it onto an
 * ARGB_8888 canvas. If createBitmap runs out of memory, the error is caught and null is returned.
 */
fun getSnapshot(view: View, width: Int, height: Int): Bitmap? {
    var bitmap: Bitmap? = null
    try {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap!!)
        canvas.drawColor(Color.TRANSPARENT)
        view.isDrawingCacheEnabled = true
        view.measure(View.MeasureSpec.makeMeasureSpec(canvas.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(
                        canvas.height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        view.draw(canvas)
    } catch (e: OutOfMemoryError) {
        e.printStackTrace()
    }

    return bitmap
}

/**
 * Cancels, through the helper, each entry returned by unReadReminder, using its id; an empty list
 * does nothing.
 */
fun dismissAllNotification() {
    val notificationList = getNoteDataHelper().unReadReminder
    if (notificationList.size > 0) {
        for (notification in notificationList) {
            getNoteDataHelper().cancelNotification(notification.id)
        }
    }
}

/**
 * Sent through LocalBroadcastManager, so only receivers registered inside this process get it; the
 * intent carries no extras.
 */
private fun sendReminderBroadCast() {
    val reminderReceiver = Intent("com.zoho.notebook.reminder.notification.resultBroadcast")
    LocalBroadcastManager.getInstance(NoteBookApplication.getContext()).sendBroadcast(reminderReceiver)
}
}
