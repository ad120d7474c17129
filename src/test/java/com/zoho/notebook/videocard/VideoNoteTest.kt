package com.zoho.notebook.videocard

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.GridView
import com.google.android.exoplayer2.ui.PlayerView
import com.zoho.notebook.AppUser
import com.zoho.notebook.R
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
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
import org.robolectric.shadows.ShadowDialog

/** A video file attached from a notebook's create menu is saved as a video note and opens in the video screen, whose player takes the clip and whose note menu's Favourite marks it favourite. The system chooser is outside the app: the test hands back a clip it writes. */
@RunWith(RobolectricTestRunner::class)
class VideoNoteTest : AppUser() {

    @Test
    fun attachedVideoOpensInTheVideoScreen() {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        val clip = File(main.cacheDir, "holiday.mp4").apply { writeBytes(ByteArray(4096) { (it % 251).toByte() }) }

        main.findViewById<View>(R.id.newNoteFAB).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapText(main.getString(R.string.attach))
        val sources = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        tap(sources, sources.getChildAt(0)) // "Choose a file"
        val chooser = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).nextStartedActivity // the same start, in the plain list
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(clip)))

        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        fun saved() = (grid.adapter.getItem(0) as ZNoteGroup).notes.orEmpty().firstOrNull()?.id?.let { ZNoteDataHelper().getNoteForId(it) }
        // A loading card shows while the clip is copied into the note in the background; a video file makes a video note.
        waitUntil { grid.adapter.count > 0 && saved()?.zNoteTypeTemplate?.type == "note/video" }
        val saved = saved()!!
        assertEquals("note/video", saved.zNoteTypeTemplate.type)
        assertEquals("video/mp4", saved.resources.single().mimeType)

        // The video screen is the videocard feature module, installed as Play reports it.
        val app = main.application
        shadowOf(app.packageManager).installPackage(app.packageManager.getPackageInfo(app.packageName, 0).apply { splitNames = arrayOf("videocard") })
        tap(grid, grid.getChildAt(0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the card opens after its tap animation
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, opened.component!!.className)
        mainScreen.pause().stop()
        val screen = Robolectric.buildActivity(VideoActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val video = screen.supportFragmentManager.fragments.single { it is VideoFragment } as VideoFragment
        assertTrue(video.isVisible)
        // The player on screen holds the saved clip.
        val player = video.requireView().findViewById<PlayerView>(R.id.videoView).player!!
        assertEquals(saved.resources.single().path, player.currentMediaItem!!.localConfiguration!!.uri.path)

        // Favourite from the note's menu marks the video note favourite.
        tapInTheNoteMenu(screen, R.string.favourite_text)
        assertTrue(ZNoteDataHelper().getNoteForId(saved.id).favorite)
    }
}
