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
import com.zoho.notebook.sync.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog

/**
 * A whiteboard page deleted from the page list: a whiteboard made on the web, with two pages, opens from the drawer's
 * Noteboards on its pages; in the grid of the pages, a long press on a page's tile asks to delete the page, and once
 * confirmed the page is gone from the notes server and from the list.
 */
@RunWith(RobolectricTestRunner::class)
class WhiteboardPageDeleteTest : SignedInUser() {

    private fun rows(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it) }.associateBy { it.findViewById<TextView>(R.id.noteboardTitle).text.toString() }

    @Test
    fun aLongPressedPageIsDeletedOnConfirm() {
        ShadowBuild.setManufacturer("samsung")
        val main = signInFromOnboarding()
        NoteBookApplication.getInstance().getzNoteDataHelper().paidPlanHelper.savePaidPlan(
            PaidPlan(notebook_plan_id = "com.zoho.notebook.business.monthly", service = "NoteBook", expiry_time = Long.MAX_VALUE))
        notesApi.items("whiteboards")["7002"] = JsonObject().apply {
            addProperty("whiteboard_id", "7002"); addProperty("resource_id", "7002"); addProperty("name", "Roadmap")
            addProperty("resource_type", "WHITEBOARD"); addProperty("is_trashed", false)
        }
        for (n in 1..2) notesApi.items("whiteboard_pages")["7002-$n"] = JsonObject().apply {
            addProperty("page_id", "7002-$n"); addProperty("whiteboard_id", "7002"); addProperty("page_integ_id", "integ-7002-$n")
            addProperty("name", "Untitled"); addProperty("order", n)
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
        waitUntil { "Roadmap" in rows(boards) }
        rows(boards).getValue("Roadmap").findViewById<View>(R.id.noteboardCard).performClick()
        val started = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .first { it.intent.component?.className == ZPageListActivity::class.java.name }
        val pages = Robolectric.buildActivity(ZPageListActivity::class.java, started.intent).setup().get()
        waitUntil { pages.viewMoreItems.loads.flatten().size == 2 }
        pages.pageButton!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // A long press on the second page's tile asks to delete it; confirmed, the page goes from the server and the list.
        val owner = pages.binding.activitiesComposeView.getChildAt(0) as ViewRootForTest
        val at = owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "2" } == true }.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        owner.view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        fun confirm() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }
        waitUntil { confirm() != null }
        owner.view.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.x, at.y, 0))
        confirm()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { pages.viewMoreItems.loads.flatten().size == 1 }
        assertEquals(listOf("7002-1"), pages.viewMoreItems.loads.flatten().map { it.pageId })
        assertEquals("1/1", pages.pageButton!!.text.toString())
        assertEquals(setOf("7002-1"), notesApi.items("whiteboard_pages").keys)
    }
}
