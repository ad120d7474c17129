package com.zoho.notebook.whiteboard

import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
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
import com.zoho.notebook.nb_data.zusermodel.PaidPlan
import com.zoho.notebook.noteboards.NoteboardInfoBottomSheet
import com.zoho.notebook.sharing.ZBoardOptionBS
import com.zoho.notebook.sync.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog

/**
 * An emptied whiteboard deleted from its info: a whiteboard made on the web, with one page, listed among the drawer's
 * Noteboards (business plans on Samsung devices), opens on its page grid, where its only page is long-pressed and deleted.
 * Back in the list, its row's more options, Info, shows it as a whiteboard (no cover to choose) with no page to preview,
 * and its Delete whiteboard, once confirmed, trashes it on the notes server and takes it off the list.
 */
@RunWith(RobolectricTestRunner::class)
class WhiteboardDeleteTest : SignedInUser() {

    private fun rows(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it) }.associateBy { it.findViewById<TextView>(R.id.noteboardTitle).text.toString() }

    @Test
    fun anEmptiedWhiteboardIsDeletedFromItsInfo() {
        ShadowBuild.setManufacturer("samsung")
        val main = signInFromOnboarding()
        NoteBookApplication.getInstance().getzNoteDataHelper().paidPlanHelper.savePaidPlan(
            PaidPlan(notebook_plan_id = "com.zoho.notebook.business.monthly", service = "NoteBook", expiry_time = Long.MAX_VALUE))
        val made = System.currentTimeMillis()
        notesApi.items("whiteboards")["7003"] = JsonObject().apply {
            addProperty("whiteboard_id", "7003"); addProperty("resource_id", "7003"); addProperty("name", "Retro")
            addProperty("resource_type", "WHITEBOARD"); addProperty("is_trashed", false)
            addProperty("created_time_long", made); addProperty("modified_time_long", made)
        }
        notesApi.items("whiteboard_pages")["7003-1"] = JsonObject().apply {
            addProperty("page_id", "7003-1"); addProperty("whiteboard_id", "7003"); addProperty("page_integ_id", "integ-7003-1")
            addProperty("name", "Untitled"); addProperty("order", 1)
        }
        // The board's requests ask the active network for internet, which Robolectric's networks do not list.
        val network = main.getSystemService(ConnectivityManager::class.java)
        shadowOf(network.getNetworkCapabilities(network.activeNetwork)).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.openDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<NavigationView>(R.id.drawer_view).menu.performIdentifierAction(R.id.nav_noteboards, 0)
        drawer.closeDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        val boards = main.supportFragmentManager.findFragmentByTag("NoteboardsFragment")!!.requireView().findViewById<RecyclerView>(R.id.noteboardsList)
        waitUntil { "Retro" in rows(boards) }

        // Its only page, long-pressed in the page grid and confirmed, is deleted.
        rows(boards).getValue("Retro").findViewById<View>(R.id.noteboardCard).performClick()
        val started = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .first { it.intent.component?.className == ZPageListActivity::class.java.name }
        val pages = Robolectric.buildActivity(ZPageListActivity::class.java, started.intent).setup().get()
        waitUntil { pages.viewMoreItems.loads.flatten().size == 1 }
        pages.pageButton!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val owner = pages.binding.activitiesComposeView.getChildAt(0) as ViewRootForTest
        val at = owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "1" } == true }.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        owner.view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        fun confirm() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }
        waitUntil { confirm() != null }
        owner.view.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.x, at.y, 0))
        confirm()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { notesApi.items("whiteboard_pages").isEmpty() }
        pages.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        // The row's more options, then Info: the whiteboard's info.
        rows(boards).getValue("Retro").findViewById<View>(R.id.board_more_options).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (main.supportFragmentManager.findFragmentByTag("ZBoardOptionBS") as ZBoardOptionBS).requireView()
            .findViewById<View>(R.id.info_board_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val info = main.supportFragmentManager.fragments.filterIsInstance<NoteboardInfoBottomSheet>().single().requireView()
        assertEquals("Retro", info.findViewById<TextView>(R.id.noteboardTitle).text.toString())
        assertEquals(main.getString(R.string.delete_whiteboard), info.findViewById<TextView>(R.id.deleteNoteboard).text.toString())
        assertFalse(info.findViewById<View>(R.id.chooseCoverBtn).isShown)
        // Its preview, asked of the server, shows (the whiteboard has no page to draw it from).
        waitUntil { info.findViewById<View>(R.id.boardBackgroundImage).isShown }

        // Delete whiteboard, confirmed: trashed on the server, and off the list.
        info.findViewById<View>(R.id.deleteBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        confirm()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { "Retro" !in rows(boards) }
        assertTrue(notesApi.items("whiteboards").getValue("7003")["is_trashed"].asBoolean)
    }
}
