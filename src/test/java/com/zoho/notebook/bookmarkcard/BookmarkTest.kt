package com.zoho.notebook.bookmarkcard

import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import android.widget.GridView
import android.widget.TextView
import com.zoho.notebook.AppUser
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.bookmarkcard.activity.BookmarkNotesActivity
import com.zoho.notebook.editor.web.RichEditor
import com.zoho.notebook.fragments.AddNoteFragment
import com.zoho.notebook.fragments.LinkBottomSheetFragment
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.pageReports
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** A link in a text note made a bookmark note, as the link's options offer it, and opened in the bookmark view. */
@RunWith(RobolectricTestRunner::class)
class BookmarkTest : AppUser() {

    /** A page on this machine; the bookmark view only loads it in its WebView, which fetches nothing under Robolectric. */
    private val pageUrl = "http://127.0.0.1/article"

    @Test
    fun linkInATextNoteBecomesABookmarkListedInTheNotebook() {
        val (card, _) = bookmarkFromATextNotesLink()
        val web = card.get().findViewsOf(WebView::class.java).single()
        assertEquals(pageUrl, shadowOf(web).lastLoadedUrl)
        // No smart content reaches a guest (sync is for signed-in users), so the title is the link's page name.
        assertEquals("article", card.get().findViewById<TextView>(R.id.bookmark_title_text).text.toString())
    }

    /** Guest, first notebook, Write; a link in the note is tapped and converted; the notebook, opened again, lists the bookmark; tapping it opens the bookmark view. */
    private fun bookmarkFromATextNotesLink(): Pair<ActivityController<BookmarkNotesActivity>, Long> {
        val main = guestOnTheNotebooksGrid()
        val (notebookId, _) = openFirstNotebook(main)
        val (editor, page) = writeANote(main)
        tap(page, page)
        val html = "<div>Read <a href=\"$pageUrl\">this article</a></div>"
        pageReports(page, html)

        // The user taps the link in the page: editor.js reports it; the link's options come up.
        (shadowOf(page).getJavascriptInterface("WebEditor") as RichEditor.WebAppInterface).onLinkClicked(pageUrl, "this article")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val fragment = editor.get().supportFragmentManager.fragments.filterIsInstance<AddNoteFragment>().single()
        val sheet = fragment.childFragmentManager.findFragmentByTag("LinkBottomDialogFragment") as LinkBottomSheetFragment
        sheet.requireView().findViewsOf(TextView::class.java).first { it.text == main.getString(R.string.convert_as_bookmark) }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(main.getString(R.string.bookmark_note_created_notebook), ShadowToast.getTextOfLatestToast())
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        val bookmark = helper.getNotesForNoteBookId(notebookId).single { it.zNoteTypeTemplate?.type == "note/bookmark" }
        assertEquals(pageUrl, bookmark.content)

        leaveTheEditor(main, editor, page, html)
        // The notes screen adds the written note; the bookmark shows when the notebook is opened again.
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val (_, notes) = openFirstNotebook(main)
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        waitUntil { grid.adapter.count == 2 }
        assertEquals(2, grid.adapter.count)
        val cell = (0 until grid.childCount).map { grid.getChildAt(it) }.single { v ->
            (grid.adapter.getItem(grid.getPositionForView(v)) as ZNoteGroup).notes.any { it.id == bookmark.id }
        }
        tap(grid, cell)
        val open = shadowOf(main).nextStartedActivity
        assertEquals(BookmarkNotesActivity::class.java.name, open.component!!.className)
        val card = Robolectric.buildActivity(BookmarkNotesActivity::class.java, open).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return Pair(card, bookmark.id)
    }
}
