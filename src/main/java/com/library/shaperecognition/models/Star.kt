/*
 * Holds a recognized star by center and orientation; unlike the other models, the caller supplies
 * its name.
 */
package com.library.shaperecognition.models

import android.graphics.PointF
import com.library.shaperecognition.Shapes

class Star(override val name: Shapes, override val recognitionAccuracy: Float, override val timeTaken: Int, override val fitPoints: ArrayList<PointF>, val center: PointF, val orientation: Double) : Shape {

}
