package com.zoho.notebook.whiteboard

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import com.zoho.common.DocBaseMetaProtos
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_data.zusermodel.PaidPlan
import com.zoho.notebook.sync.SignedInUser
import com.zoho.shapes.editor.ZoomView
import com.zoho.whiteboard.DocumentProtos
import com.zoho.whiteboard.build.DocumentDataProtos
import com.zoho.whiteboard.build.ProjectDataProtos
import com.zoho.whiteboardeditor.view.WhitebordEditorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/**
 * A whiteboard page opens in the editor: from the drawer's Noteboards, a whiteboard made on the web opens on its pages,
 * and a tap on a page in the page grid loads the page's document from the whiteboard service into the editor.
 */
@RunWith(RobolectricTestRunner::class)
class WhiteboardEditorTest : SignedInUser() {

    private fun rows(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it) }.associateBy { it.findViewById<TextView>(R.id.noteboardTitle).text.toString() }

    /** A tap (down and up) on the middle of the compose node that shows [text]. */
    private fun tapComposeText(root: View, text: String) {
        fun View.composeRoot(): ViewRootForTest? =
            this as? ViewRootForTest ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).composeRoot() } }
        val owner = root.composeRoot()!!
        val node = owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        val at = node.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        owner.view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        owner.view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aTappedPageOpensInTheEditor() {
        ShadowBuild.setManufacturer("samsung")
        val main = signInFromOnboarding()
        NoteBookApplication.getInstance().getzNoteDataHelper().paidPlanHelper.savePaidPlan(
            PaidPlan(notebook_plan_id = "com.zoho.notebook.business.monthly", service = "NoteBook", expiry_time = Long.MAX_VALUE))
        // A whiteboard made on the web, with one page, whose document the whiteboard service keeps.
        notesApi.items("whiteboards")["7001"] = JsonObject().apply {
            addProperty("whiteboard_id", "7001"); addProperty("resource_id", "7001"); addProperty("name", "Sprint plan")
            addProperty("resource_type", "WHITEBOARD"); addProperty("is_trashed", false)
        }
        notesApi.items("whiteboard_pages")["7001-1"] = JsonObject().apply {
            addProperty("page_id", "7001-1"); addProperty("whiteboard_id", "7001"); addProperty("page_integ_id", "integ-7001-1")
            addProperty("name", "Untitled"); addProperty("order", 1)
        }
        notesApi.whiteboardDocuments["integ-7001-1"] = ProjectDataProtos.ProjectData.newBuilder().setId("integ-7001-1")
            .addDocDatas(DocumentDataProtos.DocumentData.newBuilder()
                .setDocument(DocumentProtos.Document.newBuilder().setId("space-1"))
                .setBaseMeta(DocBaseMetaProtos.DocBaseMeta.newBuilder().setCollaborationId("collab-1").setAuthor("1001")
                    .setCurrent(DocBaseMetaProtos.DocBaseMeta.VersionDetail.newBuilder().setVersion(1))))
            .build().toByteArray()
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
        rows(boards).getValue("Sprint plan").findViewById<View>(R.id.noteboardCard).performClick()
        val started = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .first { it.intent.component?.className == ZPageListActivity::class.java.name }
        val pages = Robolectric.buildActivity(ZPageListActivity::class.java, started.intent).setup().get()
        waitUntil { pages.viewMoreItems.loads.flatten().size == 1 }

        // The page button shows the grid of pages; a tap on the page opens it in the editor, below the page button.
        pages.pageButton!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tapComposeText(pages.binding.activitiesComposeView, "1")
        val editor = pages.supportFragmentManager.findFragmentById(R.id.pageFragment) as WhitebordEditorFragment
        val board = editor.requireView().findViewById<ViewGroup>(com.zoho.notebook.Whiteboard.R.id.whiteBoard_layout)
        waitUntil { board.getChildAt(0) is ZoomView }
        assertTrue(board.getChildAt(0) is ZoomView && board.isShown)
        assertEquals(View.GONE, editor.requireView().findViewById<View>(com.zoho.notebook.Whiteboard.R.id.loading_shimmer).visibility)
        assertTrue("GET /whiteboard/project" in notesApi.requests)
    }
}
