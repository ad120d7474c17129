package com.library.shaperecognition.models

import android.graphics.PointF

import com.library.shaperecognition.Shapes

import java.util.ArrayList

/**
 * Model to represent an Arrow
 *
 * @property recognitionAccuracy the score of the model for this shape.
 * @property timeTaken the time the library takes to process the shape.
 * @property fitPoints the points that compose this shape
 * @property headPoints a list of the coordinates of the point that compose every crossing line
 * of the arrow.
 *
 * @see Shape
 * @see Shapes
 */
data class Arrow internal constructor(
    override val recognitionAccuracy: Float,
    override val timeTaken: Int,
    override val fitPoints: ArrayList<PointF>,
    val headPoints: ArrayList<ArrayList<PointF>>,
    val body: Shape,
    override val name: Shapes
): Shape
