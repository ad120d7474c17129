package com.zoho.notebook.reminder

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.FlightCardActivity
import com.zoho.notebook.activities.ReminderActivity
import com.zoho.notebook.activities.ReminderListActivity
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils
import com.zoho.notebook.sync.SignedInUser
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A flight card of two flights sets a reminder on one from its list of flights, whose row then shows the reminder's time; the reminder reaches the notes server. */
@RunWith(RobolectricTestRunner::class)
class FlightReminderTest : SignedInUser() {

    @Test
    fun aReminderSetOnOneOfTwoFlightsShowsInTheFlightList() {
        val card = shareALinkAndOpenIt(aPageOnThisMachine(flightBookingPage), "FLIGHT_JSON", FlightCardActivity::class.java)
        // The booking holds a second flight, kept as the first is.
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        val note = helper.allNotes.single { it.getStructureContents("FLIGHT_JSON").isNotEmpty() }
        val first = note.getStructureContents("FLIGHT_JSON").single()
        helper.saveZStructureContent(ZStructuredContent().apply { structureType = first.structureType; path = first.path; noteId = note.id; name = first.name })
        note.resetStructureContents()
        card.pause().stop().destroy()
        val again = Robolectric.buildActivity(FlightCardActivity::class.java, card.intent).setup().get()
        idle()

        // The note menu's reminder opens the list of its flights; the first, tapped, opens the reminder screen.
        shadowOf(again).clickMenuItem(R.id.action_info)
        tapText(again.getString(R.string.reminder_caption))
        val listed = shadowOf(again).nextStartedActivityForResult
        assertEquals(ReminderListActivity::class.java.name, listed.intent.component!!.className)
        val list = Robolectric.buildActivity(ReminderListActivity::class.java, listed.intent).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.remainder_recyler_view)
        waitUntil { rows.childCount > 0 }
        assertEquals(2, rows.adapter!!.itemCount)
        tap(rows, rows.getChildAt(0))
        val started = shadowOf(list).nextStartedActivityForResult
        assertEquals(ReminderActivity::class.java.name, started.intent.component!!.className)

        // Tomorrow at 9:30 is set there; the screen answers the list.
        val picker = Robolectric.buildActivity(ReminderActivity::class.java, started.intent).setup().get()
        idle()
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        picker.findViewById<DatePicker>(R.id.date_picker).updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH))
        idle()
        picker.findViewById<TimePicker>(R.id.time_picker).apply { hour = 9; minute = 30 }
        picker.findViewById<View>(R.id.action_set).performClick()
        waitUntil { picker.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        idle()

        // The flight's row shows its reminder's time.
        val reminder = helper.getReminderForId(shadowOf(picker).resultIntent.getLongExtra("reminderId", 0))!!
        val shown = rows.getChildAt(0).findViewById<TextView>(R.id.tv_remainder_time)
        assertEquals(ZReminderUtils.getReminderDisplayDate(reminder.reminder_time!!), shown.text.toString())

        // The reminder reaches the notes server on the flight's smart content; the app keeps the server's id for it.
        waitUntil { helper.getReminderForId(reminder.id)?.remoteId != null }
        val kept = synchronized(notesApi) { notesApi.items("reminders")[helper.getReminderForId(reminder.id)?.remoteId]?.deepCopy() }
        assertEquals(first.remoteId, kept?.get("smart_id")?.asString)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
