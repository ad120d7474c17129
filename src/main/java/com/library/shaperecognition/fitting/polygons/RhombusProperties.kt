package com.library.shaperecognition.fitting.polygons

import android.graphics.PointF

// Fitted rhombus: side length, width, centroid, rotation angle and whether it is inverted.
internal data class RhombusProperties(val length: Double, val width: Double, val centroid: PointF, val angle: Double, val inverted: Boolean)
