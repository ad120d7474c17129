package com.zoho.notebook.whiteboard

import android.view.View
import android.view.ViewGroup
import com.zoho.shapes.editor.ZoomView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A whiteboard page opens in the editor: from the drawer's Noteboards, a whiteboard made on the web opens on its pages,
 * and a tap on a page in the page grid loads the page's document from the whiteboard service into the editor.
 */
@RunWith(RobolectricTestRunner::class)
class WhiteboardEditorTest : WhiteboardEditorUser() {

    @Test
    fun aTappedPageOpensInTheEditor() {
        // The page button shows the grid of pages; a tap on the page opens it in the editor, below the page button.
        val editor = openThePage(openTheWhiteboard())
        val board = editor.requireView().findViewById<ViewGroup>(com.zoho.notebook.Whiteboard.R.id.whiteBoard_layout)
        assertTrue(board.getChildAt(0) is ZoomView && board.isShown)
        assertEquals(View.GONE, editor.requireView().findViewById<View>(com.zoho.notebook.Whiteboard.R.id.loading_shimmer).visibility)
        assertTrue("GET /whiteboard/project" in notesApi.requests)
    }
}
