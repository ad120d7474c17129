package com.zoho.notebook.whiteboard

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/**
 * Whiteboards from the drawer's Noteboards (business plans on Samsung devices): a whiteboard made on the web, with two
 * pages, is listed among the boards; it opens on its pages (the page button shows the page over the count and opens
 * the grid of the pages), and its title renamed there reaches the notes server when the user goes back.
 */
@RunWith(RobolectricTestRunner::class)
class WhiteboardPagesTest : SignedInUser() {

    private fun rows(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it) }.associateBy { it.findViewById<TextView>(R.id.noteboardTitle).text.toString() }

    private fun whiteboardFromTheWeb(id: String, name: String, pages: Int) {
        notesApi.items("whiteboards")[id] = JsonObject().apply {
            addProperty("whiteboard_id", id); addProperty("resource_id", id); addProperty("name", name)
            addProperty("resource_type", "WHITEBOARD"); addProperty("is_trashed", false)
        }
        for (n in 1..pages) notesApi.items("whiteboard_pages")["$id-$n"] = JsonObject().apply {
            addProperty("page_id", "$id-$n"); addProperty("whiteboard_id", id); addProperty("page_integ_id", "integ-$id-$n")
            addProperty("name", "Untitled"); addProperty("order", n)
        }
    }

    @Test
    fun aSignedInUserOpensAWhiteboardsPagesAndRenamesIt() {
        ShadowBuild.setManufacturer("samsung")
        val main = signInFromOnboarding()
        NoteBookApplication.getInstance().getzNoteDataHelper().paidPlanHelper.savePaidPlan(
            PaidPlan(notebook_plan_id = "com.zoho.notebook.business.monthly", service = "NoteBook", expiry_time = Long.MAX_VALUE))
        whiteboardFromTheWeb("7001", "Sprint plan", 2)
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
        waitUntil { "Sprint plan" in rows(boards) }

        // The whiteboard opens on its pages.
        rows(boards).getValue("Sprint plan").findViewById<View>(R.id.noteboardCard).performClick()
        // (The sign-in's browser tab was started before it.)
        val started = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .first { it.intent.component?.className == ZPageListActivity::class.java.name }
        val pages = Robolectric.buildActivity(ZPageListActivity::class.java, started.intent).setup().get()
        waitUntil { pages.viewMoreItems.loads.flatten().size == 2 && pages.mTitle!!.text.toString() == "Sprint plan" }
        assertEquals(listOf("7001-1", "7001-2"), pages.viewMoreItems.loads.flatten().map { it.pageId })
        assertEquals("1/2", pages.pageButton!!.text.toString())
        // The page button shows the grid of the pages.
        pages.pageButton!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pages.binding.activitiesComposeView.isShown)

        // Renamed in its title, the whiteboard is renamed on the server as the user leaves.
        pages.mTitle!!.setText("Sprint review")
        pages.onBackPressed()
        waitUntil { pages.isFinishing }
        assertEquals("Sprint review", notesApi.items("whiteboards").getValue("7001")["name"].asString)
    }
}
