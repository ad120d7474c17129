/*
 * Handles note reminders: it turns recurrence rules to and from a RecurrenceModel, walks rules
 * with the rfc5545 recurrence library to find first, next, previous and last occurrences, and
 * builds, shows, stores and dismisses reminder notifications. When a reminder fires,
 * onReceiveReminder checks the account and the reminder and passes it through isValidReminder. It
 * then stores a ZNotification through insertNotification, and showSingleNotification uses the
 * returned row id as both the Android notification id and the PendingIntent request code;
 * cancelNotification later finds that row and dismisses by the same id. Recurring reminders keep
 * their state in reminder_time (rule start), recurrence_value (rule text),
 * recurrenceNextOccurrence, completedDueDate and status, which
 * handleMarkAsDoneForRecurrenceReminder, getRecentOccurredDate and skipOccurrenceAndScheduleNext
 * read and update together. Every rule parse goes through normalizeRRule, so an empty rule or one
 * without FREQ is treated as no rule.
 */
package com.zoho.notebook.nb_reminder.reminder

import android.app.ActivityManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartFlightReservation
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.utils.filecard.FileCardUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZNotification
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.nb_reminder.R
import com.zoho.notebook.nb_reminder.reminder.models.RecurrenceModel
import com.zoho.notebook.nb_reminder.reminder.utils.ZNotificationUtils
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.dmfs.rfc5545.DateTime
import org.dmfs.rfc5545.Instance
import org.dmfs.rfc5545.Weekday
import org.dmfs.rfc5545.recur.Freq
import org.dmfs.rfc5545.recur.RecurrenceRule
import org.dmfs.rfc5545.recur.RecurrenceRuleIterator
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.parser.Parser

/**
 * Where a Context or resources are needed, they come from NoteBookBaseApplication, except in
 * getRecurrenceValueInWords, which takes a Context argument.
 */
object ZReminderUtils {

    /**
     * Fetched on first access; psHelper wraps this same instance.
     */
    private val zNoteDataHelper: ZNoteDataHelper by lazy {
        ZNoteDataHelper.getInstance()
    }

    private val psHelper: PrivateShareDataHelper by lazy {
        PrivateShareDataHelper(zNoteDataHelper)
    }

    /**
     * Week orders used by compareWeekdays to sort BYDAY codes from the locale's first day of the
     * week; the getters below return these same array instances, not copies.
     */
    private val weekDayOrderSunday = arrayOf("SU", "MO", "TU", "WE", "TH", "FR", "SA")
    private val weekDayOrderMonday = arrayOf("MO", "TU", "WE", "TH", "FR", "SA", "SU")
    private val weekDayOrderSaturday = arrayOf("SA", "SU", "MO", "TU", "WE", "TH", "FR")

    /**
     * Maximum number of characters of checklist content shown in a reminder notification; see
     * getNotificationContentFromNote.
     */
    private const val CONTENT_LENGTH = 40

    /**
     * Returns true only when the first entry of the running process list has this app's package
     * name, compared case-insensitively; a null ActivityManager or an empty list gives false.
     */
    private fun applicationInForeground(): Boolean {
        val activityManager: ActivityManager? = NoteBookBaseApplication.getInstance().applicationContext
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (activityManager != null) {
            val runningAppProcesses: List<ActivityManager.RunningAppProcessInfo> = activityManager.runningAppProcesses
            if (runningAppProcesses.size > 0 &&
                runningAppProcesses.get(0).processName.equals(
                    NoteBookBaseApplication.getInstance().applicationContext.packageName,
                    true
                )
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Comparator for two-letter weekday codes: the difference of their positions in the week order
     * that starts at firstDayOfWeek. Example with a Monday-first locale: "SU" vs "MO" gives 6 - 0
     * = 6, so Sunday sorts last. First days other than SA, SU and MO use the Sunday order; a code
     * not in the array gets index -1.
     */
    private fun compareWeekdays(s1: String, s2: String): Int {
        val index1: Int
        val index2: Int
        when (firstDayOfWeek) {
            Weekday.SA -> {
                index1 = weekDayOrderSaturday.indexOf(s1)
                index2 = weekDayOrderSaturday.indexOf(s2)
            }
            Weekday.SU -> {
                index1 = weekDayOrderSunday.indexOf(s1)
                index2 = weekDayOrderSunday.indexOf(s2)
            }
            Weekday.MO -> {
                index1 = weekDayOrderMonday.indexOf(s1)
                index2 = weekDayOrderMonday.indexOf(s2)
            }
            else -> {
                index1 = weekDayOrderSunday.indexOf(s1)
                index2 = weekDayOrderSunday.indexOf(s2)
            }
        }
        return index1 - index2
    }

    /**
     * Draws a 200x200 square filled with noteColor. When isNeedResource is true, the drawable
     * resourceId is centered on it. This is done by laying out an off-screen RelativeLayout and
     * rendering it through getSnapshot. resourceId is ignored when isNeedResource is false, so
     * callers pass 0 in that case.
     */
    private fun getBitmapFromNote(
        noteColor: Int,
        resourceId: Int,
        isNeedResource: Boolean
    ): Bitmap? {
        val frameLayout = RelativeLayout(NoteBookBaseApplication.getInstance().applicationContext)
        frameLayout.setBackgroundColor(noteColor)
        if (isNeedResource) {
            val bitmap = AppCompatResources.getDrawable(
                NoteBookBaseApplication.getInstance().applicationContext,
                resourceId
            )?.toBitmap()
            val imageView =
                ImageView(NoteBookBaseApplication.getInstance().applicationContext).apply {
                    setImageBitmap(bitmap)
                }
            frameLayout.addView(imageView)
            (imageView.layoutParams as RelativeLayout.LayoutParams).apply {
                // -1 is RelativeLayout.TRUE, which turns the rule on; the layout params exist only
                // because addView has already attached the ImageView to the RelativeLayout.
                addRule(RelativeLayout.CENTER_IN_PARENT, -1)
                imageView.layoutParams = this
            }
        }
        return getSnapshot(frameLayout, 200, 200)
    }

    /**
     * Returns the first instance from iterating the rule from startDate in the device time zone.
     * If the rule can't be parsed or yields nothing, startDate itself is returned. Used as the
     * shown time of a recurring reminder that has never been completed.
     */
    @JvmStatic
    fun getFirstOccurenceDateFromRrule(
        rRule: String,
        startDate: Date = Date(Calendar.getInstance().timeInMillis)
    ): Date {
        val recurrenceRule = parseRecurrenceRule(rRule) ?: return startDate
        val recurrenceRuleIterator: RecurrenceRuleIterator =
            recurrenceRule.iterator(DateTime(DateTime.GREGORIAN_CALENDAR_SCALE, TimeZone.getDefault(), startDate.time))
        if (recurrenceRuleIterator.hasNext()) {
            return Date(recurrenceRuleIterator.nextDateTime().timestamp)
        } else {
            return startDate
        }
    }

    /**
     * The text comes from DateUtils.getFlightDepAndArrTime on the departure time; the !! throws if
     * that returns null.
     */
    private fun getFlightNotificationContent(smartTravelReservation: ZSmartFlightReservation): String {
        return DateUtils.getFlightDepAndArrTime(smartTravelReservation.reservationFor?.departureTime)!!
    }

    /**
     * Builds "<departure code> - <arrival code>" from the IATA codes of the reservation's two
     * airports.
     */
    private fun getFlightNotificationTitle(smartTravelReservation: ZSmartFlightReservation): String {
        val departureAirport = smartTravelReservation.reservationFor?.departureAirport?.iataCode
        val arrivalTime = smartTravelReservation.reservationFor?.arrivalAirport?.iataCode
        return "$departureAirport - $arrivalTime"
    }

    /**
     * Walks the rule from startDate and returns the first instance that is both later than the
     * current time and strictly later than afterThiDate; earlier instances are logged and skipped.
     * Returns null if the rule can't be parsed or runs out first. Example: daily at 9:00 from day
     * 1, now is day 3 at 10:00, afterThiDate is day 2 at 9:00. Days 1 to 3 are not in the future,
     * so day 4 at 9:00 is returned.
     */
    @JvmStatic
    fun getNextOccurrenceAfterDate(
        startDate: Date,
        afterThiDate: Date,
        rRule: String
    ): DateTime? {
        val recurrenceRule = parseRecurrenceRule(rRule) ?: return null
        val recurrenceRuleIterator: RecurrenceRuleIterator =
            recurrenceRule.iterator(DateTime(DateTime.GREGORIAN_CALENDAR_SCALE, TimeZone.getDefault(), startDate.time))
        while (recurrenceRuleIterator.hasNext()) {
            val nextInstance = recurrenceRuleIterator.nextDateTime()
            val nextDate = Date(nextInstance.timestamp)
            val nextDateCalendar = Calendar.getInstance().apply {
                time = nextDate
            }
            val startDateCalendar = Calendar.getInstance().apply {
                time = startDate
            }
            val currentCalendar = Calendar.getInstance()
            val afterThiDateCalendar = Calendar.getInstance().apply {
                time = afterThiDate
            }
            // Past instances are dropped even when they are after afterThiDate, so any non-null
            // result lies in the future.
            if (nextDateCalendar.time.time <= currentCalendar.time.time) {
                Log.d("Notes", "Ignored nextInstance (nextInstance in past): $nextDate")
                continue
            }

            if (nextDateCalendar.time.time > afterThiDateCalendar.time.time) {
                return nextInstance
            } else {
                Log.d("Notes", "Ignored nextInstance (nextInstance before afterThisDate): $nextDate")
            }
        }
        return null
    }


    /**
     * Builds a reminder notification for a plain note. The lock state is decided once and reused
     * for bitmap, title and content. A locked note therefore shows only the lock image, a
     * type-based title and an empty body.
     */
    private fun getNotificationBasedOnNote(
        rRule: String?,
        noteId: Long,
        notificationActionIntent: Intent,
        notificationId: Int
    ): Notification {
        val zNote = zNoteDataHelper.getNoteForId(noteId)
        val isLocked = isLocked(zNote)
        val notificationUtils = ZNotificationUtils(
            NoteBookBaseApplication.getInstance().applicationContext
        )
        val notificationBitmap = getNotificationBitmap(zNote, isLocked)
        val reminderNotificationParams = ZNotificationUtils.ReminderNotificationParams()
        reminderNotificationParams.rRule = rRule
        reminderNotificationParams.title = getNotificationTitle(zNote, isLocked)
        reminderNotificationParams.content =
            if (isLocked) "" else getNotificationContent(zNote)
        reminderNotificationParams.defaultTitle =
            NoteBookBaseApplication.getInstance().resources.getString(R.string.COM_NOTEBOOK_UNTITLED)
        reminderNotificationParams.actionIntent = notificationActionIntent
        reminderNotificationParams.bitmap = notificationBitmap
        reminderNotificationParams.notificationId = notificationId
        reminderNotificationParams.isLocked = isLocked
        // Image, sketch and document notes are flagged as image notes. These are the same types
        // for which getNotificationBitmap decodes a resource preview.
        reminderNotificationParams.isImageNote = zNote.getZNoteTypeTemplate().type == "note/image" ||
                zNote.getZNoteTypeTemplate().type == "note/sketch" ||
                zNote.getZNoteTypeTemplate().type == "note/document"
        return notificationUtils.generateTextNotificationForReminder(reminderNotificationParams)
    }

    /**
     * Works like getNotificationBasedOnNote for a reminder attached to structured content. The
     * content object is cast to ZSmartFlightReservation, so the title is the airport pair and the
     * body the flight times. When locked, these become a fixed message and an empty body. Lock
     * state and bitmap come from the note that owns the content.
     */
    private fun getNotificationBasedOnStructueContent(
        rRule: String?,
        noteId: Long,
        notificationActionIntent: Intent,
        notificationId: Int,
        structureContent: ZStructuredContent
    ): Notification {
        val zNote = zNoteDataHelper.getNoteForId(noteId)
        val isLocked = isLocked(zNote)
        val notificationUtils = ZNotificationUtils(
            NoteBookBaseApplication.getInstance().applicationContext
        )
        val smartObject = (structureContent.getStructureObject(
            NoteBookBaseApplication.getInstance().applicationContext
        ) as ZSmartFlightReservation)
        val notificationBitmap = getNotificationBitmap(zNote, isLocked)
        val reminderNotificationParams = ZNotificationUtils.ReminderNotificationParams()
        reminderNotificationParams.rRule = rRule
        reminderNotificationParams.title =
            if (isLocked) "You're reminded about this locked Flight note!" else getFlightNotificationTitle(
                smartObject
            )
        reminderNotificationParams.content =
            if (isLocked) "" else getFlightNotificationContent(
                smartObject
            )
        reminderNotificationParams.defaultTitle =
            NoteBookBaseApplication.getInstance().resources.getString(R.string.COM_NOTEBOOK_UNTITLED)
        reminderNotificationParams.actionIntent = notificationActionIntent
        reminderNotificationParams.bitmap = notificationBitmap
        reminderNotificationParams.notificationId = notificationId
        reminderNotificationParams.isLocked = isLocked
        // Unlike the plain-note path, document notes are not flagged as image notes here.
        reminderNotificationParams.isImageNote = zNote.getZNoteTypeTemplate().type ==
                "note/image" || zNote.getZNoteTypeTemplate().type == "note/sketch"
        return notificationUtils.generateTextNotificationForReminder(reminderNotificationParams)
    }

    /**
     * Chooses the large image for a reminder notification. Locked notes get a lock icon on the
     * note color: black when the color is bright, white otherwise. Unlocked smart notes get a
     * flight icon for flight reservations, or the first resource preview for recipes. Other notes
     * are handled by type template. Any case that matches nothing, or whose resource list is
     * empty, falls through to the null at the end.
     */
    private fun getNotificationBitmap(zNote: ZNote, isLocked: Boolean): Bitmap? {
        return if (isLocked) {
            getBitmapFromNote(
                zNote.color.toInt(),
                if (ColorUtil.isBrightColor(zNote.color.toInt())) R.drawable.reminder_icn_lock_black else R.drawable.reminder_icn_lock_white,
                true
            )
        } else {
            if (zNoteDataHelper.isSmartDataSupported(zNote)) {
                val typeTemplate = zNoteDataHelper.getZSmartTypeTemplateForId(zNote.smartTemplateId)
                when(typeTemplate?.type){
                    "flightreservation" -> {
                        return getBitmapFromNote(NoteBookBaseApplication.getInstance().resources.getColor(R.color.flight_card_bg_color),
                                    R.drawable.ic_baseline_flight_24, true)
                    }
                    "recipe" -> {
                        if (zNote.resources != null && zNote.resources.isNotEmpty()) {
                            val filePath = zNote.resources?.get(0)?.previewPath
                            // decodeFile returns null when the preview file can't be decoded,
                            // which gives a notification without a picture.
                            return BitmapFactory.decodeFile(filePath)
                        }
                    }
                }
            } else {
                when (zNote.zNoteTypeTemplate.type) {
                    "note/audio" -> return getBitmapFromNote(
                        zNote.color.toInt(),
                        if (ColorUtil.isBrightColor(zNote.color.toInt())) R.drawable.reminder_icn_audio_black else R.drawable.reminder_icn_audio_white,
                        true
                    )
                    "note/image" -> {
                        if (zNote.resources != null && zNote.resources.isNotEmpty()) {
                            val filePath = zNote.resources?.get(0)?.previewPath
                            return BitmapFactory.decodeFile(filePath)
                        }
                    }
                    "note/mixed" -> return getBitmapFromNote(
                        zNote.color.toInt(),
                        0,
                        false
                    )
                    "note/sketch" -> {
                        if (zNote.resources != null && zNote.resources.isNotEmpty()) {
                            val filePath = zNote.resources?.get(0)?.previewPath
                            return BitmapFactory.decodeFile(filePath)
                        }
                    }
                    "note/checklist" -> return getBitmapFromNote(
                        zNote.color.toInt(),
                        0,
                        false
                    )
                    "note/document" -> {
                        if (zNote.resources != null && zNote.resources.isNotEmpty()) {
                            // Only resources whose resourceType is null or differs from 1 are
                            // considered, and the first of them supplies the preview.
                            val files =
                                zNote.resources?.filter { it.resourceType == null || it.resourceType.toInt() != 1 }
                            if (files != null && files.isNotEmpty()) {
                                return BitmapFactory.decodeFile(files.first().previewPath)
                            }
                        }
                    }
                    "note/file" -> {
                        if (zNote.resources != null && zNote.resources.isNotEmpty()) {
                            val resource = zNote.resources[0]
                            // File notes get the icon and background color that FileCardUtils
                            // picks from the first resource's MIME type, not a decoded preview.
                            return getBitmapFromNote(
                                FileCardUtils.getFileNoteColor(resource.mimeType), FileCardUtils
                                    .getDrawableIDBasedOnExtension(resource.mimeType, false),
                                true
                            )
                        }
                    }
                }
            }
            null
        }
    }

    /**
     * Derives body text by note type. Text notes with web content, and bookmarks, contribute the
     * plain text of their HTML. Checklists contribute the first CONTENT_LENGTH raw characters.
     * Every other type, including text notes without web content, gives an empty string.
     */
    private fun getNotificationContent(zNote: ZNote): String {
        return when {
            zNote.zNoteTypeTemplate.type == "note/mixed" && zNote.hasWebContent -> {
                if (zNote.content.isNullOrEmpty()) {
                        ""
                    } else {
                        // jsoup's text() returns the combined text of the parsed document with
                        // tags removed, so no markup reaches the notification.
                        val docObject: Document = Parser.parse(zNote.content, "")
                        docObject.outputSettings().prettyPrint(false)
                        if (docObject.text() != null) docObject.text() else ""
                    }
            }
            zNote.zNoteTypeTemplate.type == "note/bookmark" -> {
                if (zNote.content.isNullOrEmpty()) {
                        ""
                    } else {
                        val docObject: Element = Parser.parse(zNote.content, "")
                        if (TextUtils.isEmpty(docObject.text())) {
                            ""
                        } else {
                            docObject.text()
                        }
                    }
            }
            // Checklist content is not parsed, so it is cut at a fixed length rather than at a
            // word or item boundary.
            zNote.zNoteTypeTemplate.type == "note/checklist" -> getNotificationContentFromNote(zNote.content)
            else -> ""
        }
    }

    /**
     * Cuts the content to at most CONTENT_LENGTH characters; null or empty gives "". Example: 100
     * characters give the first 40, and 12 characters give all 12.
     */
    private fun getNotificationContentFromNote(originalContent: String?): String {
        return if (originalContent.isNullOrEmpty()) {
            if (originalContent.isNullOrEmpty()) "" else originalContent
        } else {
            originalContent.substring(
                0,
                if (originalContent.length < CONTENT_LENGTH) originalContent.length else CONTENT_LENGTH
            )
        }
    }


    /**
     * Locked notes of the six listed types get a fixed per-type string, so the real title is not
     * shown. Locked notes of other types, and all unlocked notes, use the stored title.
     */
    private fun getNotificationTitle(zNote: ZNote, isLocked: Boolean): String {
        return if (isLocked) {
            when (zNote.zNoteTypeTemplate.type) {
                "note/checklist" ->
                    NoteBookBaseApplication.getInstance().applicationContext.getString(R.string.reminder_locked_check_note_title)
                "note/mixed" ->
                    NoteBookBaseApplication.getInstance().applicationContext.getString(R.string.reminder_locked_text_note_title)
                "note/sketch" ->
                    NoteBookBaseApplication.getInstance().applicationContext.getString(R.string.reminder_locked_sketch_note_title)
                "note/file" ->
                    NoteBookBaseApplication.getInstance().applicationContext.getString(R.string.reminder_locked_file_note_title)
                "note/image" ->
                    NoteBookBaseApplication.getInstance().applicationContext.getString(R.string.reminder_locked_image_note_title)
                "note/audio" ->
                    NoteBookBaseApplication.getInstance().applicationContext.getString(R.string.reminder_locked_audio_note_title)
                else -> zNote.title
            }
        } else {
            zNote.title
        }
    }

    /**
     * Finds when a recurrence stops. UNTIL wins when present and is copied field by field into a
     * local Calendar. Otherwise, with a positive COUNT, the iterator from startDate is advanced to
     * its final instance. Rules with neither, or that can't be parsed, return null, meaning no
     * end. Example: COUNT=3, daily from day 1 at 9:00, gives day 3 at 9:00.
     */
    @JvmStatic
    fun getRecurrenceEndDateFromRRule(startDate: Date, rRule: String?): Date? {
        val recurrenceRule = parseRecurrenceRule(rRule) ?: return null
        val calendar = Calendar.getInstance()
        val until = recurrenceRule.until
        if (until != null) {
            calendar.set(
                Instance.year(until.instance), Instance.month(until.instance),
                Instance.dayOfMonth(until.instance), Instance.hour(until.instance),
                Instance.minute(until.instance), Instance.second(until.instance)
            )
            return calendar.time
        }

        if (recurrenceRule.count != null &&
            recurrenceRule.count > 0
        ) {
            val recurrenceRuleIterator: RecurrenceRuleIterator =
                recurrenceRule.iterator(
                    DateTime(
                        DateTime.GREGORIAN_CALENDAR_SCALE, TimeZone.getDefault(),
                        startDate.time
                    )
                )
            if (recurrenceRuleIterator.hasNext()) {
                // skipAllButLast leaves a single instance, so the following nextDateTime returns
                // the last occurrence of the counted series.
                recurrenceRuleIterator.skipAllButLast()
                val nextInstance = recurrenceRuleIterator.nextDateTime()
                calendar.set(
                    Instance.year(nextInstance.instance), Instance.month(nextInstance.instance),
                    Instance.dayOfMonth(nextInstance.instance), Instance.hour(nextInstance.instance),
                    Instance.minute(nextInstance.instance), Instance.second(nextInstance.instance)
                )
                return calendar.time
            }
        }
        return null;
    }

    /**
     * Calls resetReminders before reading the note's reminder list. It then returns the first
     * reminder whose type is "reminder/time" and that is not removed, or null when there is none.
     */
    private fun getReminderForCurrentNote(mZNote: ZNote): ZReminder? {
        mZNote.resetReminders()
        if (mZNote.reminders != null && mZNote.reminders.size > 0) {
            for (reminder in mZNote.reminders.filter{
                !it.type.isNullOrEmpty() && it.type == "reminder/time" && !it.removed
            }) {
                return reminder
            }
        }
        return null
    }

    /**
     * Handles "done" on a recurring reminder by completing the current occurrence and moving to
     * the next one, or ending the series. The occurrence being completed comes from
     * getRecentOccurredDate; the next one must be after it and in the future. If the next one lies
     * beyond the rule's end date, or none exists, status becomes 100, which isReminderDone reads
     * as done. Otherwise completedDueDate is set, and when the next time is still ahead of
     * getCurrentTime, skipOccurrenceAndScheduleNext schedules it.
     */
    @JvmStatic
    fun handleMarkAsDoneForRecurrenceReminder(mReminderManager: ReminderManager, reminder: ZReminder) {
        var recentOccurredDate: Date? = getRecentOccurredDate(reminder)
        if (recentOccurredDate == null) {
            // Fall back to today's date at the reminder's time of day
            val now = Calendar.getInstance()
            val reminderCalendar = Calendar.getInstance()
            reminderCalendar.time = reminder.reminder_time
            reminderCalendar.set(Calendar.YEAR, now.get(Calendar.YEAR))
            reminderCalendar.set(Calendar.MONTH, now.get(Calendar.MONTH))
            reminderCalendar.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH))
            recentOccurredDate = reminderCalendar.time
        }
        // reminder_time is the rule's start. Searching strictly after the completed occurrence
        // keeps that same occurrence from being picked again. Example: daily at 9:00, completing
        // day 4 gives day 5 at 9:00, if that is in the future.
        val nextOccurrence = getNextOccurrenceAfterDate(
            reminder.reminder_time,
            recentOccurredDate,
            reminder.recurrence_value
        )
        if (nextOccurrence != null) {
            val nextCalendar = Calendar.getInstance()
            nextCalendar.time = Date(nextOccurrence.timestamp)
            val endCalendar = Calendar.getInstance()
            val recurrenceEndDate = getRecurrenceEndDateFromRRule(
                reminder.reminder_time,
                reminder.recurrence_value
            )
            if (recurrenceEndDate != null) {
                endCalendar.time = recurrenceEndDate
                // after() is strict, so a next occurrence exactly at the end date is still
                // scheduled.
                if (nextCalendar.after(endCalendar)) {
                    reminder.status = 100
                } else {
                    reminder.completedDueDate = recentOccurredDate
                    if (Date(nextOccurrence.timestamp).after(getCurrentTime())) {
                        skipOccurrenceAndScheduleNext(
                            mReminderManager, reminder,
                            Date(nextOccurrence.timestamp)
                        )
                    }
                }
            } else {
                reminder.completedDueDate = recentOccurredDate
                if (Date(nextOccurrence.timestamp).after(getCurrentTime())) {
                    skipOccurrenceAndScheduleNext(
                        mReminderManager, reminder,
                        Date(nextOccurrence.timestamp)
                    )
                }
            }
            // read is set and the reminder saved whether or not the next occurrence was scheduled.
            reminder.read = true
            zNoteDataHelper.saveReminder(reminder)
        } else {
            reminder.status = 100
            reminder.read = true
            zNoteDataHelper.saveReminder(reminder)
        }
    }

    /**
     * Lock handling in reminder notifications applies only while the user's lock mode preference
     * is on.
     */
    private fun isEligiblePrefForShowLock(): Boolean {
        return NoteBookBaseApplication.getInstance().userPreferences.isLockModeEnable
    }

    /**
     * A note counts as locked when it or its notebook is locked; notebooks and note groups use
     * their own flag; null and other types count as unlocked. Every result is masked by
     * isEligiblePrefForShowLock, so with lock mode off every note's details are shown.
     */
    private fun isLocked(anyObj: Any?): Boolean {
        var isLocked = false
        anyObj?.let {
            isLocked = when (it) {
                is ZNotebook -> it.isLocked
                is ZNote -> it.isLocked || isNoteBookLocked(it)
                is ZNoteGroup -> it.isLocked
                else -> false
            }
        }
        return isLocked && isEligiblePrefForShowLock()
    }


    /**
     * Looks up the note's notebook. A null note, a null notebookId or a notebook not found gives
     * false.
     */
    private fun isNoteBookLocked(zNote: ZNote?): Boolean {
        if (zNote == null || zNote.notebookId == null) {
            return false
        }
        val zNotebook = zNoteDataHelper.getNoteBookForId(zNote.notebookId.toLong())
        if (zNotebook != null) {
            return zNotebook.isLocked
        }
        return false
    }

    /**
     * True when d1 falls on the same calendar year, month and day as now in the default time zone;
     * the time of day is ignored.
     */
    private fun isToday(d1: Date): Boolean {
        val now = Calendar.getInstance().apply {
            time = Date()
        }
        val date = Calendar.getInstance().apply {
            time = d1
        }
        val diffYear: Int = date.get(Calendar.YEAR) - now.get(Calendar.YEAR)
        val diffMonth: Int = date.get(Calendar.MONTH) - now.get(Calendar.MONTH)
        val diffDay: Int = date.get(Calendar.DAY_OF_MONTH) - now.get(Calendar.DAY_OF_MONTH)

        return diffYear == 0 && diffMonth == 0 && diffDay == 0
    }

    /**
     * Uses the same comparison as isToday, but against a calendar moved one day ahead. Adding to
     * DAY_OF_YEAR rolls month and year, so on the last day of a year the check is against the
     * first day of the next.
     */
    private fun isTomorrow(d1: Date): Boolean {
        val now = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
        }
        val date = Calendar.getInstance().apply {
            time = d1
        }
        val diffYear: Int = date.get(Calendar.YEAR) - now.get(Calendar.YEAR)
        val diffMonth: Int = date.get(Calendar.MONTH) - now.get(Calendar.MONTH)
        val diffDay: Int = date.get(Calendar.DAY_OF_MONTH) - now.get(Calendar.DAY_OF_MONTH)

        return diffYear == 0 && diffMonth == 0 && diffDay == 0
    }

    /**
     * A rule is valid when it is non-empty after removing "RRULE:" and contains "FREQ=". No full
     * parse is done, so a string that passes here can still fail in parseRecurrenceRule.
     */
    @JvmStatic
    fun isValidRecurrenceRRule(rRule: String?): Boolean {
        return normalizeRRule(rRule) != null
    }

    /**
     * Example: " RRULE:FREQ=WEEKLY;BYDAY=MO " becomes "FREQ=WEEKLY;BYDAY=MO", while "RRULE:" alone
     * or "INTERVAL=2" give null. The replace ignores case and removes every occurrence, not just a
     * leading one.
     */
    private fun normalizeRRule(rRule: String?): String? {
        if (!rRule.isValidString()) {
            return null
        }
        val normalizedRRule = rRule!!
            .replace("RRULE:", "", ignoreCase = true)
            .trim()
        if (normalizedRRule.isEmpty()) {
            return null
        }
        if (!normalizedRRule.contains("FREQ=", ignoreCase = true)) {
            return null
        }
        return normalizedRRule
    }

    /**
     * Shared parse for the occurrence helpers. Text that fails normalizing returns null, and any
     * library exception is logged and turned into null, so callers fall back to their defaults
     * instead of throwing.
     */
    private fun parseRecurrenceRule(rRule: String?): RecurrenceRule? {
        val normalizedRRule = normalizeRRule(rRule) ?: return null
        return try {
            RecurrenceRule(normalizedRRule)
        } catch (e: Exception) {
            Log.logException(e)
            null
        }
    }

    /**
     * Launches a new IO coroutine and returns at once. Every stored reminder with status 101 is
     * handed to ReminderManager.handleReminder; reminders with other statuses are skipped. Status
     * 101 is the value skipOccurrenceAndScheduleNext sets on a scheduled occurrence. Any exception
     * ends the loop and is only logged.
     */
    @JvmStatic
    fun rescheduleAllReminders() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val allReminders = zNoteDataHelper.getAllReminders()
                val reminderManager =
                    ReminderManager(NoteBookBaseApplication.getInstance().applicationContext)
                if (allReminders.isNotEmpty()) {
                    for (reminder in allReminders) {
                        if (reminder.status != null &&
                            reminder.status == 101
                        ) {
                            reminderManager.handleReminder(reminder)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.logException(e)
            }
        }
    }

    private fun sendReminderBroadCast() {
        // The intent is created but never sent
        Intent("com.zoho.notebook.reminder.notification.resultBroadcast")
    }

    /**
     * Shows the app-open notification used for model type 6, logging one analytics event chosen by
     * account state. Users who are neither guest nor logged in go to the main launch activity.
     * Others go to the utility launch activity, with action add_text for ids 1 and 3 and add_check
     * otherwise; the same id split picks the description string. Notification id and PendingIntent
     * request code are both 0, so a later app-open notification replaces an earlier one.
     */
    private fun showAppOpenNotification(reminderId: Long) {
        val notificationTitle: String

        val accountUtil = AccountUtil()
        val attr = HashMap<String, Any>()
        attr["ID"] = reminderId.toString()

        if (accountUtil.isGuest) {
            Analytics.logEventWithAttributes(
                "REMINDER",
                "APP_OPEN_REMINDER_NOTIFICATION",
                "SHOWN_GUEST",
                attr
            )
        } else if (accountUtil.isLoggedIn) {
            Analytics.logEventWithAttributes(
                "REMINDER",
                "APP_OPEN_REMINDER_NOTIFICATION",
                "SHOWN_LOGGED_IN",
                attr
            )
        } else {
            Analytics.logEventWithAttributes(
                "REMINDER",
                "APP_OPEN_REMINDER_NOTIFICATION",
                "SHOWN_NEITHER_GUEST_NOR_LOGGEDIN",
                attr
            )
        }
        val intent: Intent
        if (!accountUtil.isLoggedIn && !accountUtil.isGuest) {
            intent = Intent(
                NoteBookBaseApplication.getInstance().applicationContext,
                NoteBookBaseApplication.getMainLaunchActivity()
            )
            intent.putExtra("isAppOpenReminder", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            notificationTitle = if (reminderId == 1L || reminderId == 3L) {
                NoteBookBaseApplication.getInstance().resources
                    .getString(R.string.app_open_reminder_desc_1)
            } else {
                NoteBookBaseApplication.getInstance().resources
                    .getString(R.string.app_open_reminder_desc_2)
            }
        } else {
            intent = Intent(
                NoteBookBaseApplication.getInstance().applicationContext,
                NoteBookBaseApplication.getUtilLaunchActivity()
            )
            intent.putExtra("widgetType", 1)
            intent.putExtra("isAppOpenReminder", true)
            if (reminderId == 1L || reminderId == 3L) {
                notificationTitle = NoteBookBaseApplication.getInstance().resources
                    .getString(R.string.app_open_reminder_desc_1)
                intent.action = "com.zoho.notebook.action.add_text"
            } else {
                notificationTitle = NoteBookBaseApplication.getInstance().resources
                    .getString(R.string.app_open_reminder_desc_2)
                intent.action = "com.zoho.notebook.action.add_check"
            }
        }

        val actionIntent = Intent(
            NoteBookBaseApplication.getInstance().applicationContext,
            NoteBookBaseApplication.getNotificationActionService()
        )
        val notificationUtils =
            ZNotificationUtils(NoteBookBaseApplication.getInstance().applicationContext)
        val notification: Notification? = notificationUtils.generateTextNotificationForAppOpenReminder(
            NoteBookBaseApplication.getInstance().resources.getString(R.string.COM_NOTEBOOK_NOTEBOOK),
            notificationTitle,
            NoteBookBaseApplication.getInstance().applicationContext.getResources()
                .getString(R.string.COM_NOTEBOOK_NOTEBOOK),
            actionIntent, null, 0
        )
        notification?.let {
            // FLAG_UPDATE_CURRENT with request code 0 means each call replaces the extras of the
            // previous app-open PendingIntent; recent Android versions require a mutability flag
            // such as FLAG_IMMUTABLE.
            it.contentIntent = PendingIntent.getActivity(
                NoteBookBaseApplication.getInstance().applicationContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            ZNotificationUtils(NoteBookBaseApplication.getInstance().applicationContext)
                .showNotification(it, 0)
        } ?: Log.d("Reminder", "Current notification is NULL")
    }

    private fun showLocalNotification(zReminder: ZReminder, notificationId: Long) {
        showSingleNotification(zReminder, notificationId)
    }

    /**
     * Builds the tap intent to the reminder launch activity and the action intent to the
     * notification action service, both carrying the notification id and the reminder id. The
     * notification itself is built by model type: 5 through structured content, 1 through the
     * note, and other types get none. A null notification is only logged.
     */
    private fun showSingleNotification(zReminder: ZReminder, notificationId: Long) {
        val noteId = zReminder.modelId
        val intent = Intent(
            NoteBookBaseApplication.getInstance().applicationContext,
            NoteBookBaseApplication.getReminderLaunchActivity()
        )
        intent.putExtra("notificationId", notificationId)
        intent.putExtra("comeFromNotification", true)
        intent.putExtra(
            "reminderId", zReminder.id
        )
        val actionIntent = Intent(
            NoteBookBaseApplication.getInstance().applicationContext,
            NoteBookBaseApplication.getNotificationActionService()
        )
        // The action intent carries the id as an Int while the tap intent keeps it as a Long, so
        // whoever reads each extra must use the matching getter.
        actionIntent.putExtra("notificationId", notificationId.toInt())
        actionIntent.putExtra(
            "reminderId",
            zReminder.id
        )
        val notification: Notification? =
            when (zReminder.modelType) {

                5 -> {
                    // Structure Note
                    val structureContent =
                        zNoteDataHelper.getStructureContentForId(zReminder.modelId)
                    structureContent?.let {
                        getNotificationBasedOnStructueContent(
                            zReminder.recurrence_value,
                            it.noteId!!,
                            actionIntent,
                            notificationId.toInt(),
                            it
                        )
                    }
                }


                1 -> {
                    // Note
                    getNotificationBasedOnNote(
                        zReminder.recurrence_value,
                        noteId!!,
                        actionIntent,
                        notificationId.toInt()
                    )
                }
                else -> {
                    // Other model types
                    null
                }
            }
        notification?.let {
            // The stored notification id is also the PendingIntent request code, so each reminder
            // notification gets its own PendingIntent instead of replacing another's extras.
            notification.contentIntent = PendingIntent.getActivity(
                NoteBookBaseApplication.getInstance().applicationContext,
                notificationId.toInt(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            Analytics.logEvent("REMINDER", "REMINDER", "TRIGGERED")
            val notificationUtils =
                ZNotificationUtils(NoteBookBaseApplication.getInstance().applicationContext)
            notificationUtils.showNotification(it, notificationId.toInt())
        } ?: Log.d("Reminder", "Current notification is NULL")
    }

    /**
     * Stores a ZNotification record with status 2 for a fired reminder and returns the new row id,
     * which callers use as the Android notification id. Title and message use the unlocked forms
     * even for locked notes. Model type 5 needs the structured content to exist and be a flight
     * reservation; type 1 needs the note, and a failed lookup throws. Other types store only model
     * type and status. The remote id is copied only when non-empty.
     */
    private fun insertNotification(zReminder: ZReminder): Long {
        val zNotification = ZNotification().apply {
            modelType = zReminder.modelType
            when (zReminder.modelType) {

                5 -> {
                    modelId = zReminder.modelId
                    val structureContent =
                        zNoteDataHelper.getStructureContentForId(zReminder.modelId)!!
                    val smartObject = (structureContent.getStructureObject(
                        NoteBookBaseApplication.getInstance().applicationContext
                    ) as ZSmartFlightReservation)
                    title = getFlightNotificationTitle(
                        smartObject
                    )
                    msg =
                        getFlightNotificationContent(
                            smartObject
                        )
                    if(!TextUtils.isEmpty(structureContent.remoteId)) {
                        remoteId = structureContent.remoteId
                    }
                }

                1 -> {
                    modelId = zReminder.modelId
                    val zNote = zNoteDataHelper.getNoteForId(zReminder.modelId!!)!!
                    title = getNotificationTitle(zNote, false)
                    msg = getNotificationContent(zNote)
                    if(!TextUtils.isEmpty(zNote.remoteId)) {
                        remoteId = zNote.remoteId
                    }
                }
            }
            status = 2
        }
        Log.d("Reminder", "Notification added successfully")
        return zNoteDataHelper.insertNotification(zNotification)
    }

    /**
     * Finds the stored notification for a model, dismisses it from the tray by its row id and
     * deletes the row. Nothing happens when either argument is null or no row exists. The
     * dismissal reaches the shown notification because showSingleNotification posted it under that
     * same id.
     */
    fun cancelNotification(modelType: Int?, modelId: Long?) {
        if (modelId != null && modelType != null) {
            val zNotification = zNoteDataHelper.getNotification(modelType, modelId)
            zNotification?.let {
                val notificationUtils =
                    ZNotificationUtils(NoteBookBaseApplication.getInstance().applicationContext)
                notificationUtils.dismissNotification(it.id!!.toInt())
                zNoteDataHelper.removeNotification(it)
            }
        }
    }

    /**
     * Dismisses and deletes a notification the same way, by its row id; the argument must not be
     * null.
     */
    fun cancelNotification(notificationId: Long?) {
        val zNotification = zNoteDataHelper.getNotification(notificationId!!)
        zNotification?.let {
            val notificationUtils =
                ZNotificationUtils(NoteBookBaseApplication.getInstance().applicationContext)
            notificationUtils.dismissNotification(it.id!!.toInt())
            zNoteDataHelper.removeNotification(it)
        }
    }

    /**
     * Each unread reminder's model type and model id are used to find its stored notification.
     */
    fun dismissAllNotification() {
        val unReadReminder = zNoteDataHelper.unReadReminder
        if (unReadReminder.size > 0) {
            for (reminder in unReadReminder) {
                cancelNotification(reminder.modelType, reminder.modelId)
            }
        }
    }

    /**
     * Current time with seconds and milliseconds cleared; for example, 10:15:42.500 becomes
     * 10:15:00.000. Used as "now" when deciding whether a next occurrence still lies ahead.
     */
    fun getCurrentTime(): Date {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }

    /**
     * Appends "FREQ=<frequency>;INTERVAL=<interval>" to rRule and returns the same builder.
     * Example: DAILY with interval 3 gives "FREQ=DAILY;INTERVAL=3". COUNT and UNTIL are appended
     * afterwards by getRRuleFromRecurrenceModel.
     */
    fun getDailyRecurrenceRule(
        rRule: StringBuilder,
        recurrenceModel: RecurrenceModel
    ): StringBuilder {
        rRule.append("FREQ=")
        rRule.append("${recurrenceModel.frequency};")
        rRule.append("INTERVAL=")
        rRule.append(recurrenceModel.interval)
        return rRule
    }

    /**
     * Maps the date's day of week, in the default time zone, to its two-letter BYDAY code; the
     * final "" is reached only if DAY_OF_WEEK matches none of Calendar's seven constants.
     */
    fun getDayInRRuleFormat(date: Date): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        if (calendar[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
            return "SU"
        } else if (calendar[Calendar.DAY_OF_WEEK] == Calendar.MONDAY) {
            return "MO"
        } else if (calendar[Calendar.DAY_OF_WEEK] == Calendar.TUESDAY) {
            return "TU"
        } else if (calendar[Calendar.DAY_OF_WEEK] == Calendar.WEDNESDAY) {
            return "WE"
        } else if (calendar[Calendar.DAY_OF_WEEK] == Calendar.THURSDAY) {
            return "TH"
        } else if (calendar[Calendar.DAY_OF_WEEK] == Calendar.FRIDAY) {
            return "FR"
        } else if (calendar[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY) {
            return "SA"
        }
        return ""
    }

    /**
     * Read again on each access from the default locale's Calendar; it drives weekday sorting in
     * compareWeekdays and the WKST value in weekly rules.
     */
    val firstDayOfWeek: Weekday
        get() = when (Calendar.getInstance().firstDayOfWeek) {
            Calendar.SUNDAY -> Weekday.SU
            Calendar.MONDAY -> Weekday.MO
            Calendar.TUESDAY -> Weekday.TU
            Calendar.WEDNESDAY -> Weekday.WE
            Calendar.THURSDAY -> Weekday.TH
            Calendar.FRIDAY -> Weekday.FR
            Calendar.SATURDAY -> Weekday.SA
            else -> Weekday.SU
        }

    /**
     * Day of month in the 1–31 range, as BYMONTHDAY uses.
     */
    fun getMonthDayInRRuleFormat(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar[Calendar.DAY_OF_MONTH]
    }

    /**
     * Calendar.MONTH is zero-based, so one is added to match BYMONTH numbering; for example, March
     * gives 3.
     */
    fun getMonthInRRuleFormat(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar[Calendar.MONTH] + 1
    }

    /**
     * Appends the monthly part. Mode 1 writes the sorted BYMONTHDAY values. Mode 2 sorts the
     * weekdays by the locale's week start: several weekdays become BYSETPOS plus a plain BYDAY
     * list, while a single weekday gets the position as a prefix. Examples: setPosition -1 with MO
     * and WE gives "BYSETPOS=-1;BYDAY=MO,WE;", and setPosition 2 with TU gives "BYDAY=2TU;". Other
     * modes write only FREQ and INTERVAL. The sorted weekdays are written back into the model.
     */
    fun getMonthlyRecurrenceRule(
        rRule: StringBuilder,
        recurrenceModel: RecurrenceModel,
        recur: RecurrenceRule
    ): StringBuilder {
        rRule.append("FREQ=")
        rRule.append("${recurrenceModel.frequency};")
        // 1: specific days of the month
        if (recurrenceModel.monthlyFrequencyMode == 1) {
            recurrenceModel.monthDayArray = recurrenceModel.monthDayArray.sorted().toHashSet()
            rRule.append("BYMONTHDAY=${recurrenceModel.monthDayArray.joinToString(",")};")
        // 2: weekdays at a set position
        } else if (recurrenceModel.monthlyFrequencyMode == 2) {
            val sortedWeek =
                recurrenceModel.monthlyWeekDayArray.sortedWith { s1, s2 -> compareWeekdays(s1, s2) }
            recurrenceModel.monthlyWeekDayArray.clear()
            recurrenceModel.monthlyWeekDayArray.addAll(sortedWeek)
            if (recurrenceModel.monthlyWeekDayArray.size > 1) {
                // BYSETPOS is also set on the library rule object, which
                // getRRuleFromRecurrenceModel uses only for logging.
                recur.setByPart(RecurrenceRule.Part.BYSETPOS, recurrenceModel.setPosition)
                rRule.append("BYSETPOS=${recurrenceModel.setPosition};")
                rRule.append("BYDAY=${recurrenceModel.monthlyWeekDayArray.joinToString(",")};")
            } else {
                // The second joinToString argument is a prefix added once to the whole joined
                // text, which gives the "2TU" form for a single day.
                rRule.append(
                    "BYDAY=${recurrenceModel.monthlyWeekDayArray.joinToString(
                        ",",
                        recurrenceModel.setPosition.toString()
                    ) { it }};"
                )
            }
        }
        rRule.append("INTERVAL=")
        rRule.append("${recurrenceModel.interval}")
        return rRule
    }

    /**
     * Picks the time to show for a reminder. It is reminder_time when the reminder is not
     * recurring or no next occurrence is recorded. A recurring reminder never completed uses the
     * first rule instance from reminder_time; after a completion, getRecentOccurredDate is used.
     * Returns null when reminder_time is null.
     */
    fun getNextOccurrenceToDisplay(reminder: ZReminder): Date? {
        if (reminder.reminder_time != null) {
            if (reminder.recurrenceNextOccurrence == null ||
                !reminder.recurrence_value.isValidString()
            ) {
                return reminder.reminder_time
            }
            return if (reminder.completedDueDate == null) {
                getFirstOccurenceDateFromRrule(reminder.recurrence_value!!, reminder.reminder_time!!)
            } else {
                getRecentOccurredDate(reminder)
            }
        }
        return null
    }

    /**
     * Returns the instance just before requiredDate. A first pass checks only the first instance:
     * if it is at or after requiredDate with milliseconds cleared, requiredDate itself is
     * returned. Otherwise a second iterator walks the series, remembering the last instance, until
     * one equals requiredDate exactly. Example: daily from day 1 at 9:00 with requiredDate day 3
     * at 9:00 visits day 1, day 2, then day 3 matches, so day 2 is returned. An unparseable rule,
     * or a series that ends without a match, returns startDate.
     */
    fun getPreviousOccurrence(startDate: Date, requiredDate: Date, rRule: String): Date {
        val recurrenceRule = parseRecurrenceRule(rRule) ?: return startDate
        val requiredCalendar = Calendar.getInstance().apply {
            time = requiredDate
            set(Calendar.MILLISECOND, 0)
        }
        val recurrenceRuleIterator: RecurrenceRuleIterator =
            recurrenceRule.iterator(DateTime(DateTime.GREGORIAN_CALENDAR_SCALE, TimeZone.getDefault(), startDate.time))
        if (recurrenceRuleIterator.hasNext()) {
            var previousDate = Date(recurrenceRuleIterator.nextDateTime().timestamp)
            if (previousDate.time >= requiredCalendar.time.time) {
                return requiredDate
            }
            val secRecurrenceRuleIterator: RecurrenceRuleIterator =
                recurrenceRule.iterator(DateTime(DateTime.GREGORIAN_CALENDAR_SCALE, TimeZone.getDefault(), startDate.time))
            while (secRecurrenceRuleIterator.hasNext()) {
                val occurrenceForDate = secRecurrenceRuleIterator.nextDateTime()
                if (occurrenceForDate.timestamp == requiredDate.time) {
                    return previousDate
                }
                previousDate = Date(occurrenceForDate.timestamp)
            }

        }
        return startDate
    }


    /**
     * Builds the rule text by hand from the model, with the frequency part first. A library
     * RecurrenceRule is filled in alongside and only logged; the hand-built string is what is
     * returned. "NEVER" returns "". COUNT and UNTIL are appended after the per-frequency part.
     * Example: DAILY, interval 2, count 5 gives "FREQ=DAILY;INTERVAL=2;COUNT=5".
     */
    fun getRRuleFromRecurrenceModel(
        startDate: String,
        recurrenceModel: RecurrenceModel
    ): String {
        var recurrenceRule: RecurrenceRule? = null
        var rRuleStr = StringBuilder()
        when (recurrenceModel.frequency) {
            "DAILY" -> {
                recurrenceRule = RecurrenceRule(Freq.DAILY)
                rRuleStr = getDailyRecurrenceRule(rRuleStr, recurrenceModel)
            }
            "WEEKLY" -> {
                recurrenceRule = RecurrenceRule(Freq.WEEKLY)
                rRuleStr = getWeeklyRecurrenceRule(rRuleStr, recurrenceModel)
            }
            "MONTHLY" -> {
                recurrenceRule = RecurrenceRule(Freq.MONTHLY)
                rRuleStr = getMonthlyRecurrenceRule(rRuleStr, recurrenceModel, recurrenceRule)
            }
            "YEARLY" -> {
                recurrenceRule = RecurrenceRule(Freq.YEARLY)
                rRuleStr = getYearlyRecurrenceRule(rRuleStr, recurrenceModel)
            }
            "NEVER" -> return ""
        }

        if (recurrenceModel.interval > 0) {
            recurrenceRule?.setInterval(recurrenceModel.interval)
        }

        if (recurrenceModel.count > 0) {
            recurrenceRule?.setCount(recurrenceModel.count)
            rRuleStr.append(";")
            // COUNT is read back from the library rule object, so it shows the value just set on
            // it.
            rRuleStr.append("COUNT=${recurrenceRule?.count.toString()}")
        }

        recurrenceModel.until?.let {
            recurrenceRule?.setUntil(
                DateTime(
                    DateTime.GREGORIAN_CALENDAR_SCALE,
                    TimeZone.getDefault(),
                    it.time
                )
            )
            rRuleStr.append(";")
            // UNTIL uses the library DateTime's string form of the until time, built in the
            // default time zone above.
            rRuleStr.append("UNTIL=${recurrenceRule?.until.toString()}")
        }

        Log.d("Notes", "RRule Created using lib-recur: ${recurrenceRule?.toString()}")
        Log.d("Notes", "RRule Created manually: $rRuleStr")

        return rRuleStr.toString()
    }

    /**
     * Returns the occurrence the user is completing. It is the instance before
     * recurrenceNextOccurrence when nothing has been completed yet, or when that instance is later
     * than completedDueDate; otherwise it is recurrenceNextOccurrence itself. Example with next on
     * day 5 and previous on day 4: completedDueDate on day 3 gives day 4, and on day 4 gives day
     * 5, since the comparison is strict. reminder_time, recurrenceNextOccurrence and
     * recurrence_value must be non-null.
     */
    fun getRecentOccurredDate(reminder: ZReminder): Date {
        val previousDate = getPreviousOccurrence(reminder.reminder_time!!,
                reminder.recurrenceNextOccurrence!!, reminder.recurrence_value!!)
        var completedFromDate = reminder.recurrenceNextOccurrence
        if (reminder.completedDueDate == null || previousDate.time >
                reminder.completedDueDate!!.time) {
            completedFromDate = previousDate
        }
        return completedFromDate!!
    }


    /**
     * Parses rule text back into a RecurrenceModel by splitting on ";" and reading each NAME=value
     * part; the library parse is used only for FREQ and UNTIL. FREQ must come before BYDAY for
     * BYDAY to land in the weekly, monthly or yearly fields, as it does in strings from
     * getRRuleFromRecurrenceModel. Empty input returns null.
     */
    fun getRecurrenceModelFromRRule(recurrenceRule: String?): RecurrenceModel? {
        if (!TextUtils.isEmpty(recurrenceRule)) {
            // The third argument is ignoreCase = false, so unlike normalizeRRule only an
            // upper-case "RRULE:" is removed.
            val finalRecurrenceRule = recurrenceRule!!.replace("RRULE:", "", false)
            val rRule = RecurrenceRule(finalRecurrenceRule)
            val stringSplit = finalRecurrenceRule.split(";")
            if (stringSplit.isNotEmpty()) {
                val recurrenceModel = RecurrenceModel()
                for (s in stringSplit) {
                    if (s.contains("COUNT=", false)) {
                        val countStr = s.substring("COUNT=".length)
                        recurrenceModel.count = Integer.parseInt(countStr)
                    }
                    if (s.contains("INTERVAL=", false)) {
                        val interval = s.substring("INTERVAL=".length)
                        recurrenceModel.interval = Integer.parseInt(interval)
                    }
                    if (s.contains("FREQ=", false)) {
                        // frequency becomes the library's Freq name, such as "MONTHLY", which the
                        // BYDAY branch below compares against.
                        recurrenceModel.frequency = rRule.freq.toString()
                    }
                    if (s.contains("UNTIL=", false)) {
                        // The until time is taken from the library's parsed value rather than from
                        // the text of this part.
                        recurrenceModel.until = Date(rRule.until.timestamp)
                    }
                    if (s.contains("BYDAY=", false)) {
                        val days = s.substring("BYDAY=".length)
                        val dayArray = days.split(",").toHashSet()
                        if (recurrenceModel.frequency == "MONTHLY" ||
                            recurrenceModel.frequency == "YEARLY") {
                            // The position comes from one element of the set, after deleting every
                            // character except digits, "-" and "?". Example: "-1MO" gives position
                            // "-1", and each day then loses that many leading characters, leaving
                            // "MO". Days without a prefix, as written alongside BYSETPOS, leave
                            // the position empty and are kept unchanged.
                            val monthPattern = dayArray.elementAt(0)
                            val pattern = "[^-?0-9]".toRegex()
                            val position = pattern.replace(monthPattern, "")
                            if (position.isValidString()) {
                                recurrenceModel.setPosition = position.toInt()
                            }
                            val filteredList = if (position.isValidString()) {
                                dayArray.map {
                                    it.substring(recurrenceModel.setPosition.toString().length)
                                }.toHashSet()
                            } else {
                                dayArray.map { it }.toHashSet()
                            }
                            if (recurrenceModel.frequency == "MONTHLY") {
                                recurrenceModel.monthlyFrequencyMode = 2
                                recurrenceModel.monthlyWeekDayArray = filteredList
                            } else if (recurrenceModel.frequency == "YEARLY") {
                                recurrenceModel.yearlyWeekDayArray = filteredList
                            }
                        } else if (recurrenceModel.frequency == "WEEKLY") {
                            recurrenceModel.weekDayArray = dayArray
                        }
                    }
                    // A BYMONTHDAY part switches the model to monthly mode 1; a BYSETPOS part
                    // below switches it to mode 2.
                    if (s.contains("BYMONTHDAY=", false)) {
                        val days = s.substring("BYMONTHDAY=".length)
                        val dayArray =
                            days.split(",").map { it.toInt() }.toHashSet()
                        recurrenceModel.monthDayArray = dayArray
                        recurrenceModel.monthlyFrequencyMode = 1
                    }
                    if (s.contains("BYSETPOS=", false)) {
                        val pos = s.substring("BYSETPOS=".length)
                        recurrenceModel.setPosition = Integer.parseInt(pos)
                        recurrenceModel.monthlyFrequencyMode = 2
                    }
                    // "BYMONTHDAY=" does not contain "BYMONTH=", so this branch only matches the
                    // month list.
                    if (s.contains("BYMONTH=", false)) {
                        val monthStr = s.substring("BYMONTH=".length)
                        if (monthStr.isNotEmpty()) {
                            val monthStrParam = s.substring("BYMONTH=".length)
                            val monthSplit = monthStrParam.split(",")
                            recurrenceModel.selectedMonths = monthSplit.map { it.toInt() }.toHashSet()
                        }
                    }
                }
                return recurrenceModel
            }
        }
        return null
    }

    /**
     * Formats R.string.recurrence_string with the lowercased frequency; for example, WEEKLY
     * becomes "weekly".
     */
    fun getRecurrenceValueInWords(recurrenceModel: RecurrenceModel, context: Context): String {
        return String.format(
            context.getString(R.string.recurrence_string),
            recurrenceModel.frequency.lowercase(Locale.getDefault())
        )
    }

    /**
     * Today's and tomorrow's dates become the localized today or tomorrow word, a comma, and a
     * short time. Other dates use DateUtils' full reminder format. In both cases 12 or 24 hour
     * display follows the device setting.
     */
    fun getReminderDisplayDate(date: Date): String {
        val shortTime: String
        if (isToday(date)) {
            shortTime = DateUtils.getReminderTime(
                date,
                android.text.format.DateFormat.is24HourFormat(NoteBookBaseApplication.getInstance().applicationContext)
            )
            return "${NoteBookBaseApplication.getInstance().applicationContext.getString(R.string.today_text)}, $shortTime"
        } else if (isTomorrow(date)) {
            shortTime = DateUtils.getReminderTime(
                date,
                android.text.format.DateFormat.is24HourFormat(NoteBookBaseApplication.getInstance().applicationContext)
            )
            return "${NoteBookBaseApplication.getInstance().applicationContext.getString(R.string.tomorrow_text)}, $shortTime"
        }

        return DateUtils.getReminderDateToShow(
            date,
            android.text.format.DateFormat.is24HourFormat(NoteBookBaseApplication.getInstance().applicationContext)
        )
    }

    fun getReminderDisplayDate(milliseconds: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = milliseconds
        return getReminderDisplayDate(calendar.time)
    }

    /**
     * Renders v off-screen into a new ARGB_8888 bitmap of the given size, by measuring with
     * EXACTLY specs and laying it out at (0, 0). An OutOfMemoryError is logged and whatever bitmap
     * exists is returned, which is null if the allocation itself failed.
     */
    fun getSnapshot(v: View, width: Int, height: Int): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap!!)
            canvas.drawColor(Color.TRANSPARENT)
            v.isDrawingCacheEnabled = true
            v.measure(
                View.MeasureSpec.makeMeasureSpec(canvas.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(canvas.height, View.MeasureSpec.EXACTLY)
            )
            v.layout(0, 0, width, height)
            v.draw(canvas)
        } catch (err: OutOfMemoryError) {
            Log.logException(err)
        }
        return bitmap
    }

    fun getWeekDayOrderMonday(): Array<String> {
        return weekDayOrderMonday
    }

    fun getWeekDayOrderSaturday(): Array<String> {
        return weekDayOrderSaturday
    }

    fun getWeekDayOrderSunday(): Array<String> {
        return weekDayOrderSunday
    }

    /**
     * Appends the weekly part: sorted BYDAY codes when any are chosen, then WKST with the locale's
     * first day only when the interval exceeds 1, since the week start changes which weeks an
     * every-N-weeks rule counts, then INTERVAL. Example: interval 2, days FR and MO, Monday-first
     * locale gives "FREQ=WEEKLY;BYDAY=MO,FR;WKST=MO;INTERVAL=2". The sorted days are written back
     * into the model.
     */
    fun getWeeklyRecurrenceRule(
        rRule: StringBuilder,
        recurrenceModel: RecurrenceModel
    ): StringBuilder {
        rRule.append("FREQ=")
        rRule.append("${recurrenceModel.frequency};")
        if (recurrenceModel.weekDayArray.isNotEmpty()) {
            val sortedWeek =
                recurrenceModel.weekDayArray.sortedWith { s1, s2 -> compareWeekdays(s1, s2) }
            recurrenceModel.weekDayArray.clear()
            recurrenceModel.weekDayArray.addAll(sortedWeek)
            rRule.append("BYDAY=${recurrenceModel.weekDayArray.joinToString(",") { it }};")
        }
        if (recurrenceModel.interval > 1) {
            rRule.append("WKST=")
            rRule.append("$firstDayOfWeek;")
        }
        rRule.append("INTERVAL=")
        rRule.append("${recurrenceModel.interval}")
        return rRule
    }



    /**
     * Appends the yearly part: BYMONTH when months are selected, then, only with a nonzero
     * setPosition, the weekday part, then INTERVAL. The weekday part uses the same BYSETPOS or
     * prefixed-BYDAY forms as the monthly builder. Example: month 3, setPosition 1, day SU,
     * interval 1 gives "FREQ=YEARLY;BYMONTH=3;BYDAY=1SU;INTERVAL=1".
     */
    fun getYearlyRecurrenceRule(
        rRule: StringBuilder,
        recurrenceModel: RecurrenceModel
    ): StringBuilder {
        rRule.append("FREQ=")
        rRule.append("${recurrenceModel.frequency};")
        if (recurrenceModel.selectedMonths.isNotEmpty()) {
            val sortedMonths = recurrenceModel.selectedMonths.sorted()
            recurrenceModel.selectedMonths.clear()
            recurrenceModel.selectedMonths.addAll(sortedMonths)
            rRule.append("BYMONTH=${recurrenceModel.selectedMonths.joinToString(",")};")
        }
        if (recurrenceModel.setPosition != 0) {
            val sortedWeek =
                recurrenceModel.yearlyWeekDayArray.sortedWith { s1, s2 -> compareWeekdays(s1, s2) }
            recurrenceModel.yearlyWeekDayArray.clear()
            recurrenceModel.yearlyWeekDayArray.addAll(sortedWeek)
            if (recurrenceModel.yearlyWeekDayArray.size > 1) {
                rRule.append("BYSETPOS=${recurrenceModel.setPosition};")
                rRule.append("BYDAY=${recurrenceModel.yearlyWeekDayArray.joinToString(",")};")
            } else {
                rRule.append(
                    "BYDAY=${recurrenceModel.yearlyWeekDayArray.joinToString(
                        ",",
                        recurrenceModel.setPosition.toString()
                    ) { it }};"
                )
            }
        }
        rRule.append("INTERVAL=")
        rRule.append("${recurrenceModel.interval}")
        return rRule
    }

    /**
     * Decides whether a reminder's rule goes beyond the simple repeat choices; onReceiveReminder
     * requires the custom-reminder feature to fire such reminders. The reference date is computed
     * as in getNextOccurrenceToDisplay. Daily is custom when the interval exceeds 1. Weekly is
     * custom with several weekdays, one other than the reference weekday, or an interval other
     * than 1. Monthly is custom with month days other than exactly the reference day, positional
     * weekdays, or an interval other than 1. Yearly is custom with months other than exactly the
     * reference month, any BYDAY, or an interval other than 1.
     */
    fun isCustomRecurrenceReminder(mZReminder: ZReminder?): Boolean {
        val currentReminderTime = if (mZReminder?.reminder_time != null) {
            val calendar = Calendar.getInstance()
            if (mZReminder.recurrenceNextOccurrence == null ||
                !mZReminder.recurrence_value.isValidString()
            ) {
                calendar.time = mZReminder.reminder_time!!
            } else {
                calendar.time = if (mZReminder.completedDueDate == null) {
                    getFirstOccurenceDateFromRrule(
                        mZReminder.recurrence_value!!,
                        mZReminder.reminder_time!!
                    )
                } else {
                    getRecentOccurredDate(mZReminder)
                }
            }
            calendar
        } else null

        if (!TextUtils.isEmpty(mZReminder?.recurrence_value)) {
            val recurrenceModel =
                getRecurrenceModelFromRRule(mZReminder?.recurrence_value!!)
            when (recurrenceModel?.frequency) {
                "NEVER" -> return false
                "WEEKLY" -> {
                    if (recurrenceModel.weekDayArray?.isNotEmpty() == true &&
                        recurrenceModel.weekDayArray?.size == 1 &&
                        recurrenceModel.weekDayArray!!
                            .contains(getDayInRRuleFormat(currentReminderTime!!.time))) {
                    } else if (recurrenceModel.weekDayArray?.isNotEmpty() == true) {
                        return true
                    }
                    return if (recurrenceModel.interval == 1) {
                        Log.d("Notes", "Weekly reminder")
                        false
                    } else {
                        true
                    }
                }
                "MONTHLY" -> {
                    if (recurrenceModel.monthDayArray?.isNotEmpty() == true) {
                        if (recurrenceModel.monthDayArray.size != 1 ||
                            !recurrenceModel.monthDayArray
                                .contains(getMonthDayInRRuleFormat(currentReminderTime!!.time))) {
                            return true
                        }
                    }
                    return if ((recurrenceModel.setPosition == 0 ||
                            recurrenceModel.monthlyWeekDayArray.isEmpty()) &&
                        recurrenceModel.interval == 1) {
                        Log.d("Notes", "Monthly reminder")
                        false
                    } else {
                        true
                    }
                }
                "DAILY" -> {
                    return recurrenceModel.interval > 1
                }
                "YEARLY" -> {
                    // The yearly case rebuilds the rule from the parsed model and tests the
                    // rebuilt text for a BYDAY part.
                    val dateTime = DateTime(currentReminderTime!!.time.time)
                    val rRule = getRRuleFromRecurrenceModel(dateTime.toString(), recurrenceModel!!)
                    val hasMonthDays = if (rRule.isValidString()) {
                        RecurrenceRule(rRule).hasPart(RecurrenceRule.Part.BYDAY)
                    } else {
                        false
                    }
                    if (recurrenceModel.selectedMonths != null &&
                        recurrenceModel.selectedMonths?.isNotEmpty() == true) {
                        if (recurrenceModel.selectedMonths?.size != 1 ||
                            !recurrenceModel.selectedMonths!!
                                .contains(getMonthInRRuleFormat(currentReminderTime!!.time))) {
                            return true
                        }
                    }
                    return if (recurrenceModel.interval == 1 && !hasMonthDays) {
                        Log.d("Notes", "Yearly reminder")
                        false
                    } else {
                        true
                    }
                }
            }
        }
        return false
    }

    /**
     * Status 100 is the done value that handleMarkAsDoneForRecurrenceReminder sets when a series
     * ends.
     */
    fun isReminderDone(reminder: ZReminder?): Boolean {
        return reminder?.status != null && reminder.status == 100
    }

    /**
     * True once the current instant is strictly after d1, with seconds included, unlike
     * getCurrentTime.
     */
    fun isTimeExceed(d1: Date): Boolean {
        return Date().after(d1)
    }

    /**
     * Returns the reminder only if its note is still live. For model type 5 the note is found
     * through the structured content's noteId; if the content is missing, the reminder's own
     * modelId is kept. Notes shared with the user pass at once. Otherwise the result is null for a
     * removed or trashed note, a missing or removed or trashed notebook, or a missing or removed
     * or trashed note group. A note not found, or a non-positive id, also gives null.
     */
    fun isValidReminder(zReminder: ZReminder?): ZReminder? {
        zReminder?.let {
            var modelId: Long? = zReminder.modelId
            if (zReminder.modelType == 5) {
                val structureContent =
                    zNoteDataHelper.getStructureContentForId(zReminder.modelId)
                if (structureContent != null) {
                    modelId = structureContent.noteId
                }
            }
            if (modelId != null) {
                if (modelId > 0) {
                    val zNote = zNoteDataHelper.getNoteForId(modelId)
                    if (zNote != null) {
                        if (psHelper.isNoteOrParentSharedWithMe(zNote.id)) {
                            return zReminder
                        } else if (zNote.removed || zNote.trashed) {
                            // Note trash
                            return null
                        } else if (zNote.notebookId == null ||
                            zNoteDataHelper.isNotebookRemovedOrTrashed(
                                zNote.notebookId.toLong()
                            )
                        ) {
                            // Notebook trash
                            Log.d("Reminder", "Notebook trash")
                            return null
                        } else if (zNote.notegroupId == null ||
                            zNoteDataHelper.isNoteGroupRemovedOrTrashed(
                                zNote.notegroupId.toLong()
                            )
                        ) {
                            // NoteGroup trash
                            Log.d("Reminder", "NoteGroup trash")
                            return null
                        }
                        return zReminder
                    }
                } else {
                    Log.d("Reminder", "Invalid Note-ID")
                }
            }
        }
        return null
    }

    /**
     * Entry point when a reminder alarm fires. Model type 6 shows the app-open notification in
     * every account state. Other types need a guest or logged-in account, a call that is not
     * cancelled and a positive id. Custom recurrences also need the custom-reminder feature
     * enabled. A reminder not yet done is marked unread and saved before its validity is checked;
     * a notification row is then inserted and its id used to show the notification.
     */
    fun onReceiveReminder(isCanceled: Boolean, reminderId: Long, reminderModelType: Int) {
        Log.d("Reminder", "OnReceive Reminder: $reminderModelType")

        val accountUtil = AccountUtil()
        if (accountUtil.isGuest || accountUtil.isLoggedIn) {
            if (!isCanceled && reminderId > 0 && reminderModelType != 6) {
                val zReminder: ZReminder? = zNoteDataHelper.getReminderForId(reminderId)
                zReminder?.let {
                    if (isCustomRecurrenceReminder(zReminder)) {
                        if (!PaidFrameworkUtils.getInstance()
                                .isFeatureEnabled("com.zoho.notebook.reminder.custom")) {
                            Log.d("Notes", "Feature not enabled. So not triggering reminders")
                            return
                        }
                    }
                    if (!ZReminderUtils.isReminderDone(it)) {
                        zReminder.read = false
                        zNoteDataHelper.saveReminder(zReminder)
                        isValidReminder(it)?.let { validReminder ->
                            showLocalNotification(
                                validReminder, insertNotification(validReminder)
                            )
                            sendReminderBroadCast()
                            Log.d("Reminder", "Show Notification")
                        }
                    }
                }
            } else if (reminderModelType == 6) {
                showAppOpenNotification(reminderId)
            }
        } else {
            if (reminderModelType == 6) {
                showAppOpenNotification(reminderId)
            }
        }
    }

    /**
     * Schedules the given occurrence through ReminderManager, records it as
     * recurrenceNextOccurrence, marks the reminder unread and sets status 101, which
     * rescheduleAllReminders later picks up. It does not save;
     * handleMarkAsDoneForRecurrenceReminder saves afterwards. modelType must be non-null.
     */
    fun skipOccurrenceAndScheduleNext(
        mReminderManager: ReminderManager,
        reminder: ZReminder,
        date: Date
    ) {
        mReminderManager.setRecurrenceReminder(reminder, date, reminder.modelType!!)
        reminder.recurrenceNextOccurrence = date
        reminder.read = false
        reminder.status = 101
    }
}
