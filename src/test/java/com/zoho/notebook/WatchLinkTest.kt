package com.zoho.notebook

import android.os.Looper
import android.widget.GridView
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataMapRequest
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.stubs.WearDataLayer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A paired watch on the data layer stand-in (WearDataLayer; the test plays the watch's app): the phone asks
 * it to connect, takes its answer as the linked watch and sends it the preferences; a note written on the
 * watch is made on the phone, its id goes back to the watch, and the notebook lists it.
 */
@RunWith(RobolectricTestRunner::class)
class WatchLinkTest : AppUser() {

    private val watch = "watch-1"
    private val phone = WearDataLayer.localNode().id

    @Test
    fun aNoteWrittenOnThePairedWatchShowsInTheNotebook() {
        WearDataLayer.reset()
        val main = guestOnTheNotebooksGrid()
        // The user pairs a watch and comes back to the app: it finds the watch and asks it to connect.
        WearDataLayer.pairWatch(watch, "Watch")
        mainScreen.pause().resume()
        waitUntil { WearDataLayer.dataMap(phone, "/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/CONNECTION_REQUEST") != null }
        put("/PATH_RECENT_NOTES/PATH_FROM_WEAR_TO_HANDHOLD/CONNECTION_RESPONSE", DataMap())
        waitUntil { WearDataLayer.dataMap(phone, "/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/USER_PREF") != null }
        assertEquals(watch, NoteBookApplication.getInstance().userPreferences.watchId)
        assertNotNull(WearDataLayer.dataMap(phone, "/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/REFRESH_AND_SYNC"))

        // A text note written on the watch (its row 7 there).
        val note = DataMap().apply {
            putString("TITLE", "Buy milk"); putString("TYPE", "note/mixed"); putString("CONTENT", "Two litres")
            putLong("CREATED_DATE", System.currentTimeMillis()); putLong("MODIFIED_DATE", System.currentTimeMillis())
            putInt("NOTES", 7)
        }
        put("/PATH_FROM_WEAR_TO_HANDHOLD/CREATE_NEW_NOTE", DataMap().apply { putDataMap("NOTES", note) })
        val made = "/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/CREATE_NEW_NOTE/UPDATE_NOTE_ID"
        waitUntil { WearDataLayer.dataMap(phone, made) != null }
        val answer = WearDataLayer.dataMap(phone, made)!!.getDataMap("NOTES")!!
        assertEquals(7, answer.getInt("NOTES"))
        val saved = NoteBookApplication.getInstance().getzNoteDataHelper().getNoteForId(answer.getLong("NOTE_ID"))
        assertEquals("Buy milk", saved.title)

        val (_, notes) = openFirstNotebook(main)
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        waitUntil { grid.adapter?.count == 1 }
        assertEquals(saved.notegroupId, (grid.adapter.getItem(0) as ZNoteGroup).id)
    }

    @Test
    fun aNoteWrittenAndTrashedOnTheWatchIsTrashedOnThePhone() {
        WearDataLayer.reset()
        guestOnTheNotebooksGrid()
        WearDataLayer.pairWatch(watch, "Watch")
        mainScreen.pause().resume()
        waitUntil { WearDataLayer.dataMap(phone, "/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/CONNECTION_REQUEST") != null }
        put("/PATH_RECENT_NOTES/PATH_FROM_WEAR_TO_HANDHOLD/CONNECTION_RESPONSE", DataMap())
        waitUntil { WearDataLayer.dataMap(phone, "/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/USER_PREF") != null }

        // A note written on the watch (its row 8 there) and trashed there before the phone had it: sync status 1, no phone id.
        val note = DataMap().apply {
            putString("TITLE", "Old list"); putString("TYPE", "note/mixed"); putString("CONTENT", "Eggs")
            putLong("CREATED_DATE", System.currentTimeMillis()); putLong("MODIFIED_DATE", System.currentTimeMillis())
            putInt("NOTES", 8); putInt("SYNC_STATUS", 1)
        }
        put("/PATH_RECENT_NOTES/PATH_FROM_WEAR_TO_HANDHOLD/TRASHED_NOTE", DataMap().apply { putDataMapArrayList("NOTES", arrayListOf(note)) })
        val made = "/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/CREATE_NEW_NOTE/UPDATE_NOTE_ID"
        val deleted = "/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/DELETED_NOTE_LIST"
        waitUntil { WearDataLayer.dataMap(phone, made) != null && WearDataLayer.dataMap(phone, deleted) != null }
        val id = WearDataLayer.dataMap(phone, made)!!.getDataMap("NOTES")!!.getLong("NOTE_ID")
        assertEquals(false, WearDataLayer.dataMap(phone, deleted)!!.getDataMapArrayList("NOTES")!!.single().getBoolean("IS_NOTE_AVAILABLE"))
        val saved = NoteBookApplication.getInstance().getzNoteDataHelper().getNoteForId(id)
        assertEquals("Old list", saved.title)
        assertEquals(true, saved.trashed)
    }

    private fun put(path: String, map: DataMap) {
        WearDataLayer.putFromWatch(watch, PutDataMapRequest.create(path).apply { dataMap.putAll(map); dataMap.putLong("TIMESTAMP", System.currentTimeMillis()) })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
