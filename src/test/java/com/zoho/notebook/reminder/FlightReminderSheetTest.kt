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

/** A flight's own reminder button on its card sets a reminder, then offers the reminder's sheet, whose Delete removes it. */
@RunWith(RobolectricTestRunner::class)
class FlightReminderSheetTest : SignedInUser() {

    @Test
    fun aFlightWithAReminderOffersItsSheetWhoseDeleteRemovesTheReminder() {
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

        // The flight has no reminder: its button opens the reminder screen, where tomorrow at 9:30 is set.
        tapTheFlightsReminder()
        val started = shadowOf(card).nextStartedActivityForResult
        assertEquals(ReminderActivity::class.java.name, started.intent.component!!.className)
        val picker = Robolectric.buildActivity(ReminderActivity::class.java, started.intent).setup().get()
        idle()
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        picker.findViewById<DatePicker>(R.id.date_picker).updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH))
        idle()
        picker.findViewById<TimePicker>(R.id.time_picker).apply { hour = 9; minute = 30 }
        picker.findViewById<View>(R.id.action_set).performClick()
        waitUntil { picker.isFinishing }
        shadowOf(card).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        idle()
        assertNotNull(helper.getReminderForStructureId(flight.id))

        // Now the button offers the reminder's sheet; its Delete removes the reminder.
        tapTheFlightsReminder()
        val sheet = card.supportFragmentManager.findFragmentByTag("ZReminderBottomSheetDialogFragment") as ZReminderBottomSheetDialogFragment?
        assertNotNull(sheet)
        sheet!!.requireView().findViewById<View>(R.id.reminder_delete_container).performClick()
        idle()
        assertNull(helper.getReminderForStructureId(flight.id))

        // The flight has no reminder again: the button opens the reminder screen to set a new one.
        tapTheFlightsReminder()
        val again = shadowOf(card).nextStartedActivityForResult
        assertEquals(ReminderActivity::class.java.name, again.intent.component!!.className)
        assertEquals(false, again.intent.getBooleanExtra("reminderUpdate", true))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
