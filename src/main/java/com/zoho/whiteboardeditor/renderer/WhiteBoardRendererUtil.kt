package com.zoho.whiteboardeditor.renderer

import kotlin.math.cos
import kotlin.math.sin

/**
 * Geometry the whiteboard renderer and the shape utilities share, written from its caller
 * (WhiteBoardShapeUtil's frame lookup for a touch point).
 */
object WhiteBoardRendererUtil {

    /**
     * Whether (x, y) lies inside a frame at (left, top) of the given size, turned by rotation
     * degrees about its centre: the point is turned back about the centre and tested against the
     * unrotated bounds.
     */
    fun isPointInsideFrameBoundary(
        left: Float,
        top: Float,
        width: Float,
        height: Float,
        rotation: Int,
        x: Float,
        y: Float
    ): Boolean {
        val centreX = left + width / 2
        val centreY = top + height / 2
        val radians = Math.toRadians(-rotation.toDouble())
        val dx = x - centreX
        val dy = y - centreY
        val localX = centreX + (dx * cos(radians) - dy * sin(radians)).toFloat()
        val localY = centreY + (dx * sin(radians) + dy * cos(radians)).toFloat()
        return localX in left..(left + width) && localY in top..(top + height)
    }
}
