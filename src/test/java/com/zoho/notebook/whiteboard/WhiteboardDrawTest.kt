package com.zoho.notebook.whiteboard

import android.view.View
import com.zoho.shapes.util.ShapeObjectUtil
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A text box added in the whiteboard editor, from its Insert sheet's Text tab, reaches the whiteboard service, which keeps it
 * in the page's document, and the page opened again shows it.
 */
@RunWith(RobolectricTestRunner::class)
class WhiteboardDrawTest : WhiteboardEditorUser() {

    @Test
    fun aTextBoxAddedInTheEditorIsKeptAndShownAgain() {
        val pageList = openTheWhiteboard()
        val editor = openThePage(pageList)

        // The insert sheet's Text tab's text adds a text box to the page.
        insertSheet(editor, 1).requireView().findViewById<View>(com.zoho.notebook.Whiteboard.R.id.text).performClick()
        waitUntil { kept().elementsCount == 1 }
        val textBox = kept().getElements(0).shapeObject
        assertTrue(textBox.hasShape() && "POST /whiteboard/delta" in notesApi.requests)

        // The page opened again shows the text box the whiteboard service kept.
        val reopened = openThePage(pageList)
        assertNotNull(reopened.getSlideRenderer().getShapeByID(ShapeObjectUtil.getShapeId(textBox), true))
    }
}
