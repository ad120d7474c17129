package com.zoho.notebook.noteboards

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.handdraw.HandDrawActivity
import com.zoho.notebook.nb_data.zusermodel.PaidPlan
import com.zoho.notebook.sync.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Noteboards from the drawer: the app lists them only for business or Zoho One plans on Samsung devices.
 * A signed-in user's boards are on the notes server (the stand-in): the first visit makes the default board with its
 * reminders list, and the create menu's Noteboard makes another; the screen lists both. In the new board, Add list
 * makes a list with the name typed; the board shows it as a column. The new list's settings offer Add filter, which opens
 * the filter sheet. A sketch made from the list's add button is the list's note, in its column and on the server, a file
 * attached from there is one too, and the list's search finds the sketch on the server. The list's title, edited, renames it on the server; a sort picked in its settings is its sort there; its settings' Delete, confirmed,
 * deletes it.
 */
@RunWith(RobolectricTestRunner::class)
class NoteBoardsTest : SignedInUser() {

    private fun drawerEntry(main: NoteBookActivity): Pair<DrawerLayout, NavigationView> {
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.openDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        return Pair(drawer, main.findViewById(R.id.drawer_view))
    }

    private fun rows(list: RecyclerView, textId: Int) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(textId).text.toString() }

    @Test
    fun aSignedInUserCreatesABoard() {
        ShadowBuild.setManufacturer("samsung")
        val main = signInFromOnboarding()
        // A business plan, kept as the app keeps a fetched one (the test's own setting; the stand-in sells none).
        NoteBookApplication.getInstance().getzNoteDataHelper().paidPlanHelper.savePaidPlan(
            PaidPlan(notebook_plan_id = "com.zoho.notebook.business.monthly", service = "NoteBook", expiry_time = Long.MAX_VALUE))
        val (drawer, view) = drawerEntry(main)
        assertTrue(view.menu.findItem(R.id.nav_noteboards).isVisible)
        view.menu.performIdentifierAction(R.id.nav_noteboards, 0)
        drawer.closeDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.isNoteboardsFragmentVisible)

        // The first visit makes the default board with its reminders list; its row shows the list.
        val first = main.supportFragmentManager.findFragmentByTag("NoteboardsFragment")!!.requireView().findViewById<RecyclerView>(R.id.noteboardsList)
        waitUntil { rows(first, R.id.boardList1Title) == listOf("My Reminders") }
        assertEquals(listOf("My Noteboard"), rows(first, R.id.noteboardTitle))

        main.findViewById<View>(R.id.newNoteFAB).performClick()
        tapText(main.getString(R.string.COM_NOTEBOOK_NOTEBOARD))
        val boards = main.supportFragmentManager.findFragmentByTag("NoteboardsFragment")!!.requireView().findViewById<RecyclerView>(R.id.noteboardsList)
        waitUntil { rows(boards, R.id.noteboardTitle).size == 2 }
        assertEquals(setOf("Untitled", "My Noteboard"), rows(boards, R.id.noteboardTitle).toSet())
        assertEquals(setOf("Untitled", "My Noteboard"), notesApi.items("noteboards").values.map { it["name"].asString }.toSet())

        // The new board opens; its Add list asks for a name, and the list made with it shows as a column of the board.
        val untitled = (0 until boards.childCount).map { boards.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.noteboardTitle).text.toString() == "Untitled" }
        // The board's requests ask the active network for internet.
        reportInternet()
        untitled.findViewById<View>(R.id.noteboardCard).performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        assertNotNull(main.packageManager.resolveActivity(started.intent, 0)) // the system finds the board's screen
        val board = Robolectric.buildActivity(BoardlistActivity::class.java, started.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        board.binding.addListButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.message).setText("Errands")
        dialog.findViewById<View>(R.id.positive_btn).performClick()
        val columns = board.mHorizontalRecyclerView
        waitUntil { rows(columns, R.id.tv_title) == listOf("Errands") }
        assertEquals(listOf("Errands"), rows(columns, R.id.tv_title))
        val boardId = started.intent.getStringExtra("noteboard_id")
        assertEquals(listOf("Errands"), notesApi.items("boardlists").values.filter { it["noteboard_id"].asString == boardId }.map { it["name"].asString })

        // The new list has no filters yet: its settings offer Add filter, which opens the filter sheet.
        val errands = columns.getChildAt(0)
        errands.findViewById<View>(R.id.settingsBtn).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(errands.findViewById<View>(R.id.filterAddBtn).isShown)
        errands.findViewById<View>(R.id.filterAddBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = board.supportFragmentManager.findFragmentByTag("BoardlistFilterBottomSheet") as FiltersBottomSheet
        assertTrue(sheet.dialog!!.isShowing)
        sheet.dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        // The list's add button offers the note types; a sketch drawn from there is listed in the list's column.
        errands.findViewById<View>(R.id.newNoteFAB).performClick()
        val popup = (columns.getChildViewHolder(errands) as BoardListAdapter.ViewHolder).contextMenuPopup
        assertTrue(popup.isShowing)
        popup.contentView.findViewsOf(TextView::class.java).first { it.text == board.getString(R.string.sketch_card) }.performClick()
        val sketch = shadowOf(board).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(HandDrawActivity::class.java, sketch.intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        editor.get().findViewById<EditText>(R.id.note_card_action_bar_title_edittext).setText("Groceries")
        editor.get().onBackPressed() // leaves the title
        shadowOf(Looper.getMainLooper()).idle()
        editor.get().onBackPressed() // saves and closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(board).receiveResult(sketch.intent, shadowOf(editor.get()).resultCode, shadowOf(editor.get()).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // The note is the list's, in its column and on the server (its push names the list); the list, a default one, is now
        // a custom list.
        val listId = notesApi.items("boardlists").values.first { it["noteboard_id"].asString == boardId }["boardlist_id"].asString
        assertEquals("Groceries", ((board.mData[0] as BoardList).itemList.single() as NotecardModel).zNote!!.title)
        fun sent() = synchronized(notesApi) { notesApi.items("notecards").values.firstOrNull { it["name"]?.asString == "Groceries" }?.get("boardlist_id")?.asString }
        waitUntil { sent() == listId }
        assertEquals(listId, sent())
        assertEquals("CUSTOM", notesApi.items("boardlists")[listId]!!["boardlist_type"].asString)

        // Its Attach, Choose a file: the file the user picks in the system chooser (a file the test writes) is a file note of
        // the list, at the top of its column.
        val file = java.io.File(board.cacheDir, "minutes.txt").apply { writeText("Minutes of the meeting") }
        columns.getChildAt(0).findViewById<View>(R.id.newNoteFAB).performClick()
        (columns.getChildViewHolder(columns.getChildAt(0)) as BoardListAdapter.ViewHolder).contextMenuPopup.contentView
            .findViewsOf(TextView::class.java).first { it.text == board.getString(R.string.attach) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sources = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        tap(sources, sources.getChildAt(0)) // "Choose a file"
        val chooser = shadowOf(board).nextStartedActivityForResult
        shadowOf(board).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        fun titles() = (board.mData[0] as BoardList).itemList.map { (it as NotecardModel).zNote?.title }
        waitUntil { titles().size == 2 }
        assertEquals(listOf("minutes.txt", "Groceries"), titles())

        // The list's search (its button shows once a note is added to the list here) shows the list's notes on the server
        // whose name holds the query.
        columns.getChildAt(0).findViewById<View>(R.id.searchBtn).performClick()
        fun search(query: String) = columns.getChildAt(0).findViewById<EditText>(R.id.searchQuery).run { setText(query); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        fun shown() = (board.mData[0] as BoardList).itemList.map { (it as NotecardModel).resource.name }
        search("milk")
        waitUntil { shown().isEmpty() }
        assertEquals(emptyList<String>(), shown())
        search("GROC")
        waitUntil { shown() == listOf("Groceries") }
        assertEquals(listOf("Groceries"), shown())

        // The list's title, tapped, typed and done, is the list's name on the server.
        fun lists() = notesApi.items("boardlists").values.filter { it["noteboard_id"].asString == boardId }.map { it["name"].asString }
        val title = columns.getChildAt(0).findViewById<EditText>(R.id.tv_title)
        title.performClick()
        title.setText("Chores")
        title.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitUntil { lists() == listOf("Chores") }
        assertEquals(listOf("Chores"), lists())

        // Its settings' sort: Date created, newest first, picked in the sort sheet, is the list's sort on the server once the sheet is closed (back).
        fun sortColumn() = notesApi.items("boardlists").values.single { it["noteboard_id"].asString == boardId }["sort_column"]?.asString
        columns.getChildAt(0).findViewById<View>(R.id.settings_sort_container).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tapText(board.getString(R.string.date_created_oldest_first))
        tapText(board.getString(R.string.newest_first))
        (board.supportFragmentManager.findFragmentByTag("ZSortByBottomSheet") as androidx.fragment.app.DialogFragment).requireDialog().onBackPressed()
        waitUntil { sortColumn() == "-CreatedTime" }
        assertEquals("-CreatedTime", sortColumn())

        // Its settings' Delete, confirmed: the list is gone from the server and from the board.
        columns.getChildAt(0).findViewById<View>(R.id.delete_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { lists().isEmpty() && columns.childCount == 0 }
        assertTrue(lists().isEmpty())
    }
}
