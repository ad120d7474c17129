/*
 * Signs in, draws a sketch and waits for it to reach the notes server, then walks the drawer to
 * Settings and on to the export screen. There it taps the Compose buttons through their semantics
 * nodes, checks that the server was asked for an export, and waits for the download work to
 * finish. It then reads the newest Downloads entry and lists its zip contents. Reads of notesApi
 * are wrapped in synchronized on notesApi, the same guard used around notesApi elsewhere in these
 * tests.
 */
package com.zoho.notebook.sync

import android.content.ContentUris
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.material.navigation.NavigationView
import com.zoho.notebook.R
import com.zoho.notebook.activities.ExportNotebookDataActivity
import com.zoho.notebook.activities.SettingsNavBarActivity
import java.time.Duration
import java.util.zip.ZipInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in user exports the account's data (drawer, Settings, Export): "Export new" and "Export as znote" ask the
 * notes server for an export, and "Download data" downloads it to Downloads: a zip with the note the user drew.
 */
@RunWith(RobolectricTestRunner::class)
class ExportDataTest : SignedInUser() {

    /**
     * Depth-first search for the first view in the tree that is a ViewRootForTest, which is where
     * the Compose semantics live; gives null when no such view exists.
     */
    private fun View.composeRoot(): ViewRootForTest? =
        this as? ViewRootForTest ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).composeRoot() } }

    /**
     * Clicks the first merged semantics node whose text equals the given text exactly and that has
     * a click action, so a plain label with the same text is never chosen.
     */
    private fun tapOn(screen: ExportNotebookDataActivity, text: String) {
        fun find() = screen.window.decorView.composeRoot()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && SemanticsActions.OnClick in n.config }
        // After the wait, find runs once more, so a node that never appeared becomes an
        // AssertionError naming the text instead of a null dereference.
        waitUntil { find() != null }
        (find() ?: throw AssertionError("no \"$text\" shown")).config[SemanticsActions.OnClick].action!!.invoke()
        // The one-second idle lets the click's work on the main thread run before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun requestAnExportAndDownloadIt() {
        signInFromOnboarding()
        waitUntil { synchronized(notesApi) { notesApi.items("notebooks").isNotEmpty() } }
        // A note drawn after the app is opened again reaches the notes server (as in SignedInSyncTest).
        mainScreen.pause().stop().destroy()
        val (_, main) = launchFromIcon()
        drawANote(main, "Sketch 1")
        // True once any stored notecard is named "Sketch 1".
        fun sentUp() = synchronized(notesApi) { notesApi.items("notecards").values.any { it.get("name")?.asString == "Sketch 1" } }
        waitUntil { sentUp() }
        assertTrue(sentUp())

        // The false argument opens the drawer without animation, so the settings item can be used
        // at once.
        main.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        // Runs the settings item's action just as a tap on the menu entry would.
        main.findViewById<NavigationView>(R.id.drawer_view).menu.performIdentifierAction(R.id.nav_settings, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val settings = Robolectric.buildActivity(SettingsNavBarActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        settings.get().findViewById<View>(R.id.export_container).performClick()
        val next = shadowOf(settings.get()).nextStartedActivity
        // The screen is checked before it is built from that intent.
        assertEquals(ExportNotebookDataActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(ExportNotebookDataActivity::class.java, next).setup().get()

        // "Export new" comes first, and then the format choice; together they lead to the export
        // request checked below.
        tapOn(screen, screen.getString(R.string.export_new))
        tapOn(screen, screen.getString(R.string.export_as_znote))
        fun asked() = synchronized(notesApi) { notesApi.requests.toList() }
        // Requests are recorded as "METHOD path" strings.
        waitUntil { "GET /api/v1/exports/notecards" in asked() }
        assertTrue(asked().toString(), "GET /api/v1/exports/notecards" in asked())

        // The finished export's download goes to Downloads: a zip with the note drawn.
        tapOn(screen, screen.getString(R.string.download_data))
        val work = WorkManager.getInstance(screen)
        // The wait ends when any work with this tag has finished; single() below then also fails
        // if more than one such job ran.
        waitUntil { work.getWorkInfosByTag("exportDataDownloadWorker").get().any { it.state.isFinished } }
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfosByTag("exportDataDownloadWorker").get().single().state)
        val downloads = MediaStore.Downloads.EXTERNAL_CONTENT_URI
        // Takes the _ID and display name from the last row the Downloads query returns.
        val (id, name) = screen.contentResolver.query(downloads, arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)!!
            .use { it.moveToLast(); Pair(it.getLong(0), it.getString(1)) }
        assertTrue(name, name.startsWith("NotebookExport_") && name.endsWith(".zip"))
        // The file is opened by appending its id to the Downloads URI; the sequence stops at the
        // first null entry, so every entry name is collected.
        val entries = ZipInputStream(screen.contentResolver.openInputStream(ContentUris.withAppendedId(downloads, id))).use { zip ->
            generateSequence { zip.nextEntry?.name }.toList()
        }
        // Entries sit under a folder, so only the name's ending is matched.
        assertTrue(entries.toString(), entries.any { it.endsWith("/Sketch 1.znote") })
    }
}
