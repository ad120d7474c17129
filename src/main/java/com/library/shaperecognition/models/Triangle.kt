/*
 * Holds a recognized triangle with only a center beyond the common Shape fields; its name is
 * fixed.
 */
package com.library.shaperecognition.models

import android.graphics.PointF
import com.library.shaperecognition.Shapes

class Triangle(override val recognitionAccuracy: Float, override val timeTaken: Int, override val fitPoints: ArrayList<PointF>, val center: PointF) : Shape {
    override val name: Shapes = Shapes.Triangle
}
