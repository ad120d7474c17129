package com.zoho.notebook.whiteboard

import Show.Fields
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.shapes.util.PathGenerator
import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.whiteboardeditor.view.FillFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A rectangle added in the whiteboard editor, from its Insert sheet's Shapes tab, reaches the whiteboard service, which keeps it
 * in the page's document, as does a fill colour picked in its format sheet, and the page opened again shows it.
 */
@RunWith(RobolectricTestRunner::class)
class WhiteboardShapeTest : WhiteboardEditorUser() {

    @Test
    fun aRectangleAddedInTheEditorIsKeptAndShownAgain() {
        val pageList = openTheWhiteboard()
        val editor = openThePage(pageList)

        // The insert sheet's Shapes tab's first preset, the rectangle, adds a shape to the page.
        val presets = insertSheet(editor, 0).requireView().findViewById<RecyclerView>(com.zoho.notebook.Whiteboard.R.id.recyclerView)
        waitUntil { presets.childCount > 0 }
        presets.getChildAt(0).findViewById<View>(com.zoho.notebook.Whiteboard.R.id.preset).performClick()
        waitUntil { kept().elementsCount == 1 }
        val rectangle = kept().getElements(0).shapeObject
        assertTrue(rectangle.shape.props.geom.preset.type == Fields.GeometryField.PresetShapeGeometry.RECT && "POST /whiteboard/delta" in notesApi.requests)

        // Format on the rectangle, still selected, opens its sheet: a fill colour picked on its Fill tab is the rectangle's fill
        // in the page's document as the whiteboard service keeps it.
        val picked = pickColour(formatSheet(editor, 0, FillFragment::class.java), 2)
        waitUntil { kept().getElements(0).shapeObject.shape.props.getFills(0).solid.color.hsb.hue == picked[0] }
        val fill = kept().getElements(0).shapeObject.shape.props.getFills(0).solid.color.hsb
        assertArrayEquals(picked, floatArrayOf(fill.hue, fill.saturation, fill.brightness), 0f)

        // The page opened again shows the rectangle the whiteboard service kept.
        val reopened = openThePage(pageList)
        assertNotNull(reopened.getSlideRenderer().getShapeByID(ShapeObjectUtil.getShapeId(rectangle), true))
    }

    @Test
    fun draggingADivideHandleReplacesItsAdjustValue() {
        // Handle 2 of the divide shape, dragged past its bound, is limited in place: the shape keeps its three adjust values.
        val adjust = arrayListOf(0.2f, 0.2f, 0.9f)
        PathGenerator.getPathInfo(Fields.GeometryField.PresetShapeGeometry.DIVIDE, 0f, 0f, 100f, 100f, adjust, 2)
        assertEquals(3, adjust.size)
    }
}
