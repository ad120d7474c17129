/*
 * Holds a document's four corners; cropImage multiplies each x by bitmap width and each y by
 * height.
 */
package com.zoho.zlabs.smartcropping.library

import android.graphics.PointF

data class DocCorners(
    val topLeft: PointF,
    val topRight: PointF,
    val bottomRight: PointF,
    val bottomLeft: PointF
) {
    /**
     * Prints each corner on its own line.
     */
    override fun toString(): String {
        return "DocCorners: \n" +
                "topLeft: (${topLeft.x}, ${topLeft.y}) \n" +
                "topRight: (${topRight.x}, ${topRight.y}) \n" +
                "bottomRight: (${bottomRight.x}, ${bottomRight.y}) \n" +
                "bottomLeft: (${bottomLeft.x}, ${bottomLeft.y}) \n"
    }
}
