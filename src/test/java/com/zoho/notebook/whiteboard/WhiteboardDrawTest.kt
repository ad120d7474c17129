package com.zoho.notebook.whiteboard

import android.view.View
import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.whiteboardeditor.view.TextFormatFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A text box added in the whiteboard editor, from its Insert sheet's Text tab, reaches the whiteboard service, which keeps it
 * in the page's document, as does a font colour picked in its format sheet's Text tab, and the page opened again shows it.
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

        // Format on the text box, still selected, opens its sheet: a colour picked on its Text tab is the font colour of the
        // text box's text in the page's document.
        val picked = pickColour(formatSheet(editor, 2, TextFormatFragment::class.java), 2)
        fun fontColour() = kept().getElements(0).shapeObject.shape.textBody.getParas(0).getPortions(0).props.fill.solid.color.hsb
        waitUntil { fontColour().hue == picked[0] }
        assertArrayEquals(picked, floatArrayOf(fontColour().hue, fontColour().saturation, fontColour().brightness), 0f)

        // The page opened again shows the text box the whiteboard service kept.
        val reopened = openThePage(pageList)
        assertNotNull(reopened.getSlideRenderer().getShapeByID(ShapeObjectUtil.getShapeId(textBox), true))
    }
}
