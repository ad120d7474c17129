package com.library.shaperecognition.models

import android.graphics.PointF

import com.library.shaperecognition.Shapes

import java.util.ArrayList

/**
 * Model to represent a FreeForm
 *
 * @property recognitionAccuracy the score of the model for this shape.
 * @property timeTaken the time the library takes to process the shape.
 * @property fitPoints the points that compose this shape
 * */
class FreeForm internal constructor(
    override val recognitionAccuracy: Float,
    override val timeTaken: Int,
    override val fitPoints: ArrayList<PointF>
) : Shape {

    /**
     * The name is fixed to FreeForm; no geometry fields exist, so only fitPoints describe the
     * stroke.
     */
    override val name: Shapes = Shapes.FreeForm
}
