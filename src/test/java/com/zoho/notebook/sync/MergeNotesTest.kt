package com.zoho.notebook.sync

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.AddNoteActivity
import com.zoho.notebook.activities.CheckNoteActivity
import com.zoho.notebook.adapters.RecyclerListAdapter
import com.zoho.notebook.appwidget.typeAndGoOn
import com.zoho.notebook.editor.web.RichEditor
import com.zoho.notebook.merge.NoteMergeActivity
import com.zoho.notebook.pageReports
import java.net.URL
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A signed-in user's checklists reach the notes server with their content; a checklist's menu merges the other one into
 * it on the server, and the open checklist then holds the items of both; a text note reaches the server too.
 */
@RunWith(RobolectricTestRunner::class)
class MergeNotesTest : SignedInUser() {

    private fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Each item typed and ended with the keyboard's action key, which opens the next one; back saves. */
    private fun typeItems(editor: CheckNoteActivity, items: List<String>) {
        for (text in items) typeAndGoOn(editor.findViewById(R.id.check_list), text)
        editor.onBackPressed()
        idle()
    }

    /** The page's script (not run under Robolectric) reports the typed text, then answers the save's request for it. */
    private fun typeText(editor: AddNoteActivity, html: String) {
        val page = editor.window.decorView.findAll<RichEditor>().single()
        shadowOf(page).webViewClient.onPageFinished(page, "file:///android_asset/editor/")
        idle()
        tap(page, page)
        pageReports(page, html)
        editor.onBackPressed()
        idle()
        shadowOf(page).lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote(html))
        idle()
    }

    @Test
    fun notesReachTheServerAndAChecklistMergesAnotherIntoIt() {
        signInFromOnboarding()
        waitUntil { notesApi.items("notebooks").isNotEmpty() }
        mainScreen.pause().stop().destroy()
        val (_, main) = launchFromIcon()
        val (_, notes) = openFirstNotebook(main)
        writeANote(main, R.string.todo, CheckNoteActivity::class.java) { typeItems(it, listOf("Milk", "Bread")) }
        writeANote(main, R.string.todo, CheckNoteActivity::class.java) { typeItems(it, listOf("Eggs", "Tea")) }

        // Each checklist is pushed to the server, which keeps it with its content, and the app knows it by its server id.
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        fun cards() = synchronized(notesApi) { notesApi.items("notecards").values.map { it.deepCopy() } }
        fun content(card: JsonObject) = URL(notesApi.origin() + "/api/v1/notebooks/" + card.get("notebook_id").asString
            + "/notecards/" + card.get("notecard_id").asString).readText()
        fun sent(count: Int) = cards().size == count && cards().all { helper.getNoteForRemoteId(it.get("notecard_id").asString) != null }
        // The editor's autosave may send a checklist before its items, which follow as an update.
        fun typed() = cards().map { content(it) }.let { it.size == 2 && it[0].contains("Milk") && it[1].contains("Eggs") }
        waitUntil { sent(2) && typed() }
        assertTrue(sent(2))
        assertTrue(typed())

        // The last checklist opens; its menu's Merge notes (the user scrolls the sheet down to it) opens the merge screen,
        // which lists the other checklist.
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        tap(grid, grid.getChildAt(0))
        val editor = Robolectric.buildActivity(CheckNoteActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        shadowOf(editor).clickMenuItem(R.id.action_info)
        idle()
        fun sheet() = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window!!.decorView.findAll<ViewRootForTest>().firstOrNull() }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        val list = sheet().single { SemanticsActions.ScrollToIndex in it.config }
        val rows = list.config[SemanticsProperties.CollectionInfo].rowCount
        for (i in 0 until rows) {
            if (sheet().any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == editor.getString(R.string.merge_notes) } == true }) break
            list.config[SemanticsActions.ScrollToIndex].action!!.invoke(i)
            idle(200)
        }
        tapText(editor.getString(R.string.merge_notes))
        val started = shadowOf(editor).nextStartedActivityForResult
        assertEquals(NoteMergeActivity::class.java.name, started.intent.component!!.className)
        val merge = Robolectric.buildActivity(NoteMergeActivity::class.java, started.intent).setup().get()
        val candidates = merge.findViewById<RecyclerView>(R.id.id_search_recyclerview)
        waitUntil { candidates.childCount > 0 }
        assertEquals(1, candidates.adapter!!.itemCount)
        tap(candidates, candidates.getChildAt(0))
        merge.findViewById<View>(R.id.mergeBtn).performClick()

        // The server merges; asked whether to trash the merged checklist, the user keeps it.
        fun asked() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it is AlertDialog } as AlertDialog?
        waitUntil { asked() != null }
        asked()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(Activity.RESULT_OK, shadowOf(merge).resultCode)
        shadowOf(editor).receiveResult(started.intent, shadowOf(merge).resultCode, shadowOf(merge).resultIntent)

        // The app fetches the merged note: the open checklist holds the other's items after its own.
        val items = editor.findViewById<RecyclerView>(R.id.check_list)
        fun shown() = viewHolders(items).filter { it.editText != null && it.bindingAdapterPosition >= 0 && !it.editText.text.isNullOrEmpty() }
            .sortedBy { it.itemView.top }.map { it.editText.text.toString() }
        waitUntil { shown().size == 4 }
        assertEquals(listOf("Eggs", "Tea", "Milk", "Bread"), shown())
        assertTrue(content(cards()[1]).contains("Milk"))
        assertEquals(2, cards().count { !it.get("is_trashed").asBoolean })

        // Back on the notes, a text note reaches the server with its text too.
        editor.finish()
        writeANote(main, R.string.write, AddNoteActivity::class.java) { typeText(it, "<div>Call the plumber</div>") }
        waitUntil { sent(3) }
        assertTrue(sent(3))
        assertTrue(content(cards()[2]).contains("Call the plumber"))
    }

    private fun viewHolders(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as RecyclerListAdapter.ItemViewHolder }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private inline fun <reified T> View.findAll(): List<T> = all().filterIsInstance<T>()
}
