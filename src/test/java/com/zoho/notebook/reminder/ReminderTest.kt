package com.zoho.notebook.reminder

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.DatePicker
import android.widget.GridView
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import com.zoho.notebook.AppUser
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.AddNoteActivity
import com.zoho.notebook.activities.ReminderActivity
import com.zoho.notebook.handdraw.HandDrawActivity
import com.zoho.notebook.nb_reminder.reminder.service.ZReminderJobSchedulerService
import com.zoho.notebook.reminder.kotlin.service.ZNotificationActionService
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * A reminder set from a sketch's note menu is saved and scheduled; when it fires a notification shows, which snoozes it; a
 * repeating one's Mark as done moves it to its next time. One set on a new text note shows in its reminder bar, whose
 * Delete removes it and cancels its schedule.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderTest : AppUser() {

    @Test
    fun aReminderSetFromTheNoteMenuFiresANotificationThatSnoozesIt() {
        val (helper, reminder) = setAReminderAndLetItFire()
        val context = RuntimeEnvironment.getApplication()
        val jobs = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val nm = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val shown = nm.allNotifications.single()
        // "Remind me tomorrow": the notification goes and the reminder moves a day on, scheduled again.
        val snooze = shadowOf(shown.actions[1].actionIntent).savedIntent
        val service = Robolectric.buildService(ZNotificationActionService::class.java, snooze).create().startCommand(0, 1).get()
        idleService(service)
        assertTrue(nm.allNotifications.isEmpty())
        val moved = helper.getReminderForId(reminder.id)!!
        assertTrue(moved.reminder_time!!.time - System.currentTimeMillis() > 23 * 3600_000L)
        assertEquals(moved.id, jobs.allPendingJobs.single().extras.getLong("reminderId"))

        // When it fires again, "Mark as done" clears the notification and the reminder is done.
        runJob(jobs.allPendingJobs.single().id, jobs.allPendingJobs.single().extras)
        val again = nm.allNotifications.single()
        // Robolectric's PendingIntent keeps the Intent object the app goes on changing (it sets each action's
        // name on one Intent); the platform keeps a copy taken when the action was made, with its own name.
        val done = android.content.Intent(shadowOf(again.actions[0].actionIntent).savedIntent).setAction(again.actions[0].title.toString())
        assertEquals(context.getString(R.string.mark_as_done_caption), done.action)
        idleService(Robolectric.buildService(ZNotificationActionService::class.java, done).create().startCommand(0, 2).get())
        assertTrue(nm.allNotifications.isEmpty())
        assertEquals(100, helper.getReminderForId(reminder.id)!!.status)
    }

    @Test
    fun aRepeatingReminderMarkedDoneFromItsNotificationMovesToItsNextTime() {
        val (helper, reminder) = setAReminderAndLetItFire(repeat = "FREQ=DAILY;INTERVAL=1")
        val context = RuntimeEnvironment.getApplication()
        val jobs = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val nm = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Its notification offers only "Mark as done", which clears it and moves the reminder to the next day, scheduled again.
        val shown = nm.allNotifications.single()
        val done = android.content.Intent(shadowOf(shown.actions[0].actionIntent).savedIntent).setAction(shown.actions[0].title.toString())
        idleService(Robolectric.buildService(ZNotificationActionService::class.java, done).create().startCommand(0, 1).get())
        assertTrue(nm.allNotifications.isEmpty())
        val moved = helper.getReminderForId(reminder.id)!!
        assertEquals(101, moved.status)
        val next = Calendar.getInstance().apply { add(Calendar.DATE, 2) }
        val at = Calendar.getInstance().apply { time = moved.recurrenceNextOccurrence }
        assertEquals(listOf(next.get(Calendar.DAY_OF_YEAR), 9, 30), listOf(at.get(Calendar.DAY_OF_YEAR), at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)))
        val job = jobs.allPendingJobs.single()
        assertEquals(moved.id, job.extras.getLong("reminderId"))
        val wait = moved.recurrenceNextOccurrence!!.time - System.currentTimeMillis()
        assertTrue("${job.minLatencyMillis} vs $wait", Math.abs(job.minLatencyMillis - wait) < 60_000)
    }

    @Test
    fun tappingTheNotificationOpensTheNote() {
        val (helper, reminder) = setAReminderAndLetItFire()
        val context = RuntimeEnvironment.getApplication()
        val nm = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val tapped = shadowOf(nm.allNotifications.single().contentIntent).savedIntent
        assertEquals(ReminderActivity::class.java.name, tapped.component!!.className)
        val opener = Robolectric.buildActivity(ReminderActivity::class.java, tapped).setup().get()
        idle()
        val opened = shadowOf(opener).nextStartedActivity
        assertEquals(HandDrawActivity::class.java.name, opened.component!!.className)
        val editor = Robolectric.buildActivity(HandDrawActivity::class.java, opened).setup().get()
        idle()
        assertEquals("Call the bank", editor.findViewById<android.widget.EditText>(R.id.note_card_action_bar_title_edittext).text.toString())
        assertTrue(nm.allNotifications.isEmpty())
        assertTrue(helper.getReminderForId(reminder.id)!!.read)
    }

    @Test
    fun aReminderDeletedFromTheNotesReminderBarIsGoneAndNoLongerScheduled() {
        val main = guestOnTheNotebooksGrid()
        openFirstNotebook(main)
        main.findViewById<View>(R.id.newNoteFAB).performClick()
        idle()
        tapText(main.getString(R.string.write))
        val editor = Robolectric.buildActivity(AddNoteActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        idle()
        val (helper, reminder) = setAReminderFromTheNoteMenu(editor)
        val context = RuntimeEnvironment.getApplication()
        val jobs = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        assertEquals(reminder.id, jobs.allPendingJobs.single().extras.getLong("reminderId"))

        // The note's reminder bar opens its sheet (mark as done, change date, delete); Delete removes it.
        val bar = editor.findViewById<View>(R.id.reminder_bottom_parent)
        assertTrue(bar.isShown)
        bar.performClick()
        idle()
        val sheet = editor.supportFragmentManager.findFragmentByTag("ZReminderBottomSheetDialogFragment") as DialogFragment
        sheet.requireView().findViewById<View>(R.id.reminder_delete_container).performClick()
        idle()
        assertTrue(!bar.isShown && !sheet.isAdded)
        assertNull(helper.getReminderForId(reminder.id))
        assertTrue(helper.getNoteForId(reminder.modelId)!!.reminders.isNullOrEmpty())
        // Its schedule is cancelled: no job and no alarm is left for it.
        assertTrue(jobs.allPendingJobs.isEmpty())
        assertTrue(shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms.isEmpty())
    }

    /**
     * Draws a sketch, sets a reminder on it from its note menu for tomorrow 9:30, and lets the system run it. With [repeat], the
     * reminder repeats by that rule from its time, as one set to repeat elsewhere comes (the test's own setting: the build's
     * reminder picker sets no repeat).
     */
    private fun setAReminderAndLetItFire(repeat: String? = null): Pair<com.zoho.notebook.nb_data.helper.ZNoteDataHelper, com.zoho.notebook.nb_data.zusermodel.ZReminder> {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        drawANote(main, "Call the bank")
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        tap(grid, grid.getChildAt(0))
        val editor = Robolectric.buildActivity(HandDrawActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        val (helper, reminder) = setAReminderFromTheNoteMenu(editor)
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        val when_ = Calendar.getInstance().apply { time = reminder.reminder_time }
        assertEquals(listOf(tomorrow.get(Calendar.DAY_OF_YEAR), 9, 30), listOf(when_.get(Calendar.DAY_OF_YEAR), when_.get(Calendar.HOUR_OF_DAY), when_.get(Calendar.MINUTE)))
        val note = helper.getNoteForId(reminder.modelId)!!
        assertEquals("Call the bank", note.title)
        repeat?.let { rule -> helper.saveReminder(reminder.apply { recurrence_value = rule; recurrenceStartDate = reminder_time; recurrenceNextOccurrence = reminder_time }) }

        // It is scheduled with the system: a job that runs the reminder service at that time.
        val context = RuntimeEnvironment.getApplication()
        val jobs = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val job = jobs.allPendingJobs.single()
        assertEquals(ZReminderJobSchedulerService::class.java.name, job.service.className)
        assertEquals(reminder.id, job.extras.getLong("reminderId"))
        val wait = reminder.reminder_time!!.time - System.currentTimeMillis()
        assertTrue("${job.minLatencyMillis} vs $wait", Math.abs(job.minLatencyMillis - wait) < 60_000)

        // At that time the system runs the job: the notification shows the note's title with its actions.
        runJob(job.id, job.extras)
        val nm = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val shown = nm.allNotifications.single()
        assertEquals("Call the bank", shown.extras.getString("android.title"))
        val actions = shown.actions.map { it.title.toString() }
        assertEquals(listOfNotNull(context.getString(R.string.mark_as_done_caption), context.getString(R.string.remind_me_tomorrow_caption).takeIf { repeat == null }), actions)

        return Pair(helper, reminder)
    }

    /** The note menu's reminder entry opens the reminder picker; tomorrow at 9:30 is set there and saved on the note. */
    private fun setAReminderFromTheNoteMenu(editor: Activity): Pair<com.zoho.notebook.nb_data.helper.ZNoteDataHelper, com.zoho.notebook.nb_data.zusermodel.ZReminder> {
        // The note menu's reminder entry opens the reminder picker.
        shadowOf(editor).clickMenuItem(R.id.action_info)
        idle()
        tapText(editor.getString(R.string.reminder_caption))
        val started = shadowOf(editor).nextStartedActivityForResult
        assertEquals(ReminderActivity::class.java.name, started.intent.component!!.className)
        val picker = Robolectric.buildActivity(ReminderActivity::class.java, started.intent).setup().get()
        idle()

        // Tomorrow on the calendar flips to the clock; 9:30, then set.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        val datePicker = picker.findViewById<DatePicker>(R.id.date_picker)
        assertTrue(datePicker.isShown)
        datePicker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH))
        idle()
        val timePicker = picker.findViewById<TimePicker>(R.id.time_picker)
        assertTrue(timePicker.isShown)
        timePicker.hour = 9
        timePicker.minute = 30
        picker.findViewById<View>(R.id.action_set).performClick()
        idle()
        assertTrue(picker.isFinishing)
        val set = shadowOf(picker)
        assertEquals(Activity.RESULT_OK, set.resultCode)
        shadowOf(editor).receiveResult(started.intent, set.resultCode, set.resultIntent)
        idle()

        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        return Pair(helper, helper.getReminderForId(set.resultIntent.getLongExtra("reminderId", 0))!!)
    }

    private fun runJob(id: Int, extras: android.os.PersistableBundle) {
        val service = Robolectric.buildService(ZReminderJobSchedulerService::class.java).create().get()
        val params = JobParameters::class.java.constructors.single { it.parameterCount == 13 }
            .newInstance(null, null, id, extras, null, null, 0, false, false, false, null, null, null) as JobParameters
        service.onStartJob(params)
        idle()
        assertTrue(shadowOf(service).isJobFinished)
    }

    private fun idleService(service: android.app.IntentService) {
        val looper = ReflectionHelpers.getField<Looper>(service, "mServiceLooper")
        shadowOf(looper).idle()
        idle()
    }

    private fun idle(s: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s))
}
