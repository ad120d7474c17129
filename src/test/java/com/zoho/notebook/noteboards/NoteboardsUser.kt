package com.zoho.notebook.noteboards

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.nb_data.zusermodel.PaidPlan
import com.zoho.notebook.sharing.ZBoardOptionBS
import com.zoho.notebook.sync.SignedInUser
import com.zoho.notebook.whiteboard.ZPageListActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog

/**
 * A signed-in user on a plan with noteboards (business plans on Samsung devices): the drawer's Noteboards, a board's row,
 * a whiteboard's page list.
 */
abstract class NoteboardsUser : SignedInUser() {

    /** From the icon, onboarding's sign-in on a Samsung device, with a business plan: the notebooks screen. */
    protected fun signInOnABusinessPlan(): NoteBookActivity {
        ShadowBuild.setManufacturer("samsung")
        val main = signInFromOnboarding()
        // A business plan, kept as the app keeps a fetched one (the test's own setting; the stand-in sells none).
        NoteBookApplication.getInstance().getzNoteDataHelper().paidPlanHelper.savePaidPlan(
            PaidPlan(notebook_plan_id = "com.zoho.notebook.business.monthly", service = "NoteBook", expiry_time = Long.MAX_VALUE))
        return main
    }

    /** A whiteboard made on the web, with [pages] empty pages, on the notes server; [made], when given, is its time of making. */
    protected fun whiteboardFromTheWeb(id: String, name: String, pages: Int, made: Long? = null) {
        notesApi.items("whiteboards")[id] = JsonObject().apply {
            addProperty("whiteboard_id", id); addProperty("resource_id", id); addProperty("name", name)
            addProperty("resource_type", "WHITEBOARD"); addProperty("is_trashed", false)
            if (made != null) { addProperty("created_time_long", made); addProperty("modified_time_long", made) }
        }
        for (n in 1..pages) notesApi.items("whiteboard_pages")["$id-$n"] = JsonObject().apply {
            addProperty("page_id", "$id-$n"); addProperty("whiteboard_id", id); addProperty("page_integ_id", "integ-$id-$n")
            addProperty("name", "Untitled"); addProperty("order", n)
        }
    }

    /**
     * A noteboard made on the web, [name] with one list [list], on the notes server. The app's default board counts as
     * made (the test's own setting): the first visit's board races the list's first page, which may drop it.
     */
    protected fun noteboardFromTheWeb(id: String, name: String, list: String) {
        NoteBookApplication.getInstance().userPreferences.isDefaultBoardCreated = true
        notesApi.items("noteboards")[id] = JsonObject().apply {
            addProperty("noteboard_id", id); addProperty("name", name); addProperty("resource_type", "NOTEBOARD")
            addProperty("background_color", "#F5F6FA"); addProperty("boardlist_count", 1); addProperty("order", 0)
            addProperty("created_time_long", System.currentTimeMillis()); addProperty("modified_time_long", System.currentTimeMillis())
            addProperty("is_trashed", false)
        }
        notesApi.items("boardlists")["$id-1"] = JsonObject().apply {
            addProperty("boardlist_id", "$id-1"); addProperty("noteboard_id", id); addProperty("name", list)
            addProperty("boardlist_type", "DEFAULT"); addProperty("sort_column", "-LastModifiedTime")
        }
    }

    /** The drawer opened and its Noteboards picked, the network able to reach the internet: the boards list. */
    protected fun openNoteboards(main: NoteBookActivity): RecyclerView {
        // The board's requests ask the active network for internet.
        reportInternet()

        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.openDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<NavigationView>(R.id.drawer_view).menu.performIdentifierAction(R.id.nav_noteboards, 0)
        drawer.closeDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.findFragmentByTag("NoteboardsFragment")!!.requireView().findViewById<RecyclerView>(R.id.noteboardsList)
    }

    /** The row of the board titled [title] in the boards list, or null while none shows it. */
    protected fun boardRow(boards: RecyclerView, title: String): View? =
        (0 until boards.childCount).map { boards.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.noteboardTitle).text.toString() == title }

    /** Waits for the board titled [title] to show in the boards list; returns its row. */
    protected fun waitForBoard(boards: RecyclerView, title: String): View {
        waitUntil { boardRow(boards, title) != null }
        return boardRow(boards, title)!!
    }

    /** The board's row's more options, then the option [option] of the sheet they open. */
    protected fun pickFromMoreOptions(main: NoteBookActivity, row: View, option: Int) {
        row.findViewById<View>(R.id.board_more_options).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (main.supportFragmentManager.findFragmentByTag("ZBoardOptionBS") as ZBoardOptionBS).requireView()
            .findViewById<View>(option).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The whiteboard's row tapped: the page list's intent it starts (the sign-in's browser tab was started before it). */
    protected fun openTheBoard(main: NoteBookActivity, row: View): Intent {
        row.findViewById<View>(R.id.noteboardCard).performClick()
        return generateSequence { shadowOf(main).nextStartedActivityForResult }
            .first { it.intent.component?.className == ZPageListActivity::class.java.name }.intent
    }

    /** The page list started with [pageList]. */
    protected fun openThePageList(pageList: Intent): ZPageListActivity =
        Robolectric.buildActivity(ZPageListActivity::class.java, pageList).setup().get()

    /** The dialog asking to confirm, while it shows. */
    protected fun confirm() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }

    /** The page button shows the grid of the pages; the tile of page [number] is long-pressed and the deletion it asks for confirmed. */
    protected fun deleteAPage(pages: ZPageListActivity, number: String) {
        pages.pageButton!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val owner = pages.binding.activitiesComposeView.getChildAt(0) as ViewRootForTest
        val at = owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == number } == true }.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        owner.view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        waitUntil { confirm() != null }
        owner.view.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.x, at.y, 0))
        confirm()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }
}
