/*
 * Holds a recognized hexagon: the common Shape fields plus its side length, center and
 * orientation, with its name fixed.
 */
package com.library.shaperecognition.models

import android.graphics.PointF
import com.library.shaperecognition.Shapes

class Hexagon(override val recognitionAccuracy: Float, override val timeTaken: Int, override val fitPoints: ArrayList<PointF>, val sideLength: Double, val center: PointF, val orientation: Double) : Shape {
    override val name: Shapes = Shapes.Hexagon
}
