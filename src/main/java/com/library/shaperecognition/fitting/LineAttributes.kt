package com.library.shaperecognition.fitting

/**
 *
 * The class stores slope, intercept and olsError.
 *
 */
data class LineAttributes(val slope: Double, val yIntercept: Double, val olsError: Double = 0.0)
