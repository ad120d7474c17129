package com.zoho.notebook.editor

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import com.zoho.notebook.activities.AddNoteActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.editor.web.RichEditor
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A text note written in the web editor is kept in the notebook and shows again when it is
 * opened from there. The page's JavaScript does not run under Robolectric, so the test answers
 * for it: it hands the typed HTML to the page's WebEditor interface and replies to the content
 * request the save makes.
 */
@RunWith(RobolectricTestRunner::class)
class TextNoteEditorTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun editorOf(activity: AddNoteActivity): RichEditor =
        activity.addNoteFragment!!.mWebEditorView.getNoteEditor()!!

    @Test
    fun textNoteIsWrittenFormattedSavedAndReopened() {
        val host = Robolectric.buildActivity(NoteBookActivity::class.java).setup().get()
        val helper: ZNoteDataHelper = host.zNoteDataHelper
        val notebook = ZNotebook().apply { title = "Work" }
        helper.saveNoteBook(notebook)

        host.uiOpenUtil.openNewNote("note/text", -1, notebook.id)
        val newNoteIntent: Intent = shadowOf(host).nextStartedActivity
        assertEquals(AddNoteActivity::class.java.name, newNoteIntent.component?.className)

        val writing = Robolectric.buildActivity(AddNoteActivity::class.java, newNoteIntent).setup().get()
        idle()
        val editor = editorOf(writing)
        editor.setBold()
        assertTrue(shadowOf(editor as WebView).lastEvaluatedJavascript.contains("RE.setBold"))

        val typed = "<div><b>Buy</b> milk</div>"
        val page = shadowOf(editor as WebView).getJavascriptInterface("WebEditor") as RichEditor.WebAppInterface
        page.setContents(typed)
        writing.addNoteFragment!!.performAutoSaveProcess()
        idle()
        shadowOf(editor as WebView).lastEvaluatedJavascriptCallback?.onReceiveValue("\"" + typed.replace("\"", "\\\"") + "\"")
        idle()

        val saved: ZNote = helper.getAllNotes().first { it.notebookId == notebook.id }
        assertTrue(saved.content.contains("milk"))

        val reopen = Robolectric.buildActivity(NoteBookActivity::class.java).setup().get()
        reopen.uiOpenUtil.openSelectedNote(saved, null)
        val openIntent = shadowOf(reopen).nextStartedActivity
        assertEquals(AddNoteActivity::class.java.name, openIntent.component?.className)
        val reading = Robolectric.buildActivity(AddNoteActivity::class.java, openIntent).setup().get()
        idle()
        val loaded = shadowOf(editorOf(reading) as WebView).lastLoadDataWithBaseURL
        assertNotNull(loaded)
        assertTrue(loaded!!.data.contains("milk"))
    }
}
