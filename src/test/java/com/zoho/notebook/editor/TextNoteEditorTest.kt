package com.zoho.notebook.editor

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.zoho.notebook.AppUser
import com.zoho.notebook.R
import com.zoho.notebook.activities.AddNoteActivity
import com.zoho.notebook.activities.NoteBookActivity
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
import org.robolectric.android.controller.ActivityController

/** A text note written in the rich-text editor, formatted and linked, is kept in its notebook and opens again with its HTML. The page's JavaScript does not run under Robolectric: the test answers for the page as its editor.js does. */
@RunWith(RobolectricTestRunner::class)
class TextNoteEditorTest : AppUser() {

    @Test
    fun writtenBoldTextIsSavedListedAndReopened() {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        val (editor, page) = writeANote(main)

        // The user taps into the page and types; then Formatting, Bold.
        tap(page, page)
        pageReports(page, "<div>Buy milk</div>", bold = false)
        tapTool(editor.get().findViewById(R.id.toolList), 18)
        val styles = editor.get().findViewById<RecyclerView>(R.id.styleOptionsList)
        val bold = toolView(styles, 2).findViewById<MaterialButton>(R.id.item_icon_toggle)
        assertTrue(bold.isShown && !bold.isChecked)
        tapTool(styles, 2)
        assertEquals("javascript:RE.setBold();", shadowOf(page).lastEvaluatedJavascript)
        pageReports(page, "<div><b>Buy milk</b></div>", bold = true)
        assertTrue(toolView(styles, 2).findViewById<MaterialButton>(R.id.item_icon_toggle).isChecked)

        leaveTheEditor(main, editor, page, "<div><b>Buy milk</b></div>")
        assertTrue(openTheListedNote(main, notes).contains("<b>Buy milk</b>"))
    }

    @Test
    fun linkAddedToSelectedTextIsSavedWithTheNote() {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        val (editor, page) = writeANote(main)
        tap(page, page)
        pageReports(page, "<div>Buy milk</div>", bold = false)

        // With "milk" selected, Link asks the page for the selection and offers a URL or a note.
        tapTool(editor.get().findViewById(R.id.toolList), 13)
        assertEquals("javascript:getSelectionTextAndLink()", shadowOf(page).lastEvaluatedJavascript)
        val selection = JSONObject.quote(Uri.encode(JSONObject().put("text", "milk").toString()))
        shadowOf(page).lastEvaluatedJavascriptCallback.onReceiveValue(selection)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val choices = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        val linkUrl = choices.findViewsOf(TextView::class.java).first { it.text == main.getString(R.string.link_url) }
        (generateSequence(linkUrl as View) { it.parent as? View }.first { it.parent === choices }).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(page).lastEvaluatedJavascriptCallback.onReceiveValue(selection)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val dialog = editor.get().supportFragmentManager.findFragmentByTag("dialog") as AddLinkDialog
        val view = dialog.requireView()
        assertEquals("milk", view.findViewById<EditText>(R.id.linkDescription).text.toString())
        view.findViewById<EditText>(R.id.linkURL).setText("https://www.zoho.com/notebook")
        view.findViewById<View>(R.id.insert).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(!dialog.isAdded)
        assertEquals("javascript:insertLink('milk', 'https%3A%2F%2Fwww.zoho.com%2Fnotebook');", shadowOf(page).lastEvaluatedJavascript)
        val linked = "<div>Buy <a href=\"https://www.zoho.com/notebook\">milk</a>&nbsp;</div>"
        pageReports(page, linked, bold = false)

        leaveTheEditor(main, editor, page, linked)
        assertTrue(openTheListedNote(main, notes).contains("<a href=\"https://www.zoho.com/notebook\">milk</a>"))
    }

    /** Write from the create menu: the text editor opens and its page finishes loading. */
    private fun writeANote(main: NoteBookActivity): Pair<ActivityController<AddNoteActivity>, WebView> {
        main.findViewById<View>(R.id.newNoteFAB).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapText(main.getString(R.string.write))
        started = shadowOf(main).nextStartedActivityForResult
        assertEquals(AddNoteActivity::class.java.name, started.intent.component!!.className)
        mainScreen.pause().stop()
        val editor = Robolectric.buildActivity(AddNoteActivity::class.java, started.intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val page: WebView = editor.get().findViewsOf(RichEditor::class.java).single()
        shadowOf(page).webViewClient.onPageFinished(page, "file:///android_asset/editor/")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return Pair(editor, page)
    }

    private lateinit var started: org.robolectric.shadows.ShadowActivity.IntentForResult

    /** Back saves (the page answers the save's request for its contents) and hands the note back to the notes screen. */
    private fun leaveTheEditor(main: NoteBookActivity, editor: ActivityController<AddNoteActivity>, page: WebView, html: String) {
        editor.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("javascript:getEditorContents(true)", shadowOf(page).lastEvaluatedJavascript)
        shadowOf(page).lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote(html))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val result = shadowOf(editor.get())
        assertTrue(editor.get().isFinishing)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        editor.pause().stop().destroy()
        mainScreen.restart()
        shadowOf(main).receiveResult(started.intent, result.resultCode, result.resultIntent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The note is the one listed in the notebook; tapping it opens the editor, whose page gets the saved HTML. */
    private fun openTheListedNote(main: NoteBookActivity, notes: Fragment): String {
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        // The notes screen lists its notes again in the background when the editor's result comes in.
        waitUntil { grid.adapter.count == 1 && grid.childCount == 1 }
        assertEquals(1, grid.adapter.count)
        tap(grid, grid.getChildAt(0))
        val open = shadowOf(main).nextStartedActivity
        assertEquals(AddNoteActivity::class.java.name, open.component!!.className)
        val reading = Robolectric.buildActivity(AddNoteActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return shadowOf(reading.findViewsOf(RichEditor::class.java).single() as WebView).lastLoadDataWithBaseURL.data
    }

    /** What the page's script sends after an edit (editor.js notify()): its contents and the formatting state. */
    private fun pageReports(page: WebView, html: String, bold: Boolean) {
        val state = JSONObject().put("isBold", bold).put("isItalic", false).put("isUnderline", false).put("isStrikeThrough", false)
            .put("backColor", "rgba(0, 0, 0, 0)").put("foreColor", "rgb(0, 0, 0)").put("focusNodeFontSize", "18px").put("anchorNodeFontSize", "18px")
            .put("isLeftAlign", false).put("isCenterAlign", false).put("isRightAlign", false).put("isJustify", false)
            .put("isUndoEnabled", true).put("isRedoEnabled", false)
        (shadowOf(page).getJavascriptInterface("WebEditor") as RichEditor.WebAppInterface).setContents(html)
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "re-callback://" + Uri.encode(html) + "re-state://" + Uri.encode(state.toString()))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private fun toolView(bar: RecyclerView, optionId: Int): View {
        val position = (bar.adapter as EditorOptionsAdapter).getPositionForOptionId(optionId)
        bar.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return bar.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps the tool with the given option id in an editor tool bar. */
    private fun tapTool(bar: RecyclerView, optionId: Int) {
        val item = toolView(bar, optionId)
        val toggle = item.findViewById<View>(R.id.item_icon_toggle)
        (if (toggle.isShown) toggle else item).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun <T : View> Activity.findViewsOf(type: Class<T>): List<T> = window.decorView.findViewsOf(type)

    private fun <T : View> View.findViewsOf(type: Class<T>): List<T> {
        val out = ArrayList<T>()
        fun walk(v: View) { if (type.isInstance(v)) out.add(type.cast(v)); if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        walk(this)
        return out
    }
}
