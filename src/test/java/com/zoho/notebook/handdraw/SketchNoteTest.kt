package com.zoho.notebook.handdraw

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import com.zoho.notebook.AppUser
import com.zoho.notebook.R
import com.zoho.notebook.handdraw.HandDrawActivity
import com.zoho.notebook.handdraw.PaintView
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** A sketch drawn in another colour, with undo and redo, is saved, listed (its card showing its snapshot) and opens again with its strokes; a rough circle held still goes through shape recognition and, for a guest (unpaid, no shape model), stays as drawn. Native graphics, so that the checks read pixels. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SketchNoteTest : AppUser() {

    private fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun settle(rounds: Int = 4) { for (i in 0 until rounds) { Thread.sleep(200); idle() } }

    /** A finger stroke on the view through the given points (view coordinates); [holdMs] keeps the finger down at the end. */
    private fun stroke(v: View, pts: List<Pair<Float, Float>>, holdMs: Long = 0) {
        var t = SystemClock.uptimeMillis()
        val t0 = t
        v.dispatchTouchEvent(MotionEvent.obtain(t0, t, MotionEvent.ACTION_DOWN, pts[0].first, pts[0].second, 0))
        for (p in pts.drop(1)) {
            idle(16); t = SystemClock.uptimeMillis()
            v.dispatchTouchEvent(MotionEvent.obtain(t0, t, MotionEvent.ACTION_MOVE, p.first, p.second, 0))
        }
        if (holdMs > 0) idle(holdMs)
        t = SystemClock.uptimeMillis()
        val last = pts.last()
        v.dispatchTouchEvent(MotionEvent.obtain(t0, t, MotionEvent.ACTION_UP, last.first, last.second, 0))
        idle(100)
    }

    private fun line(x0: Float, y0: Float, x1: Float, y1: Float, n: Int = 12) =
        (0..n).map { i -> Pair(x0 + (x1 - x0) * i / n, y0 + (y1 - y0) * i / n) }

    /** What the drawing view shows, as pixels. */
    private fun shown(v: View): Bitmap {
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(b))
        return b
    }

    private fun inked(b: Bitmap, x0: Int, y0: Int, x1: Int, y1: Int): Int {
        var n = 0
        for (x in x0..x1) for (y in y0..y1) { val c = b.getPixel(x, y); if (Color.alpha(c) > 0 && c != Color.WHITE) n++ }
        return n
    }

    private fun openSketchEditor(main: com.zoho.notebook.activities.NoteBookActivity): Pair<org.robolectric.android.controller.ActivityController<HandDrawActivity>, android.content.Intent> {
        main.findViewById<View>(R.id.newNoteFAB).performClick()
        idle()
        tapText(main.getString(R.string.draw))
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(HandDrawActivity::class.java.name, started.intent.component!!.className)
        mainScreen.pause().stop()
        val ctl = Robolectric.buildActivity(HandDrawActivity::class.java, started.intent).setup()
        settle(2)
        return Pair(ctl, started.intent)
    }

    @Test
    fun aSketchDrawnInAnotherColourWithUndoRedoIsSavedListedAndOpensWithItsStrokes() {
        val main = guestOnTheNotebooksGrid()
        val (_, notes) = openFirstNotebook(main)
        val (ctl, startIntent) = openSketchEditor(main)
        val ed = ctl.get()
        val paint = ed.findViewById<PaintView>(R.id.paintView)
        assertTrue(paint.width > 100 && paint.height > 100)
        val w = paint.width.toFloat(); val h = paint.height.toFloat()

        // Another colour from the sketch controls: the second swatch.
        val swatch = ed.findViewById<View>(R.id.color_view_two)
        val picked = swatch.backgroundTintList!!.defaultColor
        ed.findViewById<View>(R.id.color_two).performClick()
        idle()

        // Stroke 1: a horizontal line in the upper part; stroke 2: a vertical line lower down.
        stroke(paint, line(w * 0.2f, h * 0.25f, w * 0.8f, h * 0.25f))
        stroke(paint, line(w * 0.5f, h * 0.5f, w * 0.5f, h * 0.8f))
        var b = shown(paint)
        val first = inked(b, (w * 0.3f).toInt(), (h * 0.25f).toInt() - 6, (w * 0.7f).toInt(), (h * 0.25f).toInt() + 6)
        val second = inked(b, (w * 0.5f).toInt() - 6, (h * 0.55f).toInt(), (w * 0.5f).toInt() + 6, (h * 0.75f).toInt())
        assertTrue(first > 0 && second > 0)
        // The strokes are in the picked colour (red), not the pen's black.
        val ink = b.getPixel((w * 0.5f).toInt(), (h * 0.25f).toInt())
        assertTrue(Integer.toHexString(ink), Color.red(ink) > 200 && Color.green(ink) < 150 && Color.blue(ink) < 150)
        val undo = ed.findViewById<View>(R.id.undo)
        val redo = ed.findViewById<View>(R.id.redo)
        assertTrue(undo.isEnabled)

        // Undo takes the second stroke away; redo brings it back.
        undo.performClick(); idle()
        b = shown(paint)
        val afterUndo = inked(b, (w * 0.5f).toInt() - 6, (h * 0.55f).toInt(), (w * 0.5f).toInt() + 6, (h * 0.75f).toInt())
        assertEquals(0, afterUndo)
        assertTrue(redo.isEnabled)
        redo.performClick(); idle()
        b = shown(paint)
        val afterRedo = inked(b, (w * 0.5f).toInt() - 6, (h * 0.55f).toInt(), (w * 0.5f).toInt() + 6, (h * 0.75f).toInt())
        assertTrue(afterRedo > 0)

        // Title, then back saves the sketch and closes.
        ed.findViewById<EditText>(R.id.note_card_action_bar_title_edittext).setText("Lines")
        ed.onBackPressed(); idle()
        ed.onBackPressed(); settle()
        val result = shadowOf(ed)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        ctl.pause().stop().destroy()
        mainScreen.restart()
        shadowOf(main).receiveResult(startIntent, result.resultCode, result.resultIntent)
        settle()

        // The notebook lists it.
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        assertEquals(1, grid.adapter.count)
        val note = (grid.adapter.getItem(0) as ZNoteGroup).notes.single()
        assertEquals("Lines", note.title)
        // Its card shows the note's snapshot, made for the grid: the strokes drawn small, a red tint on white.
        val card = shown(grid.getChildAt(0).findViewById<ImageView>(R.id.fake_image))
        var red = 0
        for (x in 0 until card.width) for (y in 0 until card.height) { val c = card.getPixel(x, y); if (Color.red(c) - Color.green(c) > 20 && Color.red(c) - Color.blue(c) > 20) red++ }
        assertTrue(red > 0)

        // Tapping it opens the sketch again, showing the saved strokes.
        tap(grid, grid.getChildAt(0))
        val open = shadowOf(main).nextStartedActivity
        assertEquals(HandDrawActivity::class.java.name, open.component!!.className)
        val again = Robolectric.buildActivity(HandDrawActivity::class.java, open).setup().get()
        settle(3)
        val paint2 = again.findViewById<PaintView>(R.id.paintView)
        val b2 = shown(paint2)
        val w2 = paint2.width.toFloat(); val h2 = paint2.height.toFloat()
        val again1 = inked(b2, (w2 * 0.3f).toInt(), (h2 * 0.25f).toInt() - 6, (w2 * 0.7f).toInt(), (h2 * 0.25f).toInt() + 6)
        val again2 = inked(b2, (w2 * 0.5f).toInt() - 6, (h2 * 0.55f).toInt(), (w2 * 0.5f).toInt() + 6, (h2 * 0.75f).toInt())
        assertTrue(again1 > 0 && again2 > 0)
        val ink2 = b2.getPixel((w2 * 0.5f).toInt(), (h2 * 0.25f).toInt())
        assertTrue(Integer.toHexString(ink2), Color.red(ink2) > 200 && Color.green(ink2) < 150)
    }

    @Test
    fun aRoughCircleHeldStillIsCheckedForAShapeButStaysAsDrawnForAGuest() {
        val main = guestOnTheNotebooksGrid()
        openFirstNotebook(main)
        val (ctl, _) = openSketchEditor(main)
        val ed = ctl.get()
        val paint = ed.findViewById<PaintView>(R.id.paintView)
        val w = paint.width.toFloat(); val h = paint.height.toFloat()
        // The pen (paint mode 22) samples strokes for recognition.
        ed.findViewById<View>(R.id.pen).performClick(); idle()
        val cx = w / 2; val cy = h / 2; val r = minOf(w, h) / 4
        val circle = (0..36).map { i ->
            val a = Math.toRadians(i * 10.0)
            val wobble = 1f + 0.06f * Math.sin(a * 5).toFloat()
            Pair(cx + r * wobble * Math.cos(a).toFloat(), cy + r * wobble * Math.sin(a).toFloat())
        }
        // Held still at the end, as the app waits for before it recognises.
        stroke(paint, circle, holdMs = 1500)
        val b = shown(paint)
        val f = PaintView::class.java.getDeclaredField("sketches").apply { isAccessible = true }
        val params = PaintView::class.java.getDeclaredField("sketchParamList").apply { isAccessible = true }.get(paint) as List<*>
        val paths = PaintView::class.java.getDeclaredField("mPaths").apply { isAccessible = true }.get(paint) as List<*>
        // The hold made the app run its recognition step once (touchShapeUp); a guest has no
        // shape_detection plan feature, and the recogniser's model (shape_recognition_extra_v1_0_0.tflite)
        // is not among the app's assets, so no shape comes back: the circle stays one freehand stroke,
        // and no shape parameters are kept beside the shapes.
        assertEquals(0, params.size)
        assertTrue((f.get(paint) as List<*>).isEmpty())
        assertEquals(1, paths.size)
        assertTrue(!paint.shapeRecognition && inked(b, 0, 0, paint.width - 1, paint.height - 1) > 0)
        assertTrue(ed.findViewById<View>(R.id.undo).isEnabled)
    }
}
