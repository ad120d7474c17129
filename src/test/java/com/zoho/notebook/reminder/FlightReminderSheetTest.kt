package com.zoho.notebook.reminder

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.FlightCardActivity
import com.zoho.notebook.activities.ReminderActivity
import com.zoho.notebook.nb_reminder.reminder.component.ZReminderBottomSheetDialogFragment
import com.zoho.notebook.sync.SignedInUser
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A flight's own reminder button on its card sets a reminder, then offers the reminder's sheet, whose Change date moves it,
 * Mark as done marks it done and Delete removes it; the notes server follows the move and the delete.
 */
@RunWith(RobolectricTestRunner::class)
class FlightReminderSheetTest : SignedInUser() {

    @Test
    fun aFlightsReminderSheetChangesTheDateMarksItDoneAndDeletesIt() {
        val card = shareALinkAndOpenIt(aPageOnThisMachine(flightBookingPage), "FLIGHT_JSON", FlightCardActivity::class.java).get()
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        val flight = helper.allNotes.single { it.getStructureContents("FLIGHT_JSON").isNotEmpty() }.getStructureContents("FLIGHT_JSON").single()
        val caption = card.getString(R.string.reminder_caption)
        fun tapTheFlightsReminder() {
            fun button() = nodes(card.window.decorView).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == caption } == true }
            waitUntil { button() != null }
            button()!!.config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        }
        // The reminder screen the card started: the day [days] from now at [hour]:30 is set and handed back.
        fun setOnTheReminderScreen(update: Boolean, days: Int, hour: Int) {
            val started = shadowOf(card).nextStartedActivityForResult
            assertEquals(ReminderActivity::class.java.name, started.intent.component!!.className)
            assertEquals(update, started.intent.getBooleanExtra("reminderUpdate", !update))
            val picker = Robolectric.buildActivity(ReminderActivity::class.java, started.intent).setup().get()
            idle()
            val day = Calendar.getInstance().apply { add(Calendar.DATE, days) }
            picker.findViewById<DatePicker>(R.id.date_picker).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
            idle()
            picker.findViewById<TimePicker>(R.id.time_picker).apply { this.hour = hour; minute = 30 }
            picker.findViewById<View>(R.id.action_set).performClick()
            waitUntil { picker.isFinishing }
            shadowOf(card).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
            idle()
        }
        // The button opens the reminder's sheet; a row holding a word is a button's height and taken by a tap.
        fun theSheet(): View {
            tapTheFlightsReminder()
            return (card.supportFragmentManager.findFragmentByTag("ZReminderBottomSheetDialogFragment") as ZReminderBottomSheetDialogFragment).requireView()
        }
        fun row(sheet: View, word: Int) = ArrayList<View>().apply { sheet.findViewsWithText(this, card.getString(word), View.FIND_VIEWS_WITH_TEXT) }.singleOrNull()?.parent as View?
        fun tapInTheSheet(sheet: View, word: Int) = row(sheet, word)!!.let {
            assertEquals(card.resources.getDimensionPixelSize(R.dimen.setting_btn_height), it.height)
            tap(sheet, it)
        }

        // The flight has no reminder: its button opens the reminder screen, where tomorrow at 9:30 is set.
        tapTheFlightsReminder()
        setOnTheReminderScreen(false, 1, 9)
        assertNotNull(helper.getReminderForStructureId(flight.id))
        // It reaches the notes server, whose copy the later steps read.
        waitUntil { helper.getReminderForStructureId(flight.id).remoteId != null }
        val remoteId = helper.getReminderForStructureId(flight.id).remoteId
        fun kept() = synchronized(notesApi) { notesApi.items("reminders")[remoteId]?.deepCopy() }

        // Now the button offers the reminder's sheet: its Change date opens the reminder screen again, where 10:30 the day after is set.
        tapInTheSheet(theSheet(), R.string.change_date_caption)
        setOnTheReminderScreen(true, 2, 10)
        val moved = Calendar.getInstance().apply { time = helper.getReminderForStructureId(flight.id).reminder_time }
        assertEquals(listOf(Calendar.getInstance().apply { add(Calendar.DATE, 2) }.get(Calendar.DAY_OF_YEAR), 10), listOf(moved.get(Calendar.DAY_OF_YEAR), moved.get(Calendar.HOUR_OF_DAY)))
        // The notes server keeps it at the new time.
        waitUntil { kept()?.get("reminder_time")?.asLong == moved.timeInMillis }
        assertEquals(moved.timeInMillis, kept()?.get("reminder_time")?.asLong)

        // Its Mark as done marks the reminder done (100); the sheet then leaves Mark as done out, and its Delete removes it.
        tapInTheSheet(theSheet(), R.string.mark_as_done_caption)
        assertEquals(100, helper.getReminderForStructureId(flight.id).status)
        val last = theSheet()
        assertNull(row(last, R.string.mark_as_done_caption))
        tapInTheSheet(last, R.string.delete)
        assertNull(helper.getReminderForStructureId(flight.id))
        // The notes server no longer holds it.
        waitUntil { kept() == null }
        assertNull(kept())

        // The flight has no reminder again: the button opens the reminder screen to set a new one.
        tapTheFlightsReminder()
        val again = shadowOf(card).nextStartedActivityForResult
        assertEquals(ReminderActivity::class.java.name, again.intent.component!!.className)
        assertEquals(false, again.intent.getBooleanExtra("reminderUpdate", true))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
