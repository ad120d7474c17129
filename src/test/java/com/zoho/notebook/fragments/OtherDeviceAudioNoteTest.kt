package com.zoho.notebook.fragments

import android.view.View
import android.widget.TextView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.AudioNoteActivity
import com.zoho.notebook.sync.SignedInUser
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * An audio note made on another device and last opened more than 30 days ago comes without its recording; opening it
 * downloads the recording into the note, and the screen then plays it. Renamed on the phone while open, the screen
 * shows the new title once this device syncs.
 */
@RunWith(RobolectricTestRunner::class)
class OtherDeviceAudioNoteTest : SignedInUser() {

    @Test
    fun anAudioNoteFromThePhoneDownloadsItsRecordingWhenOpened() {
        val main = signInAndWaitForTheFirstSync()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }

        // The user's phone records an audio note; it comes to this device without the recording.
        val wav = java.nio.ByteBuffer.allocate(44 + 1600).order(java.nio.ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + 1600).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16).put("data".toByteArray()).putInt(1600).array()
        val (note, clip) = anOldNoteFromThePhone("note/audio", "Interview", wav, fileName = "interview.wav", fileType = "audio/wav")
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()

        // The note opens in the audio screen, which downloads the recording into the note (streaming it meanwhile); it plays,
        // and a second tap pauses it.
        val open = openThePhonesNote(main)
        assertEquals(AudioNoteActivity::class.java.name, open.component!!.className)
        val player = Robolectric.buildActivity(AudioNoteActivity::class.java, open).setup().get()
        val screen = player.supportFragmentManager.fragments.single { it is AudioNoteFragment } as AudioNoteFragment
        waitUntil { helper.getResourceForRemoteId(clip)?.isDownloaded == true && screen.requireView().findViewById<View>(R.id.audio_download_progress_bar).visibility == View.GONE }
        val kept = helper.getResourceForRemoteId(clip)!!
        assertTrue(kept.isDownloaded)
        assertTrue(File(kept.path).readBytes().contentEquals(wav))
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.audio_download_progress_bar).visibility)
        val play = screen.requireView().findViewById<View>(R.id.editor_audio_player_btn)
        play.performClick()
        assertTrue(screen.isMediaPlayerPlaying)
        play.performClick()
        waitUntil { !screen.isMediaPlayerPlaying }
        assertFalse(screen.isMediaPlayerPlaying)

        // Renamed on the phone while open, the note shows its new title on the screen once this device syncs.
        thePhoneRenames(note, "Interview with Ann", "note/audio")
        networkComesBack()
        val title = player.findViewById<TextView>(R.id.note_card_action_bar_title_edittext)
        waitUntil { title.text.toString() == "Interview with Ann" }
        assertEquals("Interview with Ann", title.text.toString())
    }
}
