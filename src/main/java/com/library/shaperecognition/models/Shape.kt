/*
 * The common contract for each recognized shape model: its kind, accuracy, time taken and fitted
 * points.
 */
package com.library.shaperecognition.models

import android.graphics.PointF
import com.library.shaperecognition.Shapes

interface Shape {
    val name: Shapes
    val recognitionAccuracy: Float
    val timeTaken: Int
    val fitPoints: ArrayList<PointF>
}
