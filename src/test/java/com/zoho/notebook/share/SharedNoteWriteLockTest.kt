package com.zoho.notebook.share

import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.google.firebase.messaging.RemoteMessage
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.AddNoteActivity
import com.zoho.notebook.activities.WidgetLaunchActivityNotes
import com.zoho.notebook.nb_reminder.reminder.utils.ZNotificationUtils
import com.zoho.notebook.service.NotebookGcmListenerService
import com.zoho.notebook.sync.SignedInUser
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * A note that another account shares with a signed-in user, to read and write, comes with the server's push (its
 * details, share details and content fetched); its notification, as sharing's notification helper shows it, opens it.
 * Its edits wait for the note's write lock: while the user's phone holds the lock the server refuses it, and the
 * refusal names the phone; once the phone gives it back, the lock comes with the owner's allowed note size, and the
 * note, bigger than that, stays read-only.
 */
@RunWith(RobolectricTestRunner::class)
class SharedNoteWriteLockTest : SignedInUser() {

    @Test
    fun aSharedNotesEditsWaitForItsWriteLock() {
        signInAndWaitForTheFirstSync()
        val znml = "<ZNote><ZMeta><ZTitle>Trip plan</ZTitle><ZCreatedDate>2026-12-14T09:00:00+0000</ZCreatedDate><ZModifiedDate>2026-12-14T09:00:00+0000</ZModifiedDate>" +
            "<ZNoteColor>#FFFFFF</ZNoteColor><ZNoteType>note/text</ZNoteType></ZMeta><ZContent><![CDATA[<div>Flights and hotels</div>]]></ZContent></ZNote>"
        val id = notesApi.sharesWithMe("ann@example.com", znml, 10)

        // FCM delivers the server's push of the share: the app fetches the note's details, its share details and its content.
        val service = Robolectric.buildService(NotebookGcmListenerService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("addInfo", notesApi.lastChangePush()) }))
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        waitUntil { helper.getNoteForRemoteId(id)?.content.orEmpty().contains("Flights and hotels") }
        val note = helper.getNoteForRemoteId(id)!!

        // Its notification (as sharing's notification helper shows it), tapped, opens the note.
        val context = RuntimeEnvironment.getApplication()
        ZNotificationUtils(context).showNoteSharedNotification(note, "ann", 8, "ann")
        val nm = shadowOf(context.getSystemService(NotificationManager::class.java))
        val tap = shadowOf(nm.allNotifications.single().contentIntent).savedIntent
        val opener = Robolectric.buildActivity(WidgetLaunchActivityNotes::class.java, tap).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(opener).nextStartedActivity
        val editor = Robolectric.buildActivity(AddNoteActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The user's phone holds the note's write lock: the title tapped here (to rename the note) asks for the lock, which
        // the server refuses, naming the phone.
        val phone = otherDevice("/api/v1/sync/register", """{"os_code":"AND"}""").get("registration_id").asString
        fun phoneLock(method: String) = (URL(notesApi.origin() + "/api/v1/share/notecards/$id/writelock").openConnection() as HttpURLConnection).run {
            requestMethod = method
            setRequestProperty("X-ZOHO-Request-From", phone)
            setRequestProperty("writerclientdetails", """{"deviceName":"Pixel 7","platformName":"Android"}""")
            inputStream.reader().readText()
        }
        phoneLock("POST")
        editor.findViewById<View>(R.id.note_card_action_bar_title_edittext).performClick()
        val refusal = editor.getString(R.string.write_lock_failed_self, "Pixel 7")
        waitUntil { texts(editor.window.decorView).contains(refusal) }
        assertTrue(texts(editor.window.decorView).toString(), texts(editor.window.decorView).contains(refusal))

        // The phone gives the lock back: tapped again, the lock comes with the owner's allowed note size (10 bytes, the test's
        // own setting for the owner's plan), which the note exceeds, so it stays read-only.
        phoneLock("DELETE")
        ShadowToast.reset()
        editor.findViewById<View>(R.id.note_card_action_bar_title_edittext).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(editor.getString(R.string.note_size_exceeded), ShadowToast.getTextOfLatestToast())
    }
}
