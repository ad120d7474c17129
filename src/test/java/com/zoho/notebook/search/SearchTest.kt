package com.zoho.notebook.search

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.GridView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.zoho.notebook.AppUser
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.activities.NoteCardActivity
import com.zoho.notebook.handdraw.HandDrawActivity
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.search.activities.RecentSearchActivity
import com.zoho.notebook.search.utils.HighlightUtils
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Searching the notes as a user does: the notes screen's or the notebooks grid's search action, a title typed, the result opened, the query kept in recent searches, the results' note-type tabs. */
@RunWith(RobolectricTestRunner::class)
class SearchTest : AppUser() {

    @Test
    fun aNoteIsFoundByItsTitleOpensAndTheQueryIsKeptInRecentSearches() {
        val main = guestOnTheNotebooksGrid()
        val (notebookId, notes) = openFirstNotebook(main)
        val groceries = drawANote(main, "Groceries")
        drawANote(main, "Holiday plans")
        assertEquals(2, notes.requireView().findViewById<GridView>(R.id.note_card_grid_view).adapter.count)
        // The device is offline: the search runs over the notes stored on the phone.
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)

        // The notes screen's search action opens the search screen for this notebook.
        val search = openSearch(main, notebookId)
        val field = search.get().findViewById<EditText>(R.id.search_txt)
        field.setText("Groc")
        waitShowing { texts(search.get()).contains("Groceries") }
        assertTrue(!texts(search.get()).contains("Holiday plans"))

        // The keyboard's search key runs the search and lists the note.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitShowing { texts(search.get()).contains("Groceries") }
        assertTrue(!texts(search.get()).contains("Holiday plans"))

        // Tapping the result opens the note.
        click(search.get(), "Groceries")
        val open = shadowOf(search.get()).nextStartedActivity
        assertEquals(HandDrawActivity::class.java.name, open.component!!.className)
        assertEquals(groceries, open.getLongExtra("noteGroupId", -1))
        search.pause().stop().destroy()

        // The next search shows the query among recent searches; tapping it puts the query back in the field.
        mainScreen.restart()
        val again = openSearch(main, notebookId)
        waitShowing { texts(again.get()).any { it.contains("Groc") } }
        assertTrue(texts(again.get()).contains(again.get().getString(R.string.recent_searches)))
        click(again.get(), texts(again.get()).first { it.contains("Groc") })
        assertEquals("Groc", again.get().findViewById<EditText>(R.id.search_txt).text.toString())
    }

    @Test
    fun theNotebooksGridSearchFindsNotesOfEveryNotebook() {
        val main = guestOnTheNotebooksGrid()
        openFirstNotebook(main)
        drawANote(main, "Groceries")
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The notebooks grid's search action opens the search screen over all notebooks.
        val search = openSearch(main, -1)
        search.get().findViewById<EditText>(R.id.search_txt).setText("Groc")
        waitShowing { texts(search.get()).contains("Groceries") }
    }

    /** A notebook found by the notebooks grid's search opens on its notes; back from it returns to the search with the notebook. */
    @Test
    fun aNotebookFoundBySearchOpensAndBackReturnsToTheSearch() {
        val main = guestOnTheNotebooksGrid()
        val (notebookId, _) = openFirstNotebook(main)
        val title = NoteBookApplication.getInstance().getzNoteDataHelper().getNoteBookForId(notebookId).title
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val search = openSearch(main, -1)
        search.get().findViewById<EditText>(R.id.search_txt).setText(title)
        // The quick results list the notebook below the search options (which repeat the query).
        waitShowing { texts(search.get()).contains(search.get().getString(R.string.quick_results)) }
        nodes(search.get()).last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == title } == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(search.get()).nextStartedActivityForResult
        assertEquals(NoteBookActivity::class.java.name, started.intent.component!!.className)
        // The main screen started for the search's result (the system names its caller).
        val opened = Robolectric.buildActivity(NoteBookActivity::class.java, started.intent)
        shadowOf(opened.get()).setCallingActivity(ComponentName(search.get(), RecentSearchActivity::class.java))
        val notebook = opened.setup().get()
        waitUntil { notebook.isNoteGroupFragmentVisible }
        notebook.onBackPressed()
        assertTrue(notebook.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(notebook).resultCode)
        assertEquals(notebookId, shadowOf(notebook).resultIntent.getLongExtra("notebookId", -1))
    }

    @Test
    fun aNoteTypeTabListsOnlyTheNotesOfThatType() {
        val main = guestOnTheNotebooksGrid()
        val (notebookId, notes) = openFirstNotebook(main)
        drawANote(main, "Groceries map")
        writeAChecklist(main, "Groceries list", listOf("Milk"))
        assertEquals(2, notes.requireView().findViewById<GridView>(R.id.note_card_grid_view).adapter.count)
        // Offline: the search runs over the notes stored on the phone.
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)

        // The notes screen's search action; the word typed and searched lists both notes.
        val search = openSearch(main, notebookId).get()
        val field = search.findViewById<EditText>(R.id.search_txt)
        field.setText("Groceries")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitShowing { texts(search).containsAll(listOf("Sketch", "Groceries map", "Groceries list")) }

        // The Sketch tab keeps only the sketch.
        click(search, "Sketch")
        waitShowing { texts(search).contains("Groceries map") && !texts(search).contains("Groceries list") }

        // The Checklist tab keeps only the checklist.
        click(search, "Checklist")
        waitShowing { texts(search).contains("Groceries list") && !texts(search).contains("Groceries map") }
    }

    /** The results' Favorites tab lists the note marked favourite and not the other one. */
    @Test
    fun theFavoritesTabListsOnlyTheFavouriteNote() {
        val main = guestOnTheNotebooksGrid()
        val (notebookId, notes) = openFirstNotebook(main)
        drawANote(main, "Groceries map")
        // The note, picked in multi-select, is marked favourite from the menu.
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        shadowOf(main).clickMenuItem(R.id.action_select)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(grid, grid.getChildAt(0))
        shadowOf(main).clickMenuItem(R.id.action_favourite)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        writeAChecklist(main, "Groceries list", listOf("Milk"))
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)

        val search = openSearch(main, notebookId).get()
        val field = search.findViewById<EditText>(R.id.search_txt)
        field.setText("Groceries")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitShowing { texts(search).containsAll(listOf("Favorites", "Groceries map", "Groceries list")) }

        click(search, "Favorites")
        waitShowing { texts(search).contains("Groceries map") && !texts(search).contains("Groceries list") }
    }

    /** A stack's own screen, opened by its double tap, lists its two notes and searches inside the stack: a note of the notebook outside it is not listed. */
    @Test
    fun aStacksSearchListsOnlyItsNotes() {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        drawANote(main, "Groceries outside")
        drawANote(main, "Groceries 1")
        drawANote(main, "Groceries 2")
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)

        // The two newest notes, picked in multi-select, are grouped into a stack, whose double tap opens its own screen listing both.
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        shadowOf(main).clickMenuItem(R.id.action_select)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(grid, grid.getChildAt(0))
        tap(grid, grid.getChildAt(1))
        shadowOf(main).clickMenuItem(R.id.action_group)
        waitUntil { grid.adapter.count == 2 }
        val at = (0 until grid.adapter.count).single { (grid.adapter.getItem(it) as ZNoteGroup).notes.size == 2 }
        val groupId = (grid.adapter.getItem(at) as ZNoteGroup).id
        doubleTap(grid, grid.getChildAt(at))
        val opened = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(NoteCardActivity::class.java.name, opened.component!!.className)
        val stack = Robolectric.buildActivity(NoteCardActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val cards = stack.findViewById<GridView>(R.id.grid_view).adapter
        assertEquals(setOf("Groceries 1", "Groceries 2"), (0 until cards.count).map { (cards.getItem(it) as ZNoteGroup).notes.single().title }.toSet())

        // Its menu's search opens the search screen on the stack.
        stack.invalidateOptionsMenu()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(stack).clickMenuItem(R.id.action_search)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val started = shadowOf(stack).nextStartedActivityForResult
        assertEquals(RecentSearchActivity::class.java.name, started.intent.component!!.className)
        assertEquals(groupId, started.intent.getLongExtra("noteGroupId", -1))
        val search = Robolectric.buildActivity(RecentSearchActivity::class.java, started.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val field = search.findViewById<EditText>(R.id.search_txt)
        field.setText("Groceries")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitShowing { texts(search).containsAll(listOf("Groceries 1", "Groceries 2")) }
        assertTrue(!texts(search).contains("Groceries outside"))
    }

    /** A result's text with a dotted capital I before the match shows the match highlighted in its place. */
    @Test
    fun aMatchAfterADottedCapitalIIsHighlightedInPlace() {
        val shown = HighlightUtils.getHighlightedString("İstanbul cat", "cat", Color.Black)
        assertEquals("İstanbul cat", shown.text)
        val match = shown.spanStyles.single { it.item.background == Color(0xFFFFF801) }
        assertEquals("cat", shown.text.substring(match.start, match.end))
    }

    private fun openSearch(main: NoteBookActivity, notebookId: Long): ActivityController<RecentSearchActivity> {
        main.invalidateOptionsMenu()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(main).optionsMenu.findItem(R.id.action_search).isVisible)
        shadowOf(main).clickMenuItem(R.id.action_search)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(RecentSearchActivity::class.java.name, started.intent.component!!.className)
        assertEquals(notebookId, started.intent.getLongExtra("notebookId", -1))
        mainScreen.pause().stop()
        val search = Robolectric.buildActivity(RecentSearchActivity::class.java, started.intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return search
    }

    private fun nodes(activity: RecentSearchActivity): List<SemanticsNode> = activity.also { current = it }.let { 
        activity.window.decorView.findComposeRoot()!!.also { frame(it.view) }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun texts(activity: RecentSearchActivity): List<String> =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    private fun click(activity: RecentSearchActivity, text: String) {
        val node = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun waitShowing(condition: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(50)
        }
        if (!condition()) println("PROBE timeout tree=" + lastTree())
        assertTrue("timed out", condition())
    }

    /** What a drawn frame does for the Compose root: its pending measure and layout (Robolectric draws no frames). */
    private fun frame(v: View) {
        v.forceLayout()
        v.measure(View.MeasureSpec.makeMeasureSpec(v.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(v.height, View.MeasureSpec.EXACTLY))
        v.layout(v.left, v.top, v.right, v.bottom)
    }

    private var current: RecentSearchActivity? = null
    private fun lastTree(): String = current?.let { a -> a.window.decorView.findComposeRoot()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).map { it.boundsInRoot.toString() + it.config.getOrNull(SemanticsProperties.Text) }.toString() } ?: "-"

    private fun View.findComposeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findComposeRoot()?.let { return it }
        return null
    }
}
