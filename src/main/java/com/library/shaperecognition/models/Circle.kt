package com.library.shaperecognition.models

import android.graphics.PointF

import com.library.shaperecognition.Shapes

import java.util.ArrayList

/**
 * Model to represent a Circle
 *
 * @property recognitionAccuracy the score of the model for this shape.
 * @property timeTaken the time the library takes to process the shape.
 * @property fitPoints the points that compose this shape
 *
 * @see Shape
 * @see Shapes
 */
class Circle internal constructor(
    override val recognitionAccuracy: Float,
    override val timeTaken: Int,
    override val fitPoints: ArrayList<PointF>,
    val radius: Double,
    val center: PointF
) : Shape {

    /**
     * The name is fixed to Circle regardless of radius or center, which carry the fitted geometry.
     */
    override val name = Shapes.Circle
}
