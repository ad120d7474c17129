/*
 * Holds a recognized rectangle: the common Shape fields plus width, length, center and
 * orientation.
 */
package com.library.shaperecognition.models

import android.graphics.PointF
import com.library.shaperecognition.Shapes

class Rectangle(override val recognitionAccuracy: Float,  override val timeTaken: Int,  override val fitPoints: ArrayList<PointF>,  val width: Double,  val length: Double,  val center: PointF,  val orientation: Double): Shape {
    /**
     * The name is set here rather than passed in.
     */
    override val name: Shapes = Shapes.Rectangle
}
