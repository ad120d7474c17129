@file:JvmName("ModelInterpreterKt")

package com.library.shaperecognition.interpreter

/**
 * Total of points for every register on the model
 */
private const val TOTAL_POINTS = 64

/**
 * Total of features for every point
 *
 * @see InputFeatures
 */
private const val FEATURES = 3
