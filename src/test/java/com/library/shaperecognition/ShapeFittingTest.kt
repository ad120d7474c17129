/*
 * Robolectric tests that give a fitting class a stroke built by formula, with a RecognitionResult
 * naming the shape it was recognised as, and check the fitted shape against values worked out from
 * that formula.
 */
package com.library.shaperecognition

import android.app.Application
import android.graphics.PointF
import com.library.shaperecognition.fitting.Conics
import com.library.shaperecognition.fitting.Lines
import com.library.shaperecognition.fitting.polygons.Polygons
import com.library.shaperecognition.models.Circle
import com.library.shaperecognition.models.Line
import com.library.shaperecognition.models.RecognitionResult
import com.library.shaperecognition.models.Triangle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.math.cos
import kotlin.math.sin

/**
 * A wobbly hand-drawn ring recognised as a circle is snapped to a closed circle around the
 * stroke's centre.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShapeFittingTest {

    @Test
    fun handDrawnRingSnapsToCircle() {
        val stroke = ArrayList<PointF>()
        // Steps of 6 degrees give 60 points, 0 to 354; the radius is 103 at multiples of 12 and 97
        // between them, so it averages 100 around (200, 300).
        for (deg in 0 until 360 step 6) {
            val r = 100.0 + if (deg % 12 == 0) 3.0 else -3.0
            val rad = Math.toRadians(deg.toDouble())
            stroke.add(PointF((200 + r * cos(rad)).toFloat(), (300 + r * sin(rad)).toFloat()))
        }

        // Only the stroke's two ends, at 0 and 354 degrees, are passed to fit.
        val shape = Conics(RecognitionResult(Shapes.Circle, 0.9f, 5), stroke)
            .fit(listOf(stroke.first(), stroke.last()))

        assertTrue(shape is Circle)
        val circle = shape as Circle
        assertEquals(Shapes.Circle, circle.name)
        assertEquals(200f, circle.center.x, 2f)
        assertEquals(300f, circle.center.y, 2f)
        // The 4 tolerance covers the stroke's 3 of wobble either way.
        assertEquals(100.0, circle.radius, 4.0)
        assertEquals(circle.fitPoints.first(), circle.fitPoints.last())
    }

    /** A slightly slanted stroke snaps level, and the line keeps the direction it snapped to. */
    @Test
    fun slantedStrokeSnapsToLevelLine() {
        // 101 points from (0, 0) to (100, 5): a slope of 0.05, about 2.9 degrees off level.
        val stroke = (0..100).map { PointF(it.toFloat(), it * 0.05f) }

        val line = Lines(RecognitionResult(Shapes.Line, 0.9f, 5), stroke)
            .fit(listOf(stroke.first(), stroke.last())) as Line

        // The snapped direction is expected as 180 degrees, not 0.
        assertEquals(180.0, line.orientation, 0.01)
        assertEquals(line.fitPoints.first().y, line.fitPoints.last().y, 0.01f)
    }

    /** A hand-drawn triangle is fitted around its own centre. */
    @Test
    fun handDrawnTriangleKeepsItsCentre() {
        val corners = listOf(PointF(0f, 0f), PointF(200f, 0f), PointF(100f, 170f), PointF(0f, 0f))
        val stroke = ArrayList<PointF>()
        // Three sides of 20 steps, t from 0 to 0.95, so each corner appears once, as the start of
        // its side; even steps shift x by +1.5 and y by -1.5, odd steps the reverse.
        for (side in 0 until 3) {
            val a = corners[side]
            val b = corners[side + 1]
            for (step in 0 until 20) {
                val t = step / 20f
                val wobble = if (step % 2 == 0) 1.5f else -1.5f
                stroke.add(PointF(a.x + (b.x - a.x) * t + wobble, a.y + (b.y - a.y) * t - wobble))
            }
        }

        // The whole stroke is passed to fit, not just its ends.
        val shape = Polygons(RecognitionResult(Shapes.Triangle, 0.9f, 5), stroke).fit(stroke)

        assertTrue(shape is Triangle)
        val triangle = shape as Triangle
        // The mean of the corners (0, 0), (200, 0) and (100, 170) is (100, 56.7), within 5 of the
        // expected centre.
        assertEquals(100f, triangle.center.x, 5f)
        assertEquals(57f, triangle.center.y, 5f)
    }
}
