/*
 * Holds a stroke recognized as a line: the common Shape fields plus its length, center and
 * orientation.
 */
package com.library.shaperecognition.models

import android.graphics.PointF
import com.library.shaperecognition.Shapes

class Line(
    override val recognitionAccuracy: Float,
    override val timeTaken: Int,
    override val fitPoints: ArrayList<PointF>,
    val length: Double,
    val center: PointF,
    val orientation: Double
) : Shape {
    /**
     * The name is set here rather than passed in.
     */
    override val name: Shapes = Shapes.Line
}
