package com.zoho.notebook.noteboards

import android.content.DialogInterface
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
 * the filter sheet. The list's title, edited, renames it on the server; its settings' Delete, confirmed, deletes it.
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

        // The list's title, tapped, typed and done, is the list's name on the server.
        fun lists() = notesApi.items("boardlists").values.filter { it["noteboard_id"].asString == boardId }.map { it["name"].asString }
        val title = columns.getChildAt(0).findViewById<EditText>(R.id.tv_title)
        title.performClick()
        title.setText("Chores")
        title.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitUntil { lists() == listOf("Chores") }
        assertEquals(listOf("Chores"), lists())

        // Its settings' Delete, confirmed: the list is gone from the server and from the board.
        columns.getChildAt(0).findViewById<View>(R.id.delete_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { lists().isEmpty() && columns.childCount == 0 }
        assertTrue(lists().isEmpty())
    }
}
