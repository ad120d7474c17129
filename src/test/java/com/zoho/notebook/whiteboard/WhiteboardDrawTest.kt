package com.zoho.notebook.whiteboard

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.whiteboardeditor.view.NumberPicker
import com.zoho.whiteboardeditor.view.TextFormatFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A text box added in the whiteboard editor, from its Insert sheet's Text tab, reaches the whiteboard service, which keeps it
 * in the page's document, as do a font colour and a font size picked in its format sheet's Text tab and two lines typed into it
 * after a double tap, and the page opened again shows it.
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
        // The board fills the page list below its page button, down to the bottom of the screen.
        val window = editor.requireActivity().window.decorView
        val page = editor.requireView().parent as View
        assertEquals(window.height, page.bottom + IntArray(2).also { (page.parent as View).getLocationInWindow(it) }[1])
        // A tap on the selected text box lands on its selection frame, which sends nothing when nothing moved (real
        // touches into the editor's window).
        fun onScreen() = Rect().also { editor.getSlideRenderer().getShapeByID(ShapeObjectUtil.getShapeId(textBox), true)!!.getGlobalVisibleRect(it) }
        fun tap(x: Float, y: Float, time: Long = SystemClock.uptimeMillis()) {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
            window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        }
        tap(onScreen().exactCenterX(), onScreen().exactCenterY())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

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

        // A double tap on the text box (real touches into the editor's window) puts the caret there and opens the keyboard;
        // two lines typed as a keyboard sends them (a commitText at a time, the page re-rendering between) go on at the
        // caret in the focused box and are kept in its text in the page's document, and a tap on the empty board ends the
        // editing and hides the keyboard.
        val box = onScreen()
        val time = SystemClock.uptimeMillis()
        tap(box.exactCenterX(), box.exactCenterY(), time)
        tap(box.exactCenterX(), box.exactCenterY(), time + 150)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val text = window.findFocus() as TextView
        assertTrue(shadowOf(text.context.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
        fun typed() = kept().getElements(0).shapeObject.shape.textBody.parasList.joinToString("\n") { p -> p.portionsList.joinToString("") { it.t } }
        val keyboard = text.onCreateInputConnection(EditorInfo())!!
        val (before, caret) = text.text.toString() to text.selectionStart
        var sent = ""
        for (word in listOf("Boat ", "ramp ", "closes ", "19:30", "\n", "Bring ", "a ", "torch")) {
            keyboard.commitText(word, 1)
            shadowOf(Looper.getMainLooper()).idle()
            sent += word
            assertEquals(before.substring(0, caret) + sent + before.substring(caret), text.text.toString().takeIf { window.findFocus() === text })
        }
        waitUntil { "Boat ramp closes 19:30\nBring a torch" in typed() }
        assertTrue("Boat ramp closes 19:30\nBring a torch" in typed())
        tap(box.exactCenterX(), box.bottom + 100f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(text.isFocused || shadowOf(text.context.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)

        // The page opened again shows the text box the whiteboard service kept.
        val reopened = openThePage(pageList)
        assertNotNull(reopened.getSlideRenderer().getShapeByID(ShapeObjectUtil.getShapeId(textBox), true))
    }
}
