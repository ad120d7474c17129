package com.zoho.notebook.fragments

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.GridView
import com.zoho.notebook.AppUser
import com.zoho.notebook.R
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A file attached from a notebook's create menu is saved as a file note, listed, and opens in the file card. The system file chooser is outside the app: the test hands back a file it writes. */
@RunWith(RobolectricTestRunner::class)
class FileNoteTest : AppUser() {

    @Test
    fun attachedFileIsSavedListedAndOpens() {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        // The file the user picks in the system chooser.
        val file = java.io.File(main.cacheDir, "minutes.txt").apply { writeText("Minutes of the meeting") }

        main.findViewById<View>(R.id.newNoteFAB).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapText(main.getString(R.string.attach))
        // Attach asks where the file comes from; the first entry is "Choose a file".
        val sources = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        assertEquals("Choose a file", sources.adapter.getItem(0).toString())
        tap(sources, sources.getChildAt(0))
        val chooser = shadowOf(main).nextStartedActivityForResult
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.intent.action)
        assertEquals(chooser.intent, shadowOf(main).nextStartedActivity) // the same start, in the plain list
        shadowOf(main).receiveResult(chooser.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().setData(android.net.Uri.fromFile(file)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        // A loading card shows while the file is copied into the note in the background.
        for (i in 0 until 100) {
            if (grid.adapter.count > 0 && ((grid.adapter.getItem(0) as ZNoteGroup).notes.orEmpty().firstOrNull()?.id ?: 0L) != 0L) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertEquals(1, grid.adapter.count)
        val saved = (grid.adapter.getItem(0) as ZNoteGroup).notes.single()
        assertEquals("note/file", com.zoho.notebook.nb_data.helper.ZNoteDataHelper().getNoteForId(saved.id).zNoteTypeTemplate.type)
        assertEquals("minutes.txt", saved.title)
        tap(grid, grid.getChildAt(0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the card opens after its tap animation
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(com.zoho.notebook.activities.FileCardActivity::class.java.name, opened.component!!.className)
        val viewer = Robolectric.buildActivity(com.zoho.notebook.activities.FileCardActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val card = viewer.supportFragmentManager.fragments.single { it is com.zoho.notebook.fragments.FileCardFragment }
        val name = card.requireView().findViewById<android.widget.TextView>(R.id.file_name)
        assertTrue(name.isShown)
        assertEquals("Minutes.txt", name.text.toString())
    }
}
