package com.zoho.notebook.sync

import android.os.Looper
import android.view.View
import android.widget.GridView
import androidx.fragment.app.DialogFragment
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.fragments.NoteBookGridFragmentKt
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.widgets.gridview.ZNGridView
import com.zoho.syncmanager.SyncManager
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A notebook and a note made on another device of the account come to this device when its network comes back: the grid
 * offers the new notebook, and it opens with the note. The note, opened here, reaches the server with the time it was opened; a note
 * the phone adds and opens later comes with the phone's time at the next sync, and sorted by Date accessed it comes first; so
 * does the first note once the phone opens and changes it (the push sends its times in milliseconds), when the notebook opens again.
 */
@RunWith(RobolectricTestRunner::class)
class OtherDeviceSyncTest : SignedInUser() {

    @Test
    fun aNotebookAndNoteFromAnotherDeviceShowAfterSync() {
        val main = signInAndWaitForTheFirstSync()

        // The user's phone registers for sync and makes a notebook with a note in it.
        val phone = otherDevice("/api/v1/sync/register", """{"os_code":"AND"}""").get("registration_id").asString
        val book = otherDevice("/api/v1/notebooks", """{"name":"From my phone"}""", phone).get("notebook_id").asString
        val note = otherDevice("/api/v1/notebooks/$book/notecards", "{}", phone,
            "<ZNote><ZMeta><ZTitle>Shopping list</ZTitle><ZCreatedDate>2026-12-14T09:00:00+0000</ZCreatedDate><ZModifiedDate>2026-12-14T09:00:00+0000</ZModifiedDate>" +
                "<ZNoteColor>#FFFFFF</ZNoteColor><ZNoteType>note/text</ZNoteType></ZMeta><ZContent><![CDATA[<div>Milk and eggs</div>]]></ZContent></ZNote>").get("notecard_id").asString

        // This device's network comes back (the system tells the app's network callback): the app fetches the account's changes.
        networkComesBack()
        // Both are kept here as the server has them, and the grid offers the new notebook: a tap lists it.
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        waitUntil { helper.getNoteBookForRemoteId(book)?.title == "From my phone" && helper.getNoteForRemoteId(note)?.title == "Shopping list" }
        assertEquals(synchronized(notesApi) { notesApi.requests.toString() }, "From my phone", helper.getNoteBookForRemoteId(book)?.title)
        val grid = (main.supportFragmentManager.findFragmentByTag("NoteBookGridFragment") as NoteBookGridFragmentKt).requireView()
        fun notifier() = grid.findViewById<View>(R.id.notifier_txt)?.parent as View?
        waitUntil { notifier()?.isShown == true }
        notifier()!!.performClick()
        val books = grid.findViewById<ZNGridView>(R.id.noteBookGridView)
        fun listed() = (0 until books.adapter.count).map { (books.adapter.getItem(it) as ZNotebook).title }
        waitUntil { "From my phone" in listed() }
        assertTrue(listed().toString(), "From my phone" in listed())

        // The notebook opens with the phone's note in it, its content downloaded.
        val at = listed().indexOf("From my phone")
        waitUntil { books.childCount > at && books.getChildAt(at).width > 0 }
        tap(books, books.getChildAt(at))
        waitUntil { main.supportFragmentManager.findFragmentByTag("NoteGroupFragment") != null }
        var notes = main.supportFragmentManager.findFragmentByTag("NoteGroupFragment")!!.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        fun shown() = (0 until notes.adapter.count).flatMap { (notes.adapter.getItem(it) as ZNoteGroup).notes.map { n -> n.title } }
        waitUntil { "Shopping list" in shown() }
        assertEquals(synchronized(notesApi) { notesApi.requests.toString() }, listOf("Shopping list"), shown())
        waitUntil { helper.getNoteForRemoteId(note)?.content.orEmpty().contains("Milk and eggs") }
        assertTrue(helper.getNoteForRemoteId(note)?.content.toString(), helper.getNoteForRemoteId(note)!!.content.contains("Milk and eggs"))

        // The note, opened here, reaches the server with the time it was opened, and no update of access times is left queued.
        tap(notes, notes.getChildAt(0))
        fun kept() = synchronized(notesApi) { notesApi.items("notecards")[note]!!.get("last_accessed_time")?.asString }
        fun queued(type: Long) = runBlocking { SyncManager.getInstance().getAllPendingSyncItems().any { it.sync_type == type } }
        waitUntil { kept() != null && !queued(928L) }
        assertEquals(synchronized(notesApi) { notesApi.requests.toString() }, helper.getNoteForRemoteId(note)!!.lastViewedDate.time / 1000,
            kept()?.let { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).parse(it)!!.time / 1000 })
        assertFalse(queued(928L))

        // The phone adds a note, which comes here with its details, and opens it a moment later (the server keeps times to the
        // second); Sync from the drawer brings that time.
        val tulips = otherDevice("/api/v1/notebooks/$book/notecards", "{}", phone,
            "<ZNote><ZMeta><ZTitle>Tulips</ZTitle><ZNoteType>note/text</ZNoteType></ZMeta></ZNote>").get("notecard_id").asString
        networkComesBack()
        waitUntil { helper.getNoteForRemoteId(tulips)?.title == "Tulips" && !queued(309L) }
        val opened = System.currentTimeMillis() / 1000 * 1000 + 1000
        otherDevice("/api/v1/allresources/accessedtime", """{"resources":[{"resource_id":"$tulips","accessed_time":$opened}]}""", phone, method = "PUT")
        openFromDrawer(main, R.id.sync_btn)
        waitUntil { helper.getNoteForRemoteId(tulips)!!.lastViewedDate?.time == opened }
        assertEquals(synchronized(notesApi) { notesApi.requests.toString() }, opened, helper.getNoteForRemoteId(tulips)!!.lastViewedDate?.time)

        // Sort by, Date accessed, Newest first: the phone's note comes first.
        shadowOf(main).clickMenuItem(R.id.action_sort_by)
        shadowOf(Looper.getMainLooper()).idle()
        tapText(main.getString(R.string.date_accessed))
        tapText(main.getString(R.string.newest_first))
        (main.supportFragmentManager.findFragmentByTag("ZSortByBottomSheet") as DialogFragment).requireDialog().onBackPressed()
        waitUntil { shown() == listOf("Tulips", "Shopping list") }
        assertEquals(listOf("Tulips", "Shopping list"), shown())

        // The phone opens the first note and changes it, as the app does: the accessed time, then the push, whose times are
        // milliseconds. After Sync from the drawer this device has the phone's time, and that note comes first.
        val changed = System.currentTimeMillis() / 1000 * 1000 + 2000
        otherDevice("/api/v1/allresources/accessedtime", """{"resources":[{"resource_id":"$note","accessed_time":$changed}]}""", phone, method = "PUT")
        otherDevice("/api/v1/notecards/$note/push?attachment=" + URLEncoder.encode("<ZNote><ZMeta><ZTitle>Shopping list</ZTitle><ZNoteType>note/text</ZNoteType></ZMeta>" +
            "<ZContent><![CDATA[<div>Milk, eggs and bread</div>]]></ZContent></ZNote>", "UTF-8"),
            """{"modified_time":$changed,"last_accessed_time":$changed}""", phone, method = "PUT")
        openFromDrawer(main, R.id.sync_btn)
        waitUntil { helper.getNoteForRemoteId(note)!!.lastViewedDate?.time == changed }
        assertEquals(synchronized(notesApi) { notesApi.requests.toString() }, changed, helper.getNoteForRemoteId(note)!!.lastViewedDate?.time)
        // The open notebook updates the changed card in place; opened again from the notebooks grid, it lists that note first.
        main.onBackPressed()
        waitUntil { main.supportFragmentManager.findFragmentByTag("NoteGroupFragment")?.isVisible != true }
        notes = openNotebookAt(main, listed().indexOf("From my phone")).second.requireView().findViewById(R.id.note_card_grid_view)
        waitUntil { shown() == listOf("Shopping list", "Tulips") }
        assertEquals(listOf("Shopping list", "Tulips"), shown())
    }
}
