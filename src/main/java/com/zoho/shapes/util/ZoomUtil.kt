package com.zoho.shapes.util

import com.zoho.shapes.editor.ITalkToZoomView

/**
 * Converts an on-screen size to the slide's unzoomed scale, so that it keeps its on-screen size at
 * any zoom.
 */
fun Float.unzoomValue(zoomScale: Float): Float {
    return this / zoomScale
}

fun unzoomValue(iTalkToZoomView: ITalkToZoomView, zoomScale: Float, value: Float): Float {
    return value.unzoomValue(zoomScale)
}
