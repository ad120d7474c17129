package com.library.shaperecognition.models

import android.graphics.PointF

import com.library.shaperecognition.Shapes

import java.util.ArrayList

/**
 * Model to represent an Ellipse
 *
 * @property recognitionAccuracy the score of the model for this shape.
 * @property timeTaken the time the library takes to process the shape.
 * @property fitPoints the points that compose this shape
 *
 * @see Shape
 * @see Shapes
 */
class Ellipse internal constructor(
    override val recognitionAccuracy: Float,
    override val timeTaken: Int,
    override val fitPoints: ArrayList<PointF>,
    val majorAxis: Double,
    val minorAxis: Double,
    val center: PointF,
    val orientation: Double
) : Shape {

    /**
     * The name is fixed to Ellipse; orientation is a Double alongside the two axis lengths.
     */
    override val name = Shapes.Ellipse
}
