package com.library.shaperecognition.models

import android.graphics.PointF

import com.library.shaperecognition.Shapes

import java.util.ArrayList

/**
 * Model to represent a Cloud
 *
 * @property recognitionAccuracy the score of the model for this shape.
 * @property timeTaken the time the library takes to process the shape.
 * @property fitPoints the points that compose this shape
 *
 * @see Shape
 * @see Shapes
 */
class Cloud internal constructor(
    override val recognitionAccuracy: Float,
    override val timeTaken: Int,
    override val fitPoints: ArrayList<PointF>,
    val width: Double,
    val length: Double,
    val center: PointF,
    val orientation: Double
) : Shape {

    /**
     * The name is fixed to Cloud; width, length and orientation describe its fitted bounding
     * extent.
     */
    override val name = Shapes.Cloud
}
