package com.zoho.notebook.trash

import android.content.DialogInterface
import android.os.Looper
import android.widget.GridView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zoho.notebook.AppUser
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.trash.fragment.ZTrashFragment
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A note erased from the trash leaves its folder queued as garbage; the cleanup worker that the app schedules each time it comes to the foreground removes it. */
@RunWith(RobolectricTestRunner::class)
class GarbageClearTest : AppUser() {

    /** On a device an application without android:process runs in the process named after its package; WorkManager runs work there. */
    @Before
    fun defaultProcess() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName
    }

    @Test
    fun anErasedNotesFilesAreClearedWhenTheAppComesBack() {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        drawANote(main, "Sketch 1")
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        val folder = File(StorageUtils.getInstance().getNotesDir(helper.allNotes.single().name))
        assertTrue(folder.walk().any { it.name.endsWith(".jpg") })

        // Deleted, then erased with Empty trash: the note is gone, its folder still on disk.
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        deleteTheOnlyNote(main, grid)
        openFromDrawer(main, R.id.nav_trash)
        val trash = main.supportFragmentManager.findFragmentByTag("ZTrashFragment") as ZTrashFragment
        waitUntil { trash.view?.findViewById<RecyclerView>(R.id.id_recyclerview)?.adapter?.itemCount == 1 }
        shadowOf(main).clickMenuItem(R.id.action_empty_trash)
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { helper.allNotes.isEmpty() }
        assertTrue(helper.allNotes.isEmpty() && folder.exists())

        // The user leaves the app and comes back: the cleanup work runs and removes the folder.
        mainScreen.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        mainScreen.restart().resume()
        fun work() = WorkManager.getInstance(main).getWorkInfosForUniqueWork("OFFLINE_STORAGE_CLEANUP_WORKER").get().single()
        waitUntil { !folder.exists() && work().state.isFinished }
        assertEquals(WorkInfo.State.SUCCEEDED, work().state)
        assertTrue(!folder.exists())
        assertTrue(NoteBookApplication.getInstance().appDataHelper.getAllGarbages().isEmpty())
    }
}
