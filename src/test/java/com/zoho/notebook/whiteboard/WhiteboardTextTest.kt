package com.zoho.notebook.whiteboard

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.zoho.shapes.util.ShapeObjectUtil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Text put into a whiteboard's text box from part of a longer text is kept in the page's document. A class of its own: a
 * second signed-in case in WhiteboardDrawTest's JVM fails at its sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class WhiteboardTextTest : WhiteboardEditorUser() {

    @Test
    fun textAddedFromPartOfALongerTextIsKept() {
        val editor = openThePage(openTheWhiteboard())
        insertSheet(editor, 1).requireView().findViewById<View>(com.zoho.notebook.Whiteboard.R.id.text).performClick()
        waitUntil { kept().elementsCount == 1 }
        val textBox = kept().getElements(0).shapeObject
        // A double tap on the new text box (real touches into the editor's window) puts the caret there; "Boat ramp", the
        // part of "[Boat ramp]" between its brackets, appended to its text is kept in its text in the page's document.
        val window = editor.requireActivity().window.decorView
        val box = Rect().also { editor.getSlideRenderer().getShapeByID(ShapeObjectUtil.getShapeId(textBox), true)!!.getGlobalVisibleRect(it) }
        val time = SystemClock.uptimeMillis()
        for (at in listOf(time, time + 150)) {
            window.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, box.exactCenterX(), box.exactCenterY(), 0))
            window.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, box.exactCenterX(), box.exactCenterY(), 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val text = window.findFocus() as TextView
        text.editableText.append("[Boat ramp]", 1, 10)
        shadowOf(Looper.getMainLooper()).idle()
        fun typed() = kept().getElements(0).shapeObject.shape.textBody.parasList.joinToString("\n") { p -> p.portionsList.joinToString("") { it.t } }
        waitUntil { "Boat ramp" in typed() }
        assertTrue("Boat ramp" in typed())
    }
}
