package com.zoho.notebook.ia

import androidx.compose.runtime.mutableStateOf
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.TranslateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/**
 * A signed-in user's text note is translated from its menu's Ask Zia (the on-device model unavailable, the assistant
 * answers from the notes server): translated to French, the translation shows and goes into the note.
 */
@RunWith(RobolectricTestRunner::class)
class TranslateNoteTest : AssistantUser() {

    @Test
    fun aNotesTextIsTranslatedAndPutIntoTheNote() {
        val (editor, page) = openAWrittenNote("<div>Call the plumber</div>")
        val (options, toOptions) = askZia(editor, page, "<div>Call the plumber</div>")

        // The assistant's Translate opens the translate screen with the note's text.
        tapOn(options, options.getString(R.string.caption_translate))
        val toTranslate = shadowOf(options).nextStartedActivityForResult
        assertEquals(TranslateActivity::class.java.name, toTranslate.intent.component!!.className)
        val translate = Robolectric.buildActivity(TranslateActivity::class.java, toTranslate.intent).setup().get()

        // The languages come from the server; the user picks French and translates: the server's translation shows.
        tapOn(translate, "English")
        tapText("French")
        tapOn(translate, translate.getString(R.string.caption_translate))
        waitUntil { nodes(translate).any { "[fr] Call the plumber" in texts(it) } }
        assertTrue(nodes(translate).flatMap { texts(it) }.toString(), nodes(translate).any { "[fr] Call the plumber" in texts(it) })
        assertTrue(notesApi.requests.contains("POST /api/v1/notebookia/translate/text"))

        // Narrating the translation while the source's narration still loads clears the source's spinner.
        val sourceLoading = mutableStateOf(true)
        translate.narrateText("Call the plumber", mutableStateOf(false), sourceLoading, Locale.ENGLISH)
        translate.narrateText("[fr] Call the plumber", mutableStateOf(false), mutableStateOf(true), Locale.FRENCH)
        assertFalse(sourceLoading.value)

        // "Replace with translation" hands it back to the note, whose page is loaded again with it in place of the text;
        // the note is saved with it.
        tapOn(translate, translate.getString(R.string.replace_with_translation))
        backToTheNote(translate, toTranslate.intent, options, toOptions, editor)
        val given = shadowOf(page).lastLoadDataWithBaseURL.data
        assertTrue(given, given.contains("[fr] Call the plumber") && !given.contains("<div>Call the plumber</div>"))
        shadowOf(page).webViewClient.onPageFinished(page, "file:///android_asset/editor/")
        saveThePage(editor, page, "<div>[fr] Call the plumber</div>")
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        assertTrue(helper.allNotes.any { it.content?.contains("[fr] Call the plumber") == true })
    }

}
