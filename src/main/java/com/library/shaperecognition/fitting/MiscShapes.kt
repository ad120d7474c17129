/*
 * Turns a recognised stroke into clean outline points for a star, heart, cloud or semicircle, each
 * returned as a shape model that carries the recognition accuracy and timing. Stars reuse the
 * polygon helpers on five hull corners. Hearts and clouds take the stroke's bounding box and fill
 * it with a sampled parametric curve. Semicircles take their diameter from the stroke's longest
 * chord. Strokes with no usable geometry come back as FreeForm holding the raw points.
 */
package com.library.shaperecognition.fitting

import android.graphics.PointF

import com.library.shaperecognition.Shapes
import com.library.shaperecognition.fitting.Utils.Companion.euclideanDist
import com.library.shaperecognition.fitting.Utils.Companion.generatePoint
import com.library.shaperecognition.fitting.polygons.PolygonUtils
import com.library.shaperecognition.models.Cloud
import com.library.shaperecognition.models.FreeForm
import com.library.shaperecognition.models.Heart
import com.library.shaperecognition.models.RecognitionResult
import com.library.shaperecognition.models.SemiCircle
import com.library.shaperecognition.models.Shape
import com.library.shaperecognition.models.Star

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

/**
 * Number of bumps on the outline of a cloud.
 */
private const val CLOUD_BUMPS = 8

class MiscShapes {
    companion object {

        /**
         * Five outer tips from the hull of the stroke; StarOutlined is drawn as its outline, StarCrissCross as
         * the pentagram through the tips.
         */
        fun fitStar(points: ArrayList<PointF>, recognitionResult: RecognitionResult): Shape {
            // Asks for five corners; the centroid and side lengths returned here drive the rest of
            // the fit.
            val (corners, centroid, sideLengths) = PolygonUtils.getPolygonProperties(recognitionResult.shape, points, 5)
            // A NaN centroid means the corner search found no usable polygon, so the raw stroke is
            // kept.
            if (centroid.x.isNaN() || centroid.y.isNaN()) {
                return FreeForm(recognitionResult.accuracy, recognitionResult.timeTaken, points)
            }
            // The mean side length is passed as both size arguments, which gives a regular star.
            val length = sideLengths.sum() / sideLengths.size
            val (angle, outline, _) = PolygonUtils.getAngleAndFitPoints(
                recognitionResult.shape, centroid, corners, 180, 5, length, length
            )
            // The criss-cross form visits every fourth outline point and ends where it began, so
            // the star is drawn as one closed path.
            val fitPoints = if (recognitionResult.shape == Shapes.StarCrissCross) {
                arrayListOf(0, 4, 8, 2, 6, 0).mapTo(ArrayList()) { outline[it] }
            } else {
                outline
            }
            return Star(recognitionResult.shape, recognitionResult.accuracy, recognitionResult.timeTaken, fitPoints, centroid, angle)
        }

        fun fitHeart(points: ArrayList<PointF>, recognitionResult: RecognitionResult): Shape {
            val box = bounds(points)
            val width = (box[2] - box[0]).toDouble()
            val length = (box[3] - box[1]).toDouble()
            val center = PointF((box[0] + box[2]) / 2, (box[1] + box[3]) / 2)
            // Samples the classic parametric heart x = 16 sin³t, y = 13 cos t − 5 cos 2t − 2 cos
            // 3t − cos 4t at 361 whole degrees; the 0° and 360° samples coincide, so the curve is
            // closed.
            val curve = (0..360).map {
                val t = it * (PI / 180)
                PointF((16 * sin(t).pow(3)).toFloat(), (13 * cos(t) - 5 * cos(2 * t) - 2 * cos(3 * t) - cos(4 * t)).toFloat())
            }
            val curveBox = bounds(curve)
            // Maps the curve's own box onto the stroke's box. The y axis is flipped (the curve's
            // lowest y goes to box[3]) because the curve grows upward while screen y grows
            // downward.
            val fitPoints = curve.mapTo(ArrayList()) {
                PointF(
                    box[0] + (it.x - curveBox[0]) / (curveBox[2] - curveBox[0]) * width.toFloat(),
                    box[3] - (it.y - curveBox[1]) / (curveBox[3] - curveBox[1]) * length.toFloat()
                )
            }
            // The heart is never rotated, so its angle is 0.
            return Heart(recognitionResult.accuracy, recognitionResult.timeTaken, fitPoints, width, length, center, 0.0)
        }

        fun fitCloud(points: ArrayList<PointF>, recognitionResult: RecognitionResult): Shape {
            val box = bounds(points)
            val width = (box[2] - box[0]).toDouble()
            val length = (box[3] - box[1]).toDouble()
            val center = PointF((box[0] + box[2]) / 2, (box[1] + box[3]) / 2)
            val fitPoints = ArrayList<PointF>()
            for (idx in 0..360) {
                val t = idx * (PI / 180)
                // The radius scale moves between 0.8 and 1.0. |sin(4t)| repeats every 45°, which
                // gives CLOUD_BUMPS = 8 bumps around the full turn.
                val scale = 0.8 + 0.2 * abs(sin(CLOUD_BUMPS * t / 2))
                fitPoints.add(
                    PointF(
                        (center.x + width / 2 * scale * cos(t)).toFloat(),
                        (center.y + length / 2 * scale * sin(t)).toFloat()
                    )
                )
            }
            // The cloud is an axis-aligned ellipse of the stroke's box with bumps on it, and its
            // rotation is 0.
            return Cloud(recognitionResult.accuracy, recognitionResult.timeTaken, fitPoints, width, length, center, 0.0)
        }

        /**
         * The longest chord of the stroke is the diameter; the arc bulges towards the point farthest from it.
         */
        fun fitSemiCircle(points: ArrayList<PointF>, recognitionResult: RecognitionResult): Shape {
            // Compares every pair of points, so the cost grows with the square of the stroke
            // length.
            var first = 0
            var second = 0
            var diameter = 0.0
            for (i in points.indices) {
                for (j in i + 1 until points.size) {
                    val d = euclideanDist(points[i], points[j])
                    if (d > diameter) {
                        diameter = d
                        first = i
                        second = j
                    }
                }
            }
            // The diameter stays 0 when there are fewer than two points or all points coincide; no
            // semicircle can be built then.
            if (diameter == 0.0) {
                return FreeForm(recognitionResult.accuracy, recognitionResult.timeTaken, points)
            }
            val p1 = points[first]
            val p2 = points[second]
            val center = PointF((p1.x + p2.x) / 2, (p1.y + p2.y) / 2)
            val radius = diameter / 2
            // Measures, via the cross product, each point's distance from the chord's line and
            // keeps the largest. The `!!` holds because a non-zero diameter needs at least two
            // points.
            val bulge = points.maxByOrNull { abs((p2.x - p1.x) * (p1.y - it.y) - (p1.x - it.x) * (p2.y - p1.y)) }!!
            val bulgeAngle = Math.toDegrees(atan2((bulge.y - center.y).toDouble(), (bulge.x - center.x).toDouble()))
            // Normalises bulgeAngle − 90 into [0, 360) before snapping to a right angle. Example:
            // a bulge straight down at 90° gives orientation 0.
            val orientation = Utils.alignAngle(((bulgeAngle - 90) % 360 + 360) % 360)
            val fitPoints = ArrayList<PointF>()
            // With equal axes, generatePoint places point idx at angle orientation + idx. The 181
            // points therefore span from bulgeAngle − 90 to bulgeAngle + 90, an arc centred on the
            // bulge.
            for (idx in 0..180) {
                fitPoints.add(generatePoint(radius, radius, orientation, center, idx))
            }
            // Repeating the first point joins the arc's ends across the diameter.
            fitPoints.add(fitPoints.first())
            return SemiCircle(recognitionResult.accuracy, recognitionResult.timeTaken, fitPoints, radius, center, orientation)
        }

        /**
         * Returns [minX, minY, maxX, maxY]. minOf/maxOf throw on an empty list, so callers must
         * pass at least one point.
         */
        private fun bounds(points: List<PointF>): FloatArray = floatArrayOf(
            points.minOf { it.x }, points.minOf { it.y }, points.maxOf { it.x }, points.maxOf { it.y }
        )
    }
}
