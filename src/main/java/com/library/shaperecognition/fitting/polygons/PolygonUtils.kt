package com.library.shaperecognition.fitting.polygons

/**
 * Named as a star ratio; nothing in this file reads it.
 */
private const val STAR_RATIO = 2.618034
