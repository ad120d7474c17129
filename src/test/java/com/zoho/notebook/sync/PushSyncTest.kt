package com.zoho.notebook.sync

import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.service.NotebookGcmListenerService
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A notebook and a note made on another device of the account come to this device when the notes server's push of that change arrives
 * through FCM: the app's messaging service hands the sync event on, and the sync fetches them with the note's content, kept as written;
 * the phone's later change to the note comes with its own push.
 */
@RunWith(RobolectricTestRunner::class)
class PushSyncTest : SignedInUser() {

    @Test
    fun aNoteFromAnotherDeviceComesWithItsPush() {
        signInAndWaitForTheFirstSync()

        // The user's phone makes a notebook with a note in it.
        val phone = otherDevice("/api/v1/sync/register", """{"os_code":"AND"}""").get("registration_id").asString
        val book = otherDevice("/api/v1/notebooks", """{"name":"From my phone"}""", phone).get("notebook_id").asString
        fun znml(title: String, content: String) = "<ZNote><ZMeta><ZTitle>$title</ZTitle><ZCreatedDate>2026-12-14T09:00:00+0000</ZCreatedDate><ZModifiedDate>2026-12-14T09:00:00+0000</ZModifiedDate>" +
            "<ZNoteColor>#FFFFFF</ZNoteColor><ZNoteType>note/text</ZNoteType></ZMeta><ZContent><![CDATA[$content]]></ZContent></ZNote>"
        val note = otherDevice("/api/v1/notebooks/$book/notecards", "{}", phone, znml("Shopping list", "<div>Milk and eggs</div>")).get("notecard_id").asString

        // FCM delivers the server's push of that change as a data message: its addInfo is the sync event, from the phone.
        val push = notesApi.lastChangePush()
        val service = Robolectric.buildService(NotebookGcmListenerService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("addInfo", push) }))

        // The app fetches the account's changes: the notebook and its note are kept here as the server has them, the note's content downloaded.
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        waitUntil { helper.getNoteBookForRemoteId(book)?.title == "From my phone" && helper.getNoteForRemoteId(note)?.title == "Shopping list" }
        assertEquals(synchronized(notesApi) { notesApi.requests.toString() }, "From my phone", helper.getNoteBookForRemoteId(book)?.title)
        assertEquals("Shopping list", helper.getNoteForRemoteId(note)?.title)
        waitUntil { helper.getNoteForRemoteId(note)?.content.orEmpty().contains("Milk and eggs") }
        assertEquals("<div>Milk and eggs</div>", helper.getNoteForRemoteId(note)!!.content)

        // Once this sync has ended (a pushed sync starts at most once in 5 s), the phone changes the note; its push brings the change too.
        waitUntil { System.currentTimeMillis() - NoteBookApplication.getInstance().userPreferences.lastSyncStartTime > 5000 }
        otherDevice("/api/v1/notecards/$note/push?attachment=" + URLEncoder.encode(znml("Garden", "<content><div>Tulips and crocus</div></content>"), "UTF-8"),
            """{"name":"Garden"}""", phone, method = "PUT")
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("addInfo", notesApi.lastChangePush()) }))
        waitUntil { helper.getNoteForRemoteId(note)?.content.orEmpty().contains("Tulips") }
        assertEquals(synchronized(notesApi) { notesApi.requests.toString() }, "Garden", helper.getNoteForRemoteId(note)?.title)
        assertEquals("<div>Tulips and crocus</div>", helper.getNoteForRemoteId(note)!!.content)
        // The notebook holds just its note, renamed: no blank note beside it for the change.
        assertEquals(listOf("Garden"), helper.getNotesForNoteBookId(helper.getNoteBookForRemoteId(book)!!.id).map { it.title })
    }
}
