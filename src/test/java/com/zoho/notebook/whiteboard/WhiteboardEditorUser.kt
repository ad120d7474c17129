package com.zoho.notebook.whiteboard

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.jallaro.whiteboardeditor.colorPalette.ColorPaletteUtil
import com.zoho.notebook.R
import com.zoho.notebook.noteboards.NoteboardsUser
import com.zoho.shapes.editor.ZoomView
import com.zoho.whiteboard.build.ProjectDataProtos
import com.zoho.whiteboardeditor.util.WhiteBoardShapeUtil
import com.zoho.whiteboardeditor.view.WhitebordEditorFragment
import org.robolectric.Shadows.shadowOf

/** A signed-in user with a whiteboard made on the web, "Sprint plan", whose one empty page they open in the whiteboard editor. */
abstract class WhiteboardEditorUser : NoteboardsUser() {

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

    /** The page list opened, its page grid's page "1" tapped: the page drawn in the editor. */
    protected fun openThePage(pageList: Intent): WhitebordEditorFragment {
        val pages = openThePageList(pageList)
        waitUntil { pages.viewMoreItems.loads.flatten().size == 1 }
        pages.pageButton!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return openTheTile(pages, "1")
    }

    /** Page [number]'s tile tapped in the page list's grid, which shows: the page drawn in the editor. */
    protected fun openTheTile(pages: ZPageListActivity, number: String): WhitebordEditorFragment {
        tapComposeText(pages.binding.activitiesComposeView, number)
        val editor = pages.supportFragmentManager.findFragmentById(R.id.pageFragment) as WhitebordEditorFragment
        val board = editor.requireView().findViewById<ViewGroup>(com.zoho.notebook.Whiteboard.R.id.whiteBoard_layout)
        waitUntil { board.getChildAt(0) is ZoomView }
        return editor
    }

    /** Signed in on a plan with noteboards, the whiteboard's row tapped in Noteboards: the page list's intent. */
    protected fun openTheWhiteboard(): Intent {
        val main = signInOnABusinessPlan()
        // A whiteboard made on the web, with one empty page, whose document the whiteboard service keeps.
        whiteboardFromTheWeb("7001", "Sprint plan", 1)
        notesApi.whiteboardDocuments["integ-7001-1"] = notesApi.newPageDocument("integ-7001-1")
        val boards = openNoteboards(main)
        return openTheBoard(main, waitForBoard(boards, "Sprint plan"))
    }

    /** The editor's Insert opens the insert sheet, on its tab [tab]. */
    protected fun insertSheet(editor: WhitebordEditorFragment, tab: Int): Fragment {
        editor.requireView().findViewById<View>(com.zoho.notebook.Whiteboard.R.id.insert).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = editor.parentFragmentManager.findFragmentByTag("LOCKABLE_MENU_FRAGMENT")!!
        sheet.requireView().findViewById<TabLayout>(com.zoho.notebook.Whiteboard.R.id.tab_layout_insert).getTabAt(tab)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    /** The editor's Format, with a shape or a picture selected, opens its format sheet, on its tab [tab]: that tab's page. */
    protected fun <T : Fragment> formatSheet(editor: WhitebordEditorFragment, tab: Int, page: Class<T>): T {
        editor.requireView().findViewById<View>(com.zoho.notebook.Whiteboard.R.id.format).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = editor.parentFragmentManager.findFragmentByTag("LOCKABLE_MENU_FRAGMENT")!!
        sheet.requireView().findViewById<TabLayout>(com.zoho.notebook.Whiteboard.R.id.tab_layout_format).getTabAt(tab)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        fun Fragment.pages(): List<Fragment> = childFragmentManager.fragments.flatMap { listOf(it) + it.pages() }
        return page.cast(sheet.pages().first { page.isInstance(it) })
    }

    /** The colour [index] of a format page's palette picked: the colour, as the page's document keeps it (hue, saturation, brightness). */
    protected fun pickColour(page: Fragment, index: Int): FloatArray {
        val palette = page.requireView().findViewById<RecyclerView>(com.zoho.notebook.Whiteboard.R.id.color_palette_recycler_view)
        waitUntil { palette.childCount > index }
        palette.getChildAt(index).findViewById<View>(com.zoho.notebook.Whiteboard.R.id.fillColorView).performClick()
        val rgb = ColorPaletteUtil.constructUiColorList()[index].rgbList
        return WhiteBoardShapeUtil.gethsb(Color.rgb(rgb[0], rgb[1], rgb[2]))
    }

    /** The document of the page [integId] (the whiteboard's first, unless given) as the whiteboard service keeps it. */
    protected fun kept(integId: String = "integ-7001-1") = ProjectDataProtos.ProjectData.parseFrom(notesApi.whiteboardDocuments[integId]).getDocDatas(0).document
}
