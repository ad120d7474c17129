package com.zoho.notebook.fragments

import android.media.MediaMetadataRetriever
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.TextView
import com.zoho.notebook.AppUser
import com.zoho.notebook.R
import com.zoho.notebook.activities.AudioNoteActivity
import com.zoho.notebook.fragments.AudioNoteFragment
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.util.DataSource

/** An audio note recorded from a notebook's create menu is saved, listed and plays back when it is opened; its menu's Favourite marks it favourite. The microphone and the player are the device's: the test writes the clip the recorder names and registers its length with Robolectric's media shadows. */
@RunWith(RobolectricTestRunner::class)
class AudioNoteTest : AppUser() {

    @Test
    fun aRecordedAudioNoteIsSavedListedAndPlaysBack() {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        val before = grid.adapter.count

        val clip = recordAnAudioNote(main) { recorder, editor ->
            // A guest's recording runs on past the first second (the guest plan allows 30 minutes).
            assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).state)
            assertTrue(!editor.isFinishing)
        }

        // The notebook lists the audio note; its recording is the clip, 2 s long.
        waitUntil { grid.adapter.count == before + 1 }
        assertEquals(before + 1, grid.adapter.count)
        val note = (grid.adapter.getItem(0) as ZNoteGroup).notes.single()
        assertEquals("note/audio", note.zNoteTypeTemplate.type)
        assertEquals(clip.path, note.resources.single().path)
        assertEquals(2000L, note.resources.single().mediaDuration)

        // Tapping it opens the audio note, which shows the clip's length and plays it.
        tap(grid, grid.getChildAt(0))
        val open = shadowOf(main).nextStartedActivity
        assertEquals(AudioNoteActivity::class.java.name, open.component!!.className)
        val player = Robolectric.buildActivity(AudioNoteActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val playScreen = player.supportFragmentManager.fragments.single { it is AudioNoteFragment } as AudioNoteFragment
        assertEquals("00 : 02", playScreen.requireView().findViewById<TextView>(R.id.editor_audio_player_total_duration).text.toString())
        playScreen.requireView().findViewById<View>(R.id.editor_audio_player_btn).performClick()
        assertTrue(playScreen.isMediaPlayerPlaying)

        // Favourite from the note's menu marks the audio note favourite.
        tapInTheNoteMenu(player, R.string.favourite_text)
        assertTrue(ZNoteDataHelper().getNoteForId(note.id).favorite)

        // A clip just short of a minute (59.6 s) shows as one minute when the note is opened again.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clip.path), MediaMetadataRetriever.METADATA_KEY_DURATION, "59600")
        val again = Robolectric.buildActivity(AudioNoteActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val againScreen = again.supportFragmentManager.fragments.single { it is AudioNoteFragment } as AudioNoteFragment
        assertEquals("01 : 00", againScreen.requireView().findViewById<TextView>(R.id.editor_audio_player_total_duration).text.toString())
    }
}
