package com.library.shaperecognition.fitting.polygons

import android.graphics.PointF

// Fitted parallelogram: side length, width, control point and whether it is inverted.
internal data class ParallelogramProperties(val length: Double, val width: Double, val ctrlPoint: PointF, val inverted: Boolean)
