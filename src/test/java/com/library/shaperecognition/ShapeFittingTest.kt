package com.library.shaperecognition

import android.app.Application
import android.graphics.PointF
import com.library.shaperecognition.fitting.Conics
import com.library.shaperecognition.models.Circle
import com.library.shaperecognition.models.RecognitionResult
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
        for (deg in 0 until 360 step 6) {
            val r = 100.0 + if (deg % 12 == 0) 3.0 else -3.0
            val rad = Math.toRadians(deg.toDouble())
            stroke.add(PointF((200 + r * cos(rad)).toFloat(), (300 + r * sin(rad)).toFloat()))
        }

        val shape = Conics(RecognitionResult(Shapes.Circle, 0.9f, 5), stroke)
            .fit(listOf(stroke.first(), stroke.last()))

        assertTrue(shape is Circle)
        val circle = shape as Circle
        assertEquals(Shapes.Circle, circle.name)
        assertEquals(200f, circle.center.x, 2f)
        assertEquals(300f, circle.center.y, 2f)
        assertEquals(100.0, circle.radius, 4.0)
        assertEquals(circle.fitPoints.first(), circle.fitPoints.last())
    }
}
