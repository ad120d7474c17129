/*
 * Holds a recognized semicircle: the common Shape fields plus its radius, center and orientation,
 * with its name fixed.
 */
package com.library.shaperecognition.models

import android.graphics.PointF
import com.library.shaperecognition.Shapes

class SemiCircle(override val recognitionAccuracy: Float, override val timeTaken: Int, override val fitPoints: ArrayList<PointF>, val radius: Double, val center: PointF, val orientation: Double) : Shape {
    override val name: Shapes = Shapes.Semicircle
}
