/*
 * Holds a recognized parallelogram: the common Shape fields plus width, length, center, ctrlPoint,
 * the inverted flag and orientation.
 */
package com.library.shaperecognition.models

import android.graphics.PointF
import com.library.shaperecognition.Shapes

class Parallelogram(override val recognitionAccuracy: Float, override val timeTaken: Int, override val fitPoints: ArrayList<PointF>, val width: Double, val length: Double, val center: PointF, val ctrlPoint: PointF, val inverted: Boolean, val orientation: Double) : Shape{
    /**
     * The name is always Parallelogram.
     */
    override val name: Shapes = Shapes.Parallelogram
}
