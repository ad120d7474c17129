/*
 * Holds a fitted polygon's corners, centroid and side lengths, and compares and hashes its arrays
 * by content.
 */
package com.library.shaperecognition.fitting.polygons

import android.graphics.PointF

internal data class PolygonProperties (
    val corners: Array<PointF>,
    val centroid: PointF,
    val sideLengths: Array<Double>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PolygonProperties

        // Arrays otherwise compare by reference, so contentEquals makes fits with equal corners
        // equal.
        if (!corners.contentEquals(other.corners)) return false
        if (centroid != other.centroid) return false
        if (!sideLengths.contentEquals(other.sideLengths)) return false

        return true
    }

    /**
     * Hashes the same three fields that equals compares, so equal instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = corners.contentHashCode()
        result = 31 * result + centroid.hashCode()
        result = 31 * result + sideLengths.contentHashCode()
        return result
    }
}
