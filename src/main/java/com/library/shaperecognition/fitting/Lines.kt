package com.library.shaperecognition.fitting

import android.graphics.PointF

import com.library.shaperecognition.models.Line
import com.library.shaperecognition.models.RecognitionResult
import com.library.shaperecognition.models.Shape

import kotlin.math.pow

private const val TOTAL_POINTS = 64

class Lines(
    private val recognitionResult: RecognitionResult,
    private var points: List<PointF>
) {
    private var angle: Double = 0.0
    private var height: Double = 0.0
    private var width: Double = 0.0
    private var center: PointF = PointF(0f, 0f)


    private fun getLineObject(fitPoints: ArrayList<PointF>): Line {
        return Line(
            recognitionResult.accuracy, recognitionResult.timeTaken,
            arrayListOf(fitPoints.first(), fitPoints.last()), width, center, angle
        )
    }

    private fun getProjections(x: Float, y: Float, slope: Double, yIntercept: Double): PointF {
        val projection = PointF(0f, 0f)
        // Foot of the perpendicular from (x, y) to y = slope*x + yIntercept; a vertical line has
        // no finite slope and cannot be expressed here.
        projection.x = ((-(-x - y * slope) - slope * yIntercept) / (slope.pow(2) + 1)).toFloat()
        projection.y = (((x + y * slope) * slope + yIntercept) / (slope.pow(2) + 1)).toFloat()
        return projection
    }

    /*
     * Calculate height, width, angle of the bounding box
     */
    fun fit(cutPoints: List<PointF>, returnEndPointsOnly: Boolean = true): Shape {
        var projectedPoints = cutPoints.toTypedArray()

        // Slope and intercept from an ordinary least squares fit
        val (slope, yIntercept) = Utils.getWeightsOLS(points)
        // Project each cut point onto the fitted line
        projectedPoints = projectedPoints.map { getProjections(it.x, it.y, slope, yIntercept) }.toTypedArray()

        // Center is the midpoint of the projected end points
        center = PointF(
            (projectedPoints.first().x + projectedPoints.last().x) / 2,
            (projectedPoints.first().y + projectedPoints.last().y) / 2
        )

        // A line has a zero height, and its width equals the distance between its end points
        height = 0.0
        width = Utils.euclideanDist(projectedPoints.first(), projectedPoints.last())

        // Angle at the center between a point 10 units along +x and the first end point, giving
        // the line direction relative to the x axis.
        angle = Utils.findAngle(PointF(center.x + 10, center.y), center, projectedPoints.first())
        val tempAngle = Utils.alignAngle(angle)

        // Rotates to align with x-axis.
        if (tempAngle != angle) {
            // Rotates by the difference so the line snaps to the aligned angle; afterwards angle
            // holds the aligned direction.
            projectedPoints = Utils.rotatePoints(center, tempAngle - angle, projectedPoints)
            angle = tempAngle
        }

        if (returnEndPointsOnly) return getLineObject(projectedPoints.toCollection(ArrayList()))

        // Densify until there are enough points
        while (projectedPoints.size < TOTAL_POINTS) {
            projectedPoints = Utils.augmentation(projectedPoints).toTypedArray()
        }
        return getLineObject(projectedPoints.toCollection(ArrayList()))
    }
}
