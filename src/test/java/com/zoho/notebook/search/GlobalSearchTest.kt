package com.zoho.notebook.search

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.AppUser
import com.zoho.notebook.R
import com.zoho.notebook.activities.AddNoteActivity
import com.zoho.notebook.activities.ZGlobalSearchActivity
import com.zoho.notebook.dialog.AddLinkDialog
import com.zoho.notebook.editor.EditorOptionsAdapter
import com.zoho.notebook.editor.web.RichEditor
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Global search: linking a note from the text editor opens the search over all notes; the title typed lists the note, which is picked as the link. */
@RunWith(RobolectricTestRunner::class)
class GlobalSearchTest : AppUser() {

    @Test
    fun aNoteToLinkIsFoundInGlobalSearch() {
        val main = guestOnTheNotebooksGrid()
        openFirstNotebook(main)
        drawANote(main, "Groceries")
        drawANote(main, "Holiday plans")

        // A text note: Link, with "milk" selected, offers a note; the app asks the page for the selection again.
        main.findViewById<View>(R.id.newNoteFAB).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapText(main.getString(R.string.write))
        val write = shadowOf(main).nextStartedActivityForResult
        mainScreen.pause().stop()
        val editor = Robolectric.buildActivity(AddNoteActivity::class.java, write.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val page: WebView = editor.window.decorView.findViewsOf(RichEditor::class.java).single()
        shadowOf(page).webViewClient.onPageFinished(page, "file:///android_asset/editor/")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(page, page)
        val tools = editor.findViewById<RecyclerView>(R.id.toolList)
        val position = (tools.adapter as EditorOptionsAdapter).getPositionForOptionId(13)
        tools.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        val link = tools.findViewHolderForAdapterPosition(position)!!.itemView
        (link.findViewById<View>(R.id.item_icon_toggle).takeIf { it.isShown } ?: link).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val selection = JSONObject.quote(Uri.encode(JSONObject().put("text", "milk").toString()))
        shadowOf(page).lastEvaluatedJavascriptCallback.onReceiveValue(selection)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val choices = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        val note = choices.findViewsOf(TextView::class.java).first { it.text == main.getString(R.string.bookmark_note) }
        (generateSequence(note as View) { it.parent as? View }.first { it.parent === choices }).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(page).lastEvaluatedJavascriptCallback.onReceiveValue(selection)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The search screen opens; the title typed lists one note, and tapping it hands that note back.
        val started = shadowOf(editor).nextStartedActivityForResult
        assertEquals(ZGlobalSearchActivity::class.java.name, started.intent.component!!.className)
        val search = Robolectric.buildActivity(ZGlobalSearchActivity::class.java, started.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Typed a key at a time, each key starting the search again: the note is listed once.
        for (typed in listOf("G", "Gr", "Gro")) search.searchView!!.setText(typed)
        search.searchView!!.setText("Groc")
        val results = search.findViewById<RecyclerView>(R.id.id_search_recyclerview)
        waitUntil { results.adapter?.itemCount == 1 && results.childCount == 1 }
        assertEquals(1, results.adapter!!.itemCount)
        tap(results, results.getChildAt(0))
        assertTrue(search.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)

        // Back in the editor, the link dialog shows the picked note: Groceries.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(search).resultIntent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val dialog = editor.supportFragmentManager.findFragmentByTag("dialog") as AddLinkDialog
        assertEquals("Groceries", dialog.requireView().findViewById<TextView>(R.id.linkCardTitle).text.toString())
    }
}
