package com.library.shaperecognition.fitting

import android.graphics.PointF

import com.library.shaperecognition.interpreter.InputFeatures

import org.apache.commons.math3.linear.ArrayRealVector

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.round
import kotlin.math.sin

/**
 * Points per stroke fed to the model, see ModelInterpreterKt.
 */
private const val TOTAL_POINTS = 64

/**
 * Angles this close to a multiple of 90 degrees are snapped to it.
 */
private const val ALIGN_THRESHOLD = 10.0

class Utils {
    companion object {

        fun euclideanDist(p1: PointF, p2: PointF): Double {
            val dx = (p1.x - p2.x).toDouble()
            val dy = (p1.y - p2.y).toDouble()
            return Math.sqrt(dx * dx + dy * dy)
        }

        /**
         * Angle in degrees, in [0, 360), swept at [center] from [p1] to [p2].
         */
        fun findAngle(p1: PointF, center: PointF, p2: PointF): Double {
            val angle = Math.toDegrees(
                atan2((p2.y - center.y).toDouble(), (p2.x - center.x).toDouble()) -
                        atan2((p1.y - center.y).toDouble(), (p1.x - center.x).toDouble())
            )
            return if (angle < 0) angle + 360 else angle
        }

        /**
         * Point at [idx] degrees on the ellipse with axes [a], [b] around [center], turned by [angle] degrees.
         */
        fun generatePoint(a: Double, b: Double, angle: Double, center: PointF, idx: Int): PointF {
            val rad = angle * (PI / 180)
            val t = idx * (PI / 180)
            return PointF(
                (center.x + b * cos(t) * cos(rad) - a * sin(t) * sin(rad)).toFloat(),
                (center.y + b * cos(t) * sin(rad) + a * sin(t) * cos(rad)).toFloat()
            )
        }

        /**
         * Snaps [angle] to the nearest multiple of 90 degrees when it lies within the threshold.
         */
        fun alignAngle(angle: Double): Double {
            val nearest = round(angle / 90.0) * 90.0
            return if (abs(angle - nearest) <= ALIGN_THRESHOLD) nearest % 360 else angle
        }

        fun rotatePoints(center: PointF, angle: Double, points: Array<PointF>): Array<PointF> {
            val rad = angle * (PI / 180)
            val cosA = cos(rad)
            val sinA = sin(rad)
            return points.map {
                val dx = it.x - center.x
                val dy = it.y - center.y
                PointF((center.x + dx * cosA - dy * sinA).toFloat(), (center.y + dx * sinA + dy * cosA).toFloat())
            }.toTypedArray()
        }

        /**
         * Doubles the density of a stroke by inserting the midpoint of every pair of neighbours.
         */
        fun augmentation(points: Array<PointF>): ArrayList<PointF> {
            val result = ArrayList<PointF>(points.size * 2)
            for (i in points.indices) {
                result.add(points[i])
                if (i < points.lastIndex) {
                    result.add(PointF((points[i].x + points[i + 1].x) / 2, (points[i].y + points[i + 1].y) / 2))
                }
            }
            return result
        }

        /**
         * Ordinary least squares fit of y = slope * x + yIntercept.
         */
        fun getWeightsOLS(points: List<PointF>): LineAttributes {
            val n = points.size
            val xMean = points.sumOf { it.x.toDouble() } / n
            val yMean = points.sumOf { it.y.toDouble() } / n
            var sxy = 0.0
            var sxx = 0.0
            for (p in points) {
                sxy += (p.x - xMean) * (p.y - yMean)
                sxx += (p.x - xMean) * (p.x - xMean)
            }
            val slope = if (sxx == 0.0) 0.0 else sxy / sxx
            val yIntercept = yMean - slope * xMean
            val error = points.sumOf { val e = it.y - (slope * it.x + yIntercept); e * e } / n
            return LineAttributes(slope, yIntercept, error)
        }

        fun onesVector(size: Int): ArrayRealVector = ArrayRealVector(size, 1.0)

        fun zerosMat(rows: Int, cols: Int): Array<DoubleArray> = Array(rows) { DoubleArray(cols) }

        fun argMax(values: List<Float>): Int = values.indices.maxByOrNull { values[it] } ?: -1

        fun argMin(values: List<Float>): Int = values.indices.minByOrNull { values[it] } ?: -1

        /**
         * Indices of [values] in ascending order, or descending when [ascending] is false.
         */
        fun argSort(values: List<Float>, ascending: Boolean = true): List<Int> {
            val indices = values.indices.sortedBy { values[it] }
            return if (ascending) indices else indices.reversed()
        }

        fun det(a: PointF, b: PointF): Float = a.x * b.y - a.y * b.x

        /**
         * Interior angle in degrees at every corner of the polygon [corners].
         */
        fun getInteriorAngles(corners: Array<PointF>): Array<Double> {
            return Array(corners.size) { i ->
                val prev = corners[(i - 1 + corners.size) % corners.size]
                val next = corners[(i + 1) % corners.size]
                val angle = findAngle(prev, corners[i], next)
                if (angle > 180) 360 - angle else angle
            }
        }

        /**
         * Corners of a regular polygon with side [a] around [centroid], the first at [startAngle].
         */
        fun getEquilateralPoints(centroid: PointF, a: Double, startAngle: Int, numCorners: Int): Array<PointF> {
            val r = a / 2.0 / cos(Math.PI / (180.0 / (90 - (180 / numCorners))))
            val split = 360 / numCorners
            return Array(numCorners) { generatePoint(r, r, 90.0, centroid, startAngle + it * split) }
        }

        /**
         * Resamples a stroke into [TOTAL_POINTS] points spaced evenly along its length.
         */
        fun interpolatePoints(points: ArrayList<PointF>): ArrayList<PointF> {
            var pathLength = 0.0
            for (i in 1 until points.size) pathLength += euclideanDist(points[i - 1], points[i])
            val interval = pathLength / (TOTAL_POINTS - 1)
            val source = ArrayList(points.map { PointF(it.x, it.y) })
            val result = arrayListOf(PointF(source[0].x, source[0].y))
            var covered = 0.0
            var i = 1
            while (i < source.size && interval > 0) {
                val d = euclideanDist(source[i - 1], source[i])
                if (covered + d >= interval && d > 0) {
                    val t = ((interval - covered) / d).toFloat()
                    val q = PointF(
                        source[i - 1].x + t * (source[i].x - source[i - 1].x),
                        source[i - 1].y + t * (source[i].y - source[i - 1].y)
                    )
                    result.add(q)
                    source.add(i, q)
                    covered = 0.0
                } else {
                    covered += d
                }
                i++
            }
            while (result.size < TOTAL_POINTS) result.add(PointF(points.last().x, points.last().y))
            while (result.size > TOTAL_POINTS) result.removeAt(result.lastIndex)
            return result
        }

        /**
         * Features of every point: coordinates centred on the stroke and scaled into [-1, 1], and the
         * square of the turning angle (radians) at the point.
         */
        fun preprocess(points: ArrayList<PointF>): ArrayList<InputFeatures> {
            val minX = points.minOf { it.x }
            val maxX = points.maxOf { it.x }
            val minY = points.minOf { it.y }
            val maxY = points.maxOf { it.y }
            val cx = (minX + maxX) / 2
            val cy = (minY + maxY) / 2
            val scale = max(max(maxX - minX, maxY - minY) / 2, 1e-6f)
            val features = ArrayList<InputFeatures>(points.size)
            for (i in points.indices) {
                var angleSquare = 0f
                if (i > 0 && i < points.lastIndex) {
                    val a1 = atan2((points[i].y - points[i - 1].y).toDouble(), (points[i].x - points[i - 1].x).toDouble())
                    val a2 = atan2((points[i + 1].y - points[i].y).toDouble(), (points[i + 1].x - points[i].x).toDouble())
                    var turn = a2 - a1
                    if (turn > PI) turn -= 2 * PI
                    if (turn < -PI) turn += 2 * PI
                    angleSquare = (turn * turn).toFloat()
                }
                features.add(InputFeatures((points[i].x - cx) / scale, (points[i].y - cy) / scale, angleSquare))
            }
            return features
        }
    }
}
