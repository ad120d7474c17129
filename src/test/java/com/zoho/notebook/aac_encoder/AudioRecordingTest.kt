/*
 * Checks that AudioRecorder, built for a target path under a plain Application, reports start and
 * pause through its listeners within the calling thread. The start listener writes known bytes to
 * the ".part" file beside the target. After the pause, the target must hold those bytes and the
 * ".part" file must be gone. Both listeners rethrow any reported exception, so a recorder error
 * fails the test.
 */
package com.zoho.notebook.aac_encoder

import android.app.Application
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * A recording is started and paused; the clip the microphone wrote becomes the recording's file.
 * The microphone is a stand-in: the test writes the clip where the recorder points it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioRecordingTest {

    @Test
    fun pausedRecordingLeavesTheClipInTheNoteFile() {
        val context = RuntimeEnvironment.getApplication()
        val target = File(context.filesDir, "note_audio.m4a")
        val clip = byteArrayOf(0, 0, 0, 24, 102, 116, 121, 112, 77, 52, 65, 32)
        // The recorder points its output at the target name with ".part" added, and the start
        // listener writes there.
        val recorder = AudioRecorder.build(context, target.absolutePath)
        var started = false
        recorder.start(object : AudioRecorder.OnStartListener {
            override fun onStarted() {
                started = true
                File(target.parentFile, target.name + ".part").writeBytes(clip)
            }

            override fun onException(e: Exception) = throw e
        })
        // The listener has already run when start returns.
        assertTrue(started)
        assertTrue(recorder.isRecording)

        var pausedFile: String? = null
        recorder.pause(object : AudioRecorder.OnPauseListener {
            override fun onPaused(activeRecordFileName: String) {
                pausedFile = activeRecordFileName
            }

            override fun onException(e: Exception) = throw e
        })

        // Pausing reports the final target path, not the ".part" path.
        assertEquals(target.absolutePath, pausedFile)
        assertTrue(recorder.isPaused)
        assertArrayEquals(clip, target.readBytes())
        assertFalse(File(target.parentFile, target.name + ".part").exists())
    }
}
