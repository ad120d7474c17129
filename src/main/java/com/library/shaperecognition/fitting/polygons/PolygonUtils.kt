package com.library.shaperecognition.fitting.polygons

import android.graphics.PointF
import android.util.Log
import com.library.shaperecognition.Shapes
import com.library.shaperecognition.fitting.LineAttributes
import com.library.shaperecognition.fitting.Utils
import com.library.shaperecognition.fitting.Utils.Companion.alignAngle
import com.library.shaperecognition.fitting.Utils.Companion.argMin
import com.library.shaperecognition.fitting.Utils.Companion.det
import com.library.shaperecognition.fitting.Utils.Companion.euclideanDist
import com.library.shaperecognition.fitting.Utils.Companion.findAngle
import com.library.shaperecognition.fitting.Utils.Companion.generatePoint
import com.library.shaperecognition.fitting.Utils.Companion.getInteriorAngles
import com.library.shaperecognition.fitting.Utils.Companion.getWeightsOLS
import com.library.shaperecognition.fitting.Utils.Companion.rotatePoints
import org.apache.commons.math3.linear.MatrixUtils
import org.apache.commons.math3.linear.RealMatrix
import org.apache.commons.math3.linear.SingularValueDecomposition
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Named as a star ratio; nothing in this file reads it.
 */
private const val STAR_RATIO = 2.618034

class PolygonUtils {
    companion object {
        /**
         * Find convex-hull of a given set of points using the Jarvis March algorithm
         * @param points given set of points
         * @return Pair(List of convex-hull points, List of point indices in given point array)
         */
        private fun convexHull(points: ArrayList<PointF>): Pair<MutableList<PointF>, MutableList<Int>> {
            var lp = polygonLeftIndex(points)
            val hull = mutableListOf<PointF>()
            val hullIdx = mutableListOf<Int>()
            val np = points.size
            var p = lp
            var q : Int
            var count = 0
            while (true) {
                hull.add(points[p])
                hullIdx.add(p)
                // The first candidate is the next index, wrapping round, so q is never p when
                // there are at least two points.
                q = (p + 1) % np
                for (i in 0 until np) {
                    // A later point that turns counterclockwise from p to the current q replaces
                    // q. After the scan, q is the next hull point in that winding. Collinear
                    // points (result 0) never replace q.
                    if (polygonOrientation(points[p], points[i], points[q]) == 2) {
                        q = i
                    }
                }
                p = q
                count++
                if (p == lp || count == 512) {
                    break
                }
            }
            return Pair(hull, hullIdx)
        }

        private fun generateStarPoints(corners: Array<PointF>, centroid: PointF, length: Double): Array<PointF> {
            // Outer corners go at even indices and inner corners at odd ones, so the outline
            // alternates between the two.
            val starPoints = Array(10) { PointF(0f, 0f) }
            // inner corners use the side length divided by the squared golden ratio
            val innerPoints = Utils.getEquilateralPoints(
                centroid,
                length / 2.618034,
                216,
                5
            )
            var j = 0
            for (i in 0 until 5) {
                starPoints[j] = corners[i]
                starPoints[j + 1] = innerPoints[i]
                j += 2
            }
            return starPoints
        }

        /**
         * Generate corners of a given polygon
         * @param centroid polygon center
         * @param a side length
         * @param startAngle angle of the first corner
         * @param numCorners number of polygon corners
         * @return array of corners
         */
        private fun getEquilateralPoints(centroid: PointF, a: Double, startAngle: Int, numCorners: Int): Array<PointF> {
            val points = Array(numCorners) { PointF(0f, 0f) }
            var angle = startAngle
            // The integer division 180 / numCorners runs first. For 4 corners this gives 45, then
            // 90 - 45 = 45, then 180 / 45 = 4, so the cosine is cos(PI/4) ≈ 0.707 and r ≈ 0.707·a.
            // For 5 corners the cosine is cos(54°) ≈ 0.588, so r ≈ 0.85·a.
            val r = a / 2.0 / cos(Math.PI / (180.0 / (90 - (180 / numCorners))))
            // Integer division: the step is exact only when numCorners divides 360.
            val split = 360 / numCorners
            for (i in 0 until numCorners) {
                points[i] = generatePoint(r, r, 90.0, centroid, angle)
                angle += split
            }
            return points
        }

        /**
         * Calculate the intersection point between two line segments
         * @param line1 first line segment
         * @param line2 second line segment
         * @return intersection point p
         */
        private fun getLineIntersectionPoint(line1: Array<PointF>, line2: Array<PointF>): PointF {
            val xDiff = PointF(0f, 0f)
            xDiff.x = line1[0].x - line1[1].x
            xDiff.y = line2[0].x - line2[1].x

            val yDiff = PointF(0f, 0f)
            yDiff.x = line1[0].y - line1[1].y
            yDiff.y = line2[0].y - line2[1].y

            // Parallel lines make div zero, and float division then gives infinite or NaN
            // coordinates instead of throwing.
            val div = det(xDiff, yDiff)
            val d = PointF(det(line1[0], line1[1]), det(line2[0], line2[1]))
            val x = det(d, xDiff) / div
            val y = det(d, yDiff) / div
            return PointF(x, y)
        }

        /**
         * Calculate the intersection points of a given set of line segments
         * @param yLines given set of line segments
         * @return array of intersection points
         */
        private fun getLineIntersectionPoints(yLines: Array<Array<PointF>>): Array<PointF> {
            val intersectionPoints = Array(yLines.size) { PointF(0f, 0f) }
            for (i in yLines.indices) {
                intersectionPoints[i] = getLineIntersectionPoint(yLines[i], yLines[(i + 1) % yLines.size])
            }
            return intersectionPoints
        }

        /**
         * Fit an OLS line to the points of each segment between two corners
         * @param pointList given set of points
         * @param cut corner indices
         * @return array of lines
         */
        private fun getLinesOLS(pointList: ArrayList<PointF>, cut: Array<Int>): Array<Array<PointF>> {

            val yLines = Array(cut.size) { Array(2) { PointF(0f, 0f) } }
            val xList = ArrayList<Float>(pointList.size)
            pointList.map { xList.add(it.x) }
            // Throws on an empty point list. Every fitted line is evaluated at the stroke's full x
            // range, so neighbouring lines stretch far enough to cross.
            val minX = xList.minOrNull()!!
            val maxX = xList.maxOrNull()!!

            for (idx in cut.indices) {
                var interceptVector: LineAttributes
                // The last side wraps round: it takes the points from the last corner to the end,
                // then those from the start up to the first corner.
                if (idx == cut.size - 1) {
                    val firstPoints = pointList.subList(cut[idx], pointList.size)
                    val endPoints = pointList.subList(0, cut[0])
                    interceptVector = getWeightsOLS((endPoints + firstPoints).toMutableList())
                } else {
                    // The end index is cut[idx + 1] + 1, so each side includes the corner that
                    // closes it and neighbouring sides share that corner. This needs cut sorted
                    // ascending.
                    interceptVector = getWeightsOLS(pointList.subList(cut[idx], cut[idx + 1] + 1).toMutableList())
                }
                val y1 = interceptVector.slope * minX + interceptVector.yIntercept
                val y2 = interceptVector.slope * maxX + interceptVector.yIntercept
                yLines[idx] = arrayOf(PointF(minX, y1.toFloat()), PointF(maxX, y2.toFloat()))
            }
            return yLines
        }

        private fun getParallelPoints(shape: Shapes, polygonPoints: Array<PointF>, polygonCenter: PointF, sideX: Double, sideY: Double): Array<PointF> {
            val parallelPoints = Array(4) { PointF(0f, 0f) }
            var sideXLength = sideX.toFloat()
            var sideYLength = sideY.toFloat()
            var beta: Double
            if (shape == Shapes.Rectangle) {
                beta = 90.0
            } else {
                val props = getInteriorAngles(polygonPoints)
                // For a parallelogram or rhombus, beta is the mean of interior angles 0 and 2, the
                // pair of opposite angles.
                beta = (props[0] + props[2])/2
                if (shape == Shapes.Rhombus) {
                    // Unequal sides pull beta toward 90. For sides 40 and 60, ratio = 1 - 40/60 ≈
                    // 0.333, so beta = 60 becomes 60 + 30·0.333 = 70.
                    val ratio = 1 - (min(sideX, sideY) / max(sideX, sideY))
                    val diff = (sideXLength + sideYLength)/2
                    beta = if (beta < 90) {
                        beta + (90 - beta)*ratio
                    } else {
                        beta - (beta - 90)*ratio
                    }
                    // A rhombus then gets both sides set to their mean.
                    sideXLength = diff
                    sideYLength = diff
                }
            }
            var y2: Float
            val h1: Float
            // h1 is the horizontal shift between the top and bottom edges. At beta = 90 it is
            // about zero, giving a rectangle centred on polygonCenter.
            if (beta >= 90) {
                // calculate the opposite points x1 and x2
                  y2 = sideYLength * sin(Math.toRadians(beta)).toFloat()
                  h1 = sideYLength * cos(Math.toRadians(beta)).toFloat()
                  parallelPoints[0].x = polygonCenter.x - sideXLength / 2 - h1 / 2
                  parallelPoints[2].x = parallelPoints[0].x + sideXLength + h1
            } else {
                // Acute angles are mirrored to 180 - beta, so the shift is applied with the
                // opposite sign.
                beta = (180 - beta)
                h1 = sideYLength * cos(beta * (Math.PI / 180)).toFloat()
                y2 = sideYLength * sin(beta * (Math.PI / 180)).toFloat()
                parallelPoints[0].x = polygonCenter.x - sideXLength / 2 + h1 / 2
                parallelPoints[2].x = parallelPoints[0].x + sideXLength - h1
            }
            // calculate the edge points y1
            parallelPoints[0].y = polygonCenter.y - y2/2
            // calculate the adjacent point x, y2
            parallelPoints[1].x = parallelPoints[0].x + sideXLength
            // Corners 0 and 1 share one y, and corners 2 and 3 share another y, y2 away. The
            // result is a four-corner outline with horizontal top and bottom edges.
            parallelPoints[1].y = parallelPoints[0].y
            // calculate the opposite point x2, y
            parallelPoints[2].y = parallelPoints[1].y + y2
            // calculate the adjacent point x1, y
            parallelPoints[3].x = parallelPoints[2].x - sideXLength
            parallelPoints[3].y = parallelPoints[2].y
            return parallelPoints
        }

        /**
         * Calculate the angles of a given set of points to a given center polygonCenter
         * @param pointList given shape corners
         * @param centroid polygon centroid
         * @return array of angles on a circle
         */
        private fun getPolygonAngles(pointList: Array<PointF>, parallelPoints: Array<PointF>, centroid: PointF): Array<Double> {
            val orientations = Array(pointList.size) { 0.0 }
            for (point in pointList.indices) {
                orientations[point] = findAngle(parallelPoints[point], centroid, pointList[point])
            }
            val offset = 360.0
            // Throws if pointList is empty.
            val maxAngle = orientations.maxOrNull()!!
            val minAngle = orientations.minOrNull()!!
            // When the angles span more than half a circle, shift the ones above 180 into the negative range
            if (maxAngle - minAngle > 180) {
                // This avoids a wrap-around average. For example, 350 and 10 become -10 and 10,
                // which average to 0 instead of 180.
                return orientations.map { if (it > 180) it - offset else it }.toTypedArray()
            }
            return orientations
        }

        /**
         * Calculate the sides of a given set of corner points
         * @param polygonPoints given set of points
         * @return array of side lengths
         */
        private fun getPolygonSideLengths(polygonPoints: Array<PointF>): Array<Double> {
            val sides = Array(polygonPoints.size) { 0.0 }
            for (i in polygonPoints.indices) {
                val p1 = polygonPoints[i]
                val p2 = polygonPoints[(i + 1) % polygonPoints.size]
                sides[i] = euclideanDist(p1, p2)
            }
            return sides
        }

        /**
         *  Find the leftmost point in given set of points
         *  @param points given set of points
         *  @return index of left point
         */
        private fun polygonLeftIndex(points: ArrayList<PointF>): Int {
            var leftMin = 0
            for (i in 1 until points.size) {
                // Ties on x go to the larger y, so one fixed point starts the hull when several
                // share the minimum x.
                if ((points[i].x < points[leftMin].x) || (points[i].x == points[leftMin].x && points[i].y > points[leftMin].y)) {
                    leftMin = i
                }
            }
            return leftMin
        }

        /**
         * Calculate the orientation of a triplet of points p, q, r
         * whether they are clockwise, counterclockwise or collinear
         * @param p first point
         * @param q second point
         * @param r third point
         * @return [0, 1, 2] for ["Collinear", "Clockwise", "Counterclockwise"]
         */
        private fun polygonOrientation(p: PointF, q: PointF, r: PointF): Int {
            val val1 = (q.y - p.y) * (r.x - q.x)
            val val2 = (q.x - p.x) * (r.y - q.y)
            val des = val1 - val2
            // For clockwise, des > 0,
            // For counterclockwise, des < 0,
            // For collinear, des == 0
            if (des == 0.0f) {
                return 0
            }
            return if (des > 0) {
                1
            } else {
                2
            }
        }

        /*
         * Segment a set of points into the given number of corners
         *
         * @param points point cloud of stroke
         * @param numCorners given number of corners
         * @return intersections of the fitted side lines, or the hull corners if an intersection is negative
         */
        private fun segmentPolygon(points: ArrayList<PointF>, numCorners: Int): Array<PointF> {
            val (polygonPoints, _) = polygonCorners(points, numCorners)
            val cornerIdx = Array(numCorners) {0}
            for ((idx, polygonPoint) in polygonPoints.withIndex()) {
                // indexOf returns the first equal point, so a repeated stroke point maps to its
                // earliest index.
                cornerIdx[idx] = points.indexOf(polygonPoint)
            }
            // Sorting puts the corners in stroke order, which getLinesOLS needs to cut consecutive
            // runs of points.
            cornerIdx.sort()
            val olsLine = getLinesOLS(points, cornerIdx)
            val intersectionPoints = getLineIntersectionPoints(olsLine)
            val yValues = ArrayList<Float>(intersectionPoints.size)
            intersectionPoints.map { yValues.add(it.x) }
            val xValues = ArrayList<Float>(intersectionPoints.size)
            intersectionPoints.map { xValues.add(it.y) }
            val minX = yValues.minOrNull()!!
            val minY = xValues.minOrNull()!!
            // If any intersection has a negative coordinate, the hull corners are returned
            // instead.
            return if (minX < 0 || minY < 0) {
                polygonPoints
            } else {
                intersectionPoints
            }
        }

        /**
         * Adjust the signs of the given vectors with respect to the largest magnitude
         * terms of the vector
         * @param u left singular vectors
         * @param v right singular vectors
         * @return v with each row multiplied by the sign of the largest magnitude term of the matching column of u
         */
        private fun svdFlip(u: RealMatrix, v: RealMatrix): RealMatrix {
            val absMatrix = u.data.map { entries -> entries.map { abs(it) }.toDoubleArray() }.toTypedArray()
            val absUV: RealMatrix = MatrixUtils.createRealMatrix(absMatrix)

            val rangeList = 0 until absUV.columnDimension
            val maxAbsRows = ArrayList<Int>()
            rangeList.forEach {
                val column = absUV.getColumn(it)
                var maxIndex = -1
                var maxValue = Double.NEGATIVE_INFINITY
                for (index in column.indices) {
                    if (column[index] >= maxValue) {
                        maxIndex = index
                        maxValue = column[index]
                    }
                }
                maxAbsRows.add(maxIndex)
            }
            val rows = maxAbsRows.toIntArray()
            // Only columns 0 and 1 are read, so u must have at least two columns.
            val columns = doubleArrayOf(u.getEntry(rows[0], 0), u.getEntry(rows[1], 1))
            val signs: RealMatrix = MatrixUtils.createRealMatrix(2, 1)
            for (i in columns.indices) {
                signs.setEntry(i, 0, columns[i])
            }
            val columnsSignsArray = MatrixUtils.createRealMatrix(1, v.columnDimension)
            val outputMatrix: RealMatrix = MatrixUtils.createRealMatrix(v.rowDimension, v.columnDimension)
            for (row in 0 until outputMatrix.rowDimension) {
                for (col in 0 until outputMatrix.columnDimension) {
                    // A zero entry gives sign 0, which zeroes that whole row of the output.
                    var sign = 0.0
                    if (signs.getEntry(row, 0) < 0) {
                        sign = -1.0
                    } else if (signs.getEntry(row, 0) > 0) {
                        sign = 1.0
                    }
                    columnsSignsArray.setEntry(0, col, sign)
                    outputMatrix.setEntry(row, col, v.getEntry(row, col) * sign)
                }
            }
            return outputMatrix
        }

        /**
         * Find the rotation of a heart
         * @param points list of points
         * @return rotation of the heart
         */
        fun findHeartRotation(points: ArrayList<PointF>): Double {
            val xMean = points.map { it.x }.average().toFloat()
            val yMean = points.map { it.y }.average().toFloat()
            // Centering on the mean makes the singular vectors describe spread about the stroke's
            // centre, not about the origin.
            val origin = points.map { doubleArrayOf((it.x - xMean).toDouble(), (it.y - yMean).toDouble()) }.toTypedArray()
            val stroke = MatrixUtils.createRealMatrix(origin)
            val svd: SingularValueDecomposition = SingularValueDecomposition(stroke)
            val cols = svd.rank
            val u: RealMatrix = svd.u
            var subU = u.getSubMatrix(0, stroke.rowDimension-1, 0, cols-1)
            val vT = svd.vt
            val subVT = vT.getSubMatrix(0, cols-1, 0, stroke.columnDimension-1)
            subU = svdFlip(subU, subVT)
            // The angle comes from the first row of the sign-adjusted matrix and is converted to
            // degrees in (-180, 180].
            val theta = atan2(subU.getEntry(0, 1), subU.getEntry(0, 0))
            return Math.toDegrees(theta)
        }

        /** Provided the properties of shape and the type of shape, return a pair of
         * rotated properties of shape and list of points which provides the line
         * corresponding to the rotated graph
         * @param shape name of shape to recognize
         * @param centroid center point of polygon
         * @param corners corners of the given shape
         * @param interiorAngle start angle of the equilateral corners
         * @param numCorners number of corners
         * @param length width of the shape
         * @param breadth height of the shape
         */
        fun getAngleAndFitPoints(shape: Shapes, centroid: PointF, corners: Array<PointF>, interiorAngle: Int, numCorners: Int, length: Double, breadth: Double): Triple<Double, ArrayList<PointF>, Array<PointF>> {
            var parallelPoints: Array<PointF>
            if (shape in arrayOf(Shapes.Rectangle, Shapes.Parallelogram, Shapes.Rhombus)) {
                parallelPoints = getParallelPoints(shape, corners, centroid, length, breadth)
            } else {
                parallelPoints = getEquilateralPoints(centroid, length, interiorAngle, numCorners)
            }
            // Dividing by numCorners assumes corners holds that many points.
            var avgAngle = getPolygonAngles(corners, parallelPoints, centroid).sum() / numCorners
            if (shape !in arrayOf(Shapes.Rectangle, Shapes.Parallelogram, Shapes.Rhombus)) {
                // A negative start angle moves the average back up by one full turn.
                if (!(interiorAngle >= 0)) {
                    avgAngle += 360
                }
            }
            if (shape in (arrayOf(Shapes.StarOutlined, Shapes.StarCrissCross))) {
                // The star swaps in 10 points, alternating outer and inner corners, after the
                // angle is taken from the 5 outer ones.
                parallelPoints = generateStarPoints(parallelPoints, centroid, length)
            }
            avgAngle = alignAngle(avgAngle)
            val rotatePoint = rotatePoints(centroid, avgAngle, parallelPoints)
            val rotPoints = arrayListOf<PointF>()
            rotPoints.addAll(rotatePoint)
            // The first point is appended again so the returned outline closes.
            rotPoints.add(rotatePoint[0])
            return Triple(avgAngle, rotPoints, parallelPoints)
        }

        /**
         * Outputs the polygon properties like polygon corners, centroid and side lengths
         * @param shape name of shape
         * @param points given set of points
         * @param numCorners number of corners
         * @return PolygonProperties structure with all the requested properties
         */
        internal fun getPolygonProperties(shape: Shapes, points: ArrayList<PointF>, numCorners: Int): PolygonProperties {
            val polygonCorners: Array<PointF> =
                if (shape in arrayOf(Shapes.StarOutlined, Shapes.StarCrissCross)) polygonCorners(points, numCorners).first
                else segmentPolygon(points, numCorners)
            // The centre is the plain mean of the corners, with no weighting by area.
            val polygonCenter = polygonCenter(polygonCorners)
            val sideLengths = getPolygonSideLengths(polygonCorners)
            return PolygonProperties(polygonCorners, polygonCenter, sideLengths)
        }

        internal fun parallelogramProperties(corners: Array<PointF>): ParallelogramProperties {
            var minX = corners[0].x
            var minY = corners[0].y
            // minY is found in the second loop together with the maxima.
            for (i in 1 until corners.size) minX = min(minX, corners[i].x)
            var maxX = corners[0].x
            var maxY = corners[0].y
            for (i in 1 until corners.size) {
                maxX = max(maxX, corners[i].x)
                minY = min(minY, corners[i].y)
                maxY = max(maxY, corners[i].y)
            }
            // alpha is the angle at the first corner, between corners 1 and last. At 90 or more
            // the shape counts as skewed right, with the first corner as origin. Otherwise corner
            // 1 is the origin.
            val alpha = findAngle(corners[1], corners.first(), corners.last())
            val sideX = maxX - minX
            val sideY = maxY - minY
            val pParallelogramOrigin: PointF
            val skewRight: Boolean
            if (alpha >= 90) {
                pParallelogramOrigin = corners.first()
                skewRight = true
            } else {
                pParallelogramOrigin = corners[1]
                skewRight = false
            }
            return ParallelogramProperties(sideX.toDouble(), sideY.toDouble(), pParallelogramOrigin, skewRight)
        }

        /**
         * Find the center of a given set of points
         * @param corners given set of points
         * @return polygonCenter
         */
        internal fun polygonCenter(corners: Array<PointF>): PointF {
            // An empty array averages to NaN for both coordinates.
            return PointF(corners.map { it.x }.average().toFloat(), corners.map { it.y }.average().toFloat())
        }

        /**
         * Reduce the convex hull of the given point cloud to the given number of corners
         * @param points point-cloud of strokes (position series)
         * @param numCorners specified number of corners in the polygon
         * @return Pair(polygon points as an array, polygon indices in the point)
         */
        fun polygonCorners(points: ArrayList<PointF>, numCorners: Int): Pair<Array<PointF>, Array<Int>> {
            val (polygon, indices) = Companion.convexHull(points)
            var polygonPoints = polygon
            var idx = indices
            // remove the corner closest to the line through its neighbours until numCorners remain
            while (polygonPoints.size > numCorners) {
                val areas = arrayListOf<Float>()
                for (i in polygonPoints.indices) {
                    // Each corner is scored by its perpendicular distance to the line through its
                    // two neighbours.
                    val p1 = if (i == 0) polygonPoints[polygonPoints.lastIndex] else polygonPoints[i - 1]
                    val p2 = if (i == polygonPoints.size - 1) polygonPoints[0] else polygonPoints[i + 1]
                    val dy = p1.y - p2.y
                    val dx = p2.x - p1.x
                    val b = (-1.0.toFloat()) * (dx * p1.y + dy * p1.x)
                    val area = ((dy * polygonPoints[i].x) + (dx * polygonPoints[i].y) + b).absoluteValue / sqrt(dx * dx + dy * dy)
                    areas.add(area)
                }
                // Both removals use the same argMin of the same list, so corners and indices stay
                // paired.
                polygonPoints.removeAt(argMin(areas))
                idx.removeAt(argMin(areas))
            }
            // Only the indices are sorted. The points keep hull order, so the two arrays can stop
            // lining up by position.
            return Pair(polygonPoints.toTypedArray(), idx.apply { sort() }.toTypedArray())
        }

        internal fun rhombusProperties(corners: Array<PointF>): RhombusProperties {
            // Calculate the points of orientation and current alpha angle
            var minX = corners[0].x
            var minY = corners[0].y
            for (i in 1 until corners.size) minX = min(minX, corners[i].x)
            var maxX = corners[0].x
            var maxY = corners[0].y
            for (i in 1 until corners.size) {
                maxX = max(maxX, corners[i].x)
                minY = min(minY, corners[i].y)
                maxY = max(maxY, corners[i].y)
            }
            val alpha = findAngle(corners[1], corners.first(), corners.last())
            val skewRight = alpha >= 90

            // Rotate the rhombus to align its one of the diagonals along the horizontal axis
            val rhombusCenter = polygonCenter(arrayOf(PointF(minX, minY), PointF(maxX, maxY)))
            // theta is the angle at the box centre between the midpoint of the right edge and the
            // lower-right box corner, so it follows the box's aspect ratio. For a 100 by 100 box,
            // theta is 45.
            val theta = findAngle(polygonCenter(arrayOf(PointF(maxX, minY), PointF(maxX, maxY))), rhombusCenter, PointF(maxX, maxY))
            Log.d("CanvasView", "theta: $theta")
            val rotatedPoints = rotatePoints(rhombusCenter, theta, corners)
            var minXRhombus = rotatedPoints[0].x
            for (i in 1 until rotatedPoints.size) minXRhombus = min(minXRhombus, rotatedPoints[i].x)
            var maxXRhombus = rotatedPoints[0].x
            for (i in 1 until rotatedPoints.size) maxXRhombus = max(maxXRhombus, rotatedPoints[i].x)
            var minYRhombus = rotatedPoints[0].y
            for (i in 1 until rotatedPoints.size) minYRhombus = min(minYRhombus, rotatedPoints[i].y)
            var maxYRhombus = rotatedPoints[0].y
            for (i in 1 until rotatedPoints.size) maxYRhombus = max(maxYRhombus, rotatedPoints[i].y)
            // The returned width and height are taken from the bounding box of the rotated
            // corners.
            return RhombusProperties((maxXRhombus - minXRhombus).toDouble(),
                (maxYRhombus - minYRhombus).toDouble(),
                rhombusCenter, theta, skewRight)
        }
    }
}
