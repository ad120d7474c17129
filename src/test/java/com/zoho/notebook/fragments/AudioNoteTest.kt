package com.zoho.notebook.fragments

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.TextView
import com.zoho.notebook.AppUser
import com.zoho.notebook.R
import com.zoho.notebook.activities.AudioNoteActivity
import com.zoho.notebook.audio.NewAudioHeadService
import com.zoho.notebook.fragments.AudioNoteFragment
import com.zoho.notebook.fragments.AudioRecordNoteFragment
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.util.DataSource

/** An audio note recorded from a notebook's create menu is saved, listed and plays back when it is opened. The microphone and the player are the device's: the test writes the clip the recorder names and registers its length with Robolectric's media shadows. */
@RunWith(RobolectricTestRunner::class)
class AudioNoteTest : AppUser() {

    @Test
    fun aRecordedAudioNoteIsSavedListedAndPlaysBack() {
        val main = guestOnTheNotebooksGrid()
        val app = main.application
        // A device with a microphone whose use the user has allowed.
        shadowOf(main.packageManager).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val (_, notes) = openFirstNotebook(main)
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        val before = grid.adapter.count

        main.findViewById<View>(R.id.newNoteFAB).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapText(main.getString(R.string.record))
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(AudioNoteActivity::class.java.name, started.intent.component!!.className)
        mainScreen.pause().stop()
        // The system creates the recording service when the screen binds to it ...
        val service = Robolectric.buildService(NewAudioHeadService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, NewAudioHeadService::class.java), service.get().onBind(Intent()))
        val editor = Robolectric.buildActivity(AudioNoteActivity::class.java, started.intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val recorderScreen = editor.get().supportFragmentManager.fragments.single { it is AudioRecordNoteFragment }
        // ... and runs the command the screen sent it: recording starts on the microphone.
        val request = generateSequence { shadowOf(app).nextStartedService }
            .single { it.component?.className == NewAudioHeadService::class.java.name && it.hasExtra("isAudioNote") }
        service.withIntent(request).startCommand(0, 1)
        val recorder = NewAudioHeadService::class.java.getDeclaredField("recorder").let { it.isAccessible = true; it.get(service.get()) as MediaRecorder }
        // What the microphone hears lands in the file the recorder names: a 2 s clip.
        val clip = File(shadowOf(recorder).outputPath)
        clip.writeBytes(ByteArray(4096) { (it % 251).toByte() })
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clip.path), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.path), ShadowMediaPlayer.MediaInfo(2000, 0))
        for (i in 0 until 25) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        // A guest's recording runs on past the first second (the guest plan allows 30 minutes).
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).state)
        assertTrue(!editor.get().isFinishing)

        // Done: the recording is saved and the note opens for playback.
        recorderScreen.requireView().findViewById<View>(R.id.done_btn).performClick()
        for (i in 0 until 10) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).state)
        assertEquals(NewAudioHeadService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        service.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(editor.get().supportFragmentManager.fragments.any { it is AudioNoteFragment && it.isVisible })
        editor.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val result = shadowOf(editor.get())
        assertEquals(Activity.RESULT_OK, result.resultCode)
        editor.pause().stop().destroy()
        mainScreen.restart()
        shadowOf(main).receiveResult(started.intent, result.resultCode, result.resultIntent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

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
    }
}
