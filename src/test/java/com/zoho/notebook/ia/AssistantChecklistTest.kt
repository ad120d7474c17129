package com.zoho.notebook.ia

import android.app.Activity
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.CheckNoteActivity
import com.zoho.notebook.adapters.RecyclerListAdapter
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in user, from a notebook's create menu, asks the assistant to create a checklist (the on-device model
 * unavailable, the list comes from the notes server): what the list is for is typed and sent, the answer is saved as a
 * new checklist, which opens in the checklist editor and shows in the notebook's notes with the list's items.
 */
@RunWith(RobolectricTestRunner::class)
class AssistantChecklistTest : AssistantUser() {

    @Test
    fun theAssistantsListIsSavedAsANewChecklist() {
        signInFromOnboarding()
        waitUntil { notesApi.items("notebooks").isNotEmpty() }
        mainScreen.pause().stop().destroy()
        val (_, main) = launchFromIcon()
        val (_, notes) = openFirstNotebook(main)
        giveTheAssistantsPlan()

        // The create menu's Ask Zia: Create checklist, with what the list is for typed and sent; the answer's new-note action
        // saves it as a checklist and opens it.
        val (options, toOptions, assistant, toAssistant) = askFromTheCreateMenu(main, R.string.create_checklist, "Buy milk, call the plumber. Water the plants")
        fun newNote() = nodes(assistant).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "IA_RESPONSE_OPTIONS" }
            ?.children?.filter { SemanticsActions.OnClick in it.config }?.getOrNull(2)
        waitUntil { newNote() != null }
        newNote()!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        val id = shadowOf(assistant).resultIntent.getLongExtra("id", 0)
        val items = listOf("Buy milk", "call the plumber", "Water the plants")
        assertEquals(items, NoteBookApplication.getInstance().getzNoteDataHelper().getNoteForId(id).zTodos.map { it.content })
        val toEditor = shadowOf(assistant).nextStartedActivityForResult.intent
        assertEquals(CheckNoteActivity::class.java.name, toEditor.component!!.className)
        val editor = Robolectric.buildActivity(CheckNoteActivity::class.java, toEditor).setup().get()
        idle()
        val checks = editor.findViewById<RecyclerView>(R.id.check_list)
        assertEquals(items, (0 until checks.childCount).map { checks.getChildViewHolder(checks.getChildAt(it)) as RecyclerListAdapter.ItemViewHolder }
            .filter { it.editText != null && !it.editText.text.isNullOrEmpty() }.map { it.editText.text.toString() })

        // The result, handed back through the options screen, adds the new checklist to the notebook's notes.
        shadowOf(options).receiveResult(toAssistant, Activity.RESULT_OK, shadowOf(assistant).resultIntent)
        shadowOf(main).receiveResult(toOptions, Activity.RESULT_OK, shadowOf(options).resultIntent)
        idle()
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        waitUntil { grid.adapter.count > 0 }
        assertEquals(listOf(id), (grid.adapter.getItem(0) as ZNoteGroup).notes.map { it.id })
        // Its card's snapshot is named by the note's title, the request typed.
        assertTrue(allViews(grid).any { it.contentDescription == "Buy milk, call the plumber. Water the plants" })
    }
}
