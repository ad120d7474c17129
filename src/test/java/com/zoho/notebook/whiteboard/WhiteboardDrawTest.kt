package com.zoho.notebook.whiteboard

import android.view.View
import android.widget.TextView
import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.whiteboardeditor.view.NumberPicker
import com.zoho.whiteboardeditor.view.TextFormatFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A text box added in the whiteboard editor, from its Insert sheet's Text tab, reaches the whiteboard service, which keeps it
 * in the page's document, as do a font colour and a font size picked in its format sheet's Text tab, and the page opened again shows it.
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
        val textTab = formatSheet(editor, 2, TextFormatFragment::class.java)
        val picked = pickColour(textTab, 2)
        fun portion() = kept().getElements(0).shapeObject.shape.textBody.getParas(0).getPortions(0).props
        fun fontColour() = portion().fill.solid.color.hsb
        waitUntil { fontColour().hue == picked[0] }
        assertArrayEquals(picked, floatArrayOf(fontColour().hue, fontColour().saturation, fontColour().brightness), 0f)
        // After a pause (the size field skips the first size its debounce lets through, the one the sheet opened on), its
        // font size's + there: the size shown is the size of the text box's text in the page's document.
        Thread.sleep(2L * TextFormatFragment.DEBOUNCE_TIMEOUT)
        val size = textTab.requireView().findViewById<NumberPicker>(com.zoho.notebook.Whiteboard.R.id.fontSize_apinner)
        size.findViewById<View>(com.zoho.notebook.Whiteboard.R.id.button_increase).performClick()
        val shown = size.findViewById<TextView>(com.zoho.notebook.Whiteboard.R.id.text_value).text.toString().toFloat()
        waitUntil { portion().size == shown }
        assertEquals(shown, portion().size, 0f)

        // The page opened again shows the text box the whiteboard service kept.
        val reopened = openThePage(pageList)
        assertNotNull(reopened.getSlideRenderer().getShapeByID(ShapeObjectUtil.getShapeId(textBox), true))
    }
}
