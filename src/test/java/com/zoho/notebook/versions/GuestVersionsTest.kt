package com.zoho.notebook.versions

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.AppUser
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.pageReports
import com.zoho.notebook.activities.AddNoteActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.activities.NoteSettingsActivity
import com.zoho.notebook.editor.web.RichEditor
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * A guest's note versions: each save of a text note keeps a version on the device; the note's menu,
 * Versions, lists them; an earlier one is made the latest again. The page's JavaScript does not run under
 * Robolectric: the test answers for the page as its editor.js does.
 */
@RunWith(RobolectricTestRunner::class)
class GuestVersionsTest : GuestVersionsUser() {

    @Test
    fun anEarlierVersionIsListedAndMadeTheLatestAgain() {
        val (reading, list) = writeEditAndOpenVersions()
        val names = rows(list).map { it.findViewById<TextView>(R.id.versionName).text.toString() }
        assertEquals(listOf(reading.get().getString(R.string.version_name, "2"), reading.get().getString(R.string.version_name, "1")), names)
        // A free guest's versions offer no Upgrade: the adapter hides the button, and its label with it.
        assertTrue(rows(list).none { row -> row.findViewsOf(TextView::class.java).any { it.isShown && it.text == "Upgrade" } })

        val main = mainScreen.get()
        val notes = main.supportFragmentManager.findFragmentByTag("NoteGroupFragment")!!
        val sheet = reading.get().supportFragmentManager.findFragmentByTag("VersionBottomSheet") as VersionBottomSheet

        // The older row opens the version: its page gets the earlier text.
        rows(list)[1].performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val content = sheet.requireView().findViewById<ViewGroup>(R.id.version_content_container)
        waitUntil { content.findViewsOf(RichEditor::class.java).isNotEmpty() }
        val shown = content.findViewsOf(RichEditor::class.java).single()
        assertTrue(shadowOf(shown).lastLoadDataWithBaseURL.data.contains("First text"))

        // Its menu: make this the latest version.
        val more = content.findViewById<View>(R.id.moreMenuBtn)
        assertTrue(more.isShown)
        more.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val choices = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        val label = choices.findViewsOf(TextView::class.java).first { it.text == "Action make this as latest version" }
        val row = generateSequence(label as View) { it.parent as? View }.first { it.parent === choices }
        choices.performItemClick(row, choices.indexOfChild(row), choices.getItemIdAtPosition(choices.indexOfChild(row)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(!sheet.isAdded)

        // The open note shows the earlier text again, and keeps it when the user leaves and reopens it.
        val page = reading.get().findViewsOf(RichEditor::class.java).single()
        assertTrue(shadowOf(page).lastLoadDataWithBaseURL.data.contains("First text"))
        shadowOf(page).webViewClient.onPageFinished(page, "file:///android_asset/editor/")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        leaveTheEditor(main, reading, page, "<div>First text</div>")
        val (again, _) = openTheListedNote(main, notes)
        val reopened = shadowOf(again.get().findViewsOf(RichEditor::class.java).single() as WebView).lastLoadDataWithBaseURL.data
        assertTrue(reopened.contains("First text") && !reopened.contains("Second text"))
    }
}

/** Turning versions off in note settings has the delete worker remove a guest's kept versions. */
@RunWith(RobolectricTestRunner::class)
class GuestVersionsPurgeTest : GuestVersionsUser() {

    /** On a device an application without android:process runs in the process named after its package; WorkManager runs work there. */
    @Before
    fun defaultProcess() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName
    }

    @Test
    fun turningVersionsOffPurgesTheKeptVersions() {
        val main = guestOnTheNotebooksGrid()
        openFirstNotebook(main)
        val (editor, page) = writeANote(main)
        tap(page, page)
        pageReports(page, "<div>First text</div>")
        leaveTheEditor(main, editor, page, "<div>First text</div>")
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        waitUntil { helper.allGuestVersions.isNotEmpty() }
        val files = helper.allGuestVersions.map { File(it!!.path!!) }
        assertTrue(files.isNotEmpty() && files.all { it.exists() })

        // Note settings (from the colour banner's Choose Style): Save note version off, and Yes to deleting them.
        waitUntil { main.supportFragmentManager.findFragmentByTag("colorlessBannerBottomSheet") != null }
        tapText("Choose Style")
        val settings = Robolectric.buildActivity(NoteSettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val save = settings.findViewById<SwitchCompat>(R.id.saveNoteVersionBtn)
        assertTrue(save.isShown && save.isChecked)
        save.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The delete worker runs: the versions, their files and the note's count are gone; the note stays.
        waitUntil { helper.allGuestVersions.isEmpty() }
        assertTrue(helper.allGuestVersions.isEmpty())
        assertTrue(files.none { it.exists() })
        val note = helper.allNotes.single()
        assertEquals(0, helper.getGuestVersionForNote(note.id))
        assertTrue(note.content.contains("First text"))
    }
}

/** The user's steps in the text editor and the versions sheet. */
abstract class GuestVersionsUser : AppUser() {

    /** A guest writes "First text", opens the note again and makes it "Second text", then opens the note's menu, Versions. */
    protected fun writeEditAndOpenVersions(): Pair<ActivityController<AddNoteActivity>, RecyclerView> {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        val (editor, page) = writeANote(main)
        tap(page, page)
        pageReports(page, "<div>First text</div>")
        leaveTheEditor(main, editor, page, "<div>First text</div>")
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        waitUntil { helper.allGuestVersions.size >= 1 }

        val (again, page2) = openTheListedNote(main, notes)
        tap(page2, page2)
        pageReports(page2, "<div>Second text</div>")
        leaveTheEditor(main, again, page2, "<div>Second text</div>")
        waitUntil { helper.allGuestVersions.size >= 2 }

        val (reading, _) = openTheListedNote(main, notes)
        shadowOf(reading.get()).clickMenuItem(R.id.action_info)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        scrollMenuTo(reading.get().getString(R.string.GENERAL_TEXT_VERSIONS))
        tapText(reading.get().getString(R.string.GENERAL_TEXT_VERSIONS))
        val sheet = reading.get().supportFragmentManager.findFragmentByTag("VersionBottomSheet") as VersionBottomSheet
        return Pair(reading, sheet.requireView().findViewById(R.id.versionRecycleList))
    }

    protected fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The note listed in the notebook opens in the editor, whose page finishes loading. */
    protected fun openTheListedNote(main: NoteBookActivity, notes: Fragment): Pair<ActivityController<AddNoteActivity>, WebView> {
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        assertEquals(1, grid.adapter.count)
        tap(grid, grid.getChildAt(0))
        started = shadowOf(main).nextStartedActivityForResult
        assertEquals(AddNoteActivity::class.java.name, started.intent.component!!.className)
        mainScreen.pause().stop()
        val reading = Robolectric.buildActivity(AddNoteActivity::class.java, started.intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val page: WebView = reading.get().findViewsOf(RichEditor::class.java).single()
        shadowOf(page).webViewClient.onPageFinished(page, "file:///android_asset/editor/")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return Pair(reading, page)
    }

    /** The note menu is a lazy list: a user scrolls it down until the option shows. */
    protected fun scrollMenuTo(text: String) {
        fun nodes() = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window!!.decorView.composeRoot() }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        waitUntil { nodes().any { it.config.getOrNull(SemanticsActions.ScrollBy) != null } }
        for (i in 0 until 20) {
            if (nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }) return
            val list = nodes().firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null } ?: return
            list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 200f)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
    }

    protected fun View.composeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeRoot()?.let { return it }
        return null
    }
}
