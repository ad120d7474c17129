package com.library.shaperecognition.models

import android.graphics.PointF

import com.library.shaperecognition.Shapes

import java.util.ArrayList

/**
 * Model to represent an Arc
 *
 * @property recognitionAccuracy the score of the model for this shape.
 * @property timeTaken the time the library takes to process the shape.
 * @property fitPoints the points that compose this shape
 *
 * @see Shape
 * @see Shapes
 */
class Arc internal constructor(
    override val recognitionAccuracy: Float,
    override val timeTaken: Int,
    override val fitPoints: ArrayList<PointF>,
    val majorAxis: Double,
    val minorAxis: Double,
    val center: PointF,
    val startAngle: Float,
    val sweepAngle: Float,
    val orientation: Double
) : Shape {

    /**
     * The name is fixed to Arc, so callers can dispatch on it without a type check.
     */
    override val name: Shapes = Shapes.Arc
}
