package com.zoho.notebook.ia

import android.widget.GridView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A signed-in user asks Zia from a notebook's create menu for a picture: Insert image sends the typed prompt to the notes
 * server, whose picture (a plain one, see the stand-in) comes back, and the user keeps it as a new image note of the
 * notebook, titled with the prompt and shown on its notes grid.
 */
@RunWith(RobolectricTestRunner::class)
class AssistantImageTest : AssistantUser() {

    @Test
    fun aPictureAskedForBecomesAnImageNote() {
        signInAndWaitForTheFirstSync()
        mainScreen.pause().stop().destroy()
        val (_, main) = launchFromIcon()
        val (notebookId, notes) = openFirstNotebook(main)
        giveTheAssistantsPlan()

        val (options, toOptions, assistant, toAssistant) = askFromTheCreateMenu(main, R.string.insert_image, "A lighthouse at dusk")

        // The picture's options: insert it, or keep it as a new note.
        fun pictureOptions() = nodes(assistant).single { SemanticsActions.ScrollToIndex in it.config }.let { list ->
            generateSequence(listOf(list)) { level -> level.flatMap { it.children }.takeIf { it.isNotEmpty() } }.flatten()
                .filter { SemanticsActions.OnClick in it.config }.toList()
        }
        waitUntil { pictureOptions().size == 2 }
        assertTrue(synchronized(notesApi) { notesApi.requests.any { it.endsWith("/notebookia/getimage") } })
        // The answer shows the picture above its options, before it is kept.
        fun picture() = nodes(assistant).singleOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "IA_RESPONSE_IMAGE" }
        waitUntil { (picture()?.size?.height ?: 0) > 0 }
        assertTrue(picture().toString(), (picture()?.size?.height ?: 0) > 0)
        pictureOptions()[1].config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        backToTheNote(assistant, toAssistant, options, toOptions, main)

        val note = NoteBookApplication.getInstance().getzNoteDataHelper().getNotesForNoteBookId(notebookId).single { it.zNoteTypeTemplate.type == "note/image" }
        assertEquals("A lighthouse at dusk", note.title)
        assertTrue(File(note.resources.single().path).length() > 0)
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        assertEquals(1, grid.adapter.count)
    }
}
