package com.zoho.notebook.sync

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.messaging.RemoteMessage
import com.zoho.notebook.AppUser
import com.zoho.notebook.R
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.activities.NoteCardActivity
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_reminder.reminder.utils.ZNotificationUtils
import com.zoho.notebook.notification.OffersActivity
import com.zoho.notebook.service.NotebookGcmListenerService
import com.zoho.notebook.sharing.ZMeetingNotificationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A notification push (the kind the notes team sends for offers and announcements) is shown in the status bar; tapping it brings
 * the app's main screen forward, which opens the push's message; a share's notification opens what was shared.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest : AppUser() {

    @Test
    fun aNotificationPushOpensItsMessage() {
        val main = guestOnTheNotebooksGrid()

        // FCM delivers the push as a data message: its addInfo names the type, title and message.
        val push = """{"type":"notification","title":"What's new","message":"Notebooks can now be shared with your team."}"""
        val service = Robolectric.buildService(NotebookGcmListenerService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("addInfo", push) }))

        val shown = shadowOf(main.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("What's new", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Notebooks can now be shared with your team.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // The tap opens the main screen, already running, which opens the message's screen.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(NoteBookActivity::class.java.name, tap.component?.className)
        mainScreen.newIntent(tap)
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(OffersActivity::class.java.name, opened.component?.className)
        val offers = Robolectric.buildActivity(OffersActivity::class.java, opened).setup().get()
        assertEquals("What's new", offers.findViewById<TextView>(R.id.titleTv).text.toString())
        assertEquals("Notebooks can now be shared with your team.", offers.findViewById<TextView>(R.id.descriptionTv).text.toString())
    }

    /** The notification that a note stack was shared with the user (as sharing's notification helper shows it) opens the stack. */
    @Test
    fun aSharedNoteStacksNotificationOpensTheStack() {
        val main = guestOnTheNotebooksGrid()
        openFirstNotebook(main)
        val group = NoteBookApplication.getInstance().getzNoteDataHelper().getNoteGroupForId(drawANote(main, "Shared plan"))
        ZNotificationUtils(main).showNotegroupSharedNotification(group, "Ann", 7, "2002")

        val shown = shadowOf(main.getSystemService(NotificationManager::class.java)).allNotifications.single()
        mainScreen.newIntent(shadowOf(shown.contentIntent).savedIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(NoteCardActivity::class.java.name, opened.component?.className)
        assertEquals(group.id, opened.getLongExtra("noteGroupId", -1))
    }

    /** The notification that a meeting started on a whiteboard (as the sync shows it) offers to join that meeting. */
    @Test
    fun aMeetingsNotificationOffersToJoinIt() {
        val main = guestOnTheNotebooksGrid()
        ZMeetingNotificationHelper(main).showNotificationForMeetingOnCreate(NoteBookApplication.getInstance().getzNoteDataHelper(), "3001", "conf-1", "2002", "Ann")

        val shown = shadowOf(main.getSystemService(NotificationManager::class.java)).allNotifications.single()
        mainScreen.newIntent(shadowOf(shown.contentIntent).savedIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull((ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.joinButton))
    }
}
