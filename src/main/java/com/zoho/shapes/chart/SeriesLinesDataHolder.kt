/*
 * Immutable rectangle with left, top, width and height as floats; the data class adds equality and
 * copy.
 */
package com.zoho.shapes.chart

data class SeriesLinesDataHolder(
    val left: Float,
    val top: Float,
    val width: Float,
    val height: Float,
)
