package com.library.shaperecognition.fitting.polygons

import android.graphics.PointF
import com.library.shaperecognition.Shapes
import com.library.shaperecognition.fitting.Utils
import com.library.shaperecognition.fitting.Utils.Companion.findAngle
import com.library.shaperecognition.models.FreeForm
import com.library.shaperecognition.models.Hexagon
import com.library.shaperecognition.models.Parallelogram
import com.library.shaperecognition.models.Pentagon
import com.library.shaperecognition.models.RecognitionResult
import com.library.shaperecognition.models.Rectangle
import com.library.shaperecognition.models.Rhombus
import com.library.shaperecognition.models.Shape
import com.library.shaperecognition.models.Square
import com.library.shaperecognition.models.Triangle
import kotlin.math.max
import kotlin.math.min

class Polygons(private val recognitionResult: RecognitionResult, private val points: List<PointF>) {

    private var polygonFound: Shapes = recognitionResult.shape
    private var height: Double = 0.0
    private var width: Double = 0.0
    private var angle: Double = 0.0 // For Parallelogram, Rhombus and Polygons
    private var centroid: PointF = PointF(0.0f, 0.0f)
    private var inverted: Boolean = false // For Parallelogram
    private var controlPoint: PointF = PointF(0.0f, 0.0f) // For Parallelogram

    /*
        Fit a triangle from its three corners. If the corners are not in the expected
        orientation, the first corner is kept and the remaining ones are reversed.
        The first corner is appended at the end so that the last side [Pn, P1]
        is part of the returned points.
     */
    private fun fitTriangle(points: ArrayList<PointF>): Shape {
        var (fitPoints, centroidTriangle, _) = PolygonUtils.getPolygonProperties(recognitionResult.shape, points, 3)
        centroid = centroidTriangle
        // Same orientation rule as for regular polygons: [A,B,C] becomes [A,C,B] when the angle at
        // the middle corner is 180 degrees or less.
        if (findAngle(fitPoints[0], fitPoints[1], fitPoints[2]) <= 180.0) {
            val temp = Array(fitPoints.size) { PointF(0f, 0f) }
            temp[0] = fitPoints[0]
            fitPoints.reverse()
            for (i in 1 until temp.size) {
                temp[i] = fitPoints[i-1]
            }
            fitPoints = temp
        }
        // The first corner is appended so the closing side back to it is drawn; the list holds
        // four points for three corners.
        return getPolygonObject(arrayListOf<PointF>().apply { addAll(fitPoints); add(fitPoints[0]) })
    }

    /*
        Fit a regular polygon (square, pentagon, hexagon). The side length is the mean
        of all side lengths. For a pentagon the corners are rotated so that the one with
        the smallest y comes first; for a hexagon the one with the largest x comes first.
        The orientation is then normalised as for the triangle, and the angle and fit
        points are computed starting from a shape-specific initial angle.
     */
    private fun fitRegularPolygon(points: ArrayList<PointF>): Shape {
        val numberOfPoints = when (recognitionResult.shape) {
            Shapes.Pentagon -> 5
            Shapes.Hexagon -> 6
            else -> 4
        }
        var (fitPoints, centroidPolygon, sideLengths) = PolygonUtils.getPolygonProperties(recognitionResult.shape, points, numberOfPoints)
        // Mean of all sides, e.g. sides 9, 10, 11, 10 give 10 for a square; width equals height
        // for regular shapes.
        height = sideLengths.sum() / numberOfPoints
        width = height
        if (recognitionResult.shape == Shapes.Pentagon) {
            val y: List<Float> = fitPoints.map { it.y }
            val index = Utils.argMin(y)
            // Rotates the array so the smallest-y corner leads while keeping the cyclic order,
            // e.g. index 2 of [A,B,C,D,E] gives [C,D,E,A,B].
            val pointer = fitPoints.toList().subList(index, fitPoints.size) + fitPoints.toList().subList(0, index)
            fitPoints = pointer.toTypedArray()
        } else if (recognitionResult.shape == Shapes.Hexagon) {
            val x: List<Float> = fitPoints.map { it.x }
            val index = Utils.argMax(x)
            val pointer = fitPoints.toList().subList(index, fitPoints.size) + fitPoints.toList().subList(0, index)
            fitPoints = pointer.toTypedArray()
        }
        // At 180 degrees or less the corners are in the other orientation; corner 0 stays first
        // and the rest are reversed, e.g. [A,B,C,D,E] becomes [A,E,D,C,B].
        if (findAngle(fitPoints[0], fitPoints[1], fitPoints[2]) <= 180.0) {
            val temp = Array(fitPoints.size) { PointF(0f, 0f) }
            temp[0] = fitPoints[0]
            fitPoints.reverse()
            for (i in 1 until temp.size) {
                temp[i] = fitPoints[i-1]
            }
            fitPoints = temp
        }
        // Starting angle passed to the fit per shape; pentagon 90, square 45, hexagon 0.
        val initialAngle = when (recognitionResult.shape) {
            Shapes.Pentagon -> 90
            Shapes.Square -> 45
            else -> 0
        }
        val (polygonAngle, fitPointList) = PolygonUtils.getAngleAndFitPoints(
                recognitionResult.shape, centroidPolygon, fitPoints, initialAngle, numberOfPoints, width, width)
        angle = polygonAngle
        centroid = centroidPolygon
        return getPolygonObject(fitPointList)
    }

    /*
        Fit a parallelogram, rectangle or rhombus. Opposite side lengths are averaged; if
        both averages are close (ratio above 0.8) the shape is treated as a rhombus.
        Height, width, angle and centroid are then filled in from the shape-specific
        properties, together with `controlPoint` and `inverted` for a parallelogram.
     */
    private fun fitParallelogramAndRhombus(points: ArrayList<PointF>): Shape {
        val (fitPoints, centroidShape, sideLengths) = PolygonUtils.getPolygonProperties(recognitionResult.shape, points, 4)
        this.centroid = centroidShape
        var heightShape = (sideLengths[0] + sideLengths[2]) / 2.0
        var widthShape = (sideLengths[1] + sideLengths[3]) / 2.0
        // Opposite sides are averaged; e.g. averages 8 and 10 give 0.8, which stays a
        // parallelogram, while 9 and 10 give 0.9 and become a rhombus. A Rectangle can also be
        // switched here.
        if (min(heightShape, widthShape) / max(heightShape, widthShape) > 0.8) this.polygonFound = Shapes.Rhombus
        // Only the order is flipped here, with no rotation to keep the first corner, unlike the
        // triangle and regular polygon paths.
        if (findAngle(fitPoints[0], fitPoints[1], fitPoints[2]) <= 180.0) fitPoints.reverse()
        val (angleBegin, drawPoints, fitPointList) = PolygonUtils.getAngleAndFitPoints(
                polygonFound, centroidShape, fitPoints, 0, 4, heightShape, widthShape)

        var polygonAngle = angleBegin
        when (polygonFound) {
            Shapes.Parallelogram -> {
                // Height and width are replaced by the parallelogram's own length and width; the
                // averaged sides are then no longer used.
                val (lengthParallelogram, widthParallelogram, controlPointParallelogram, invertedParallelogram) = PolygonUtils.parallelogramProperties(fitPointList)
                heightShape = lengthParallelogram
                widthShape = widthParallelogram
                controlPoint = controlPointParallelogram
                inverted = invertedParallelogram
            }
            Shapes.Rhombus -> {
                val (lengthRhombus, widthRhombus, centroidRhombus, angleRhombus, invertedRhombus) = PolygonUtils.rhombusProperties(fitPointList)
                // Inverted swaps which measure is the height and the sign of the angle correction.
                if (invertedRhombus) {
                    heightShape = lengthRhombus
                    widthShape = widthRhombus
                    polygonAngle -= angleRhombus
                } else {
                    heightShape = widthRhombus
                    widthShape = lengthRhombus
                    polygonAngle += angleRhombus
                }
                // Brings the angle into 0 up to 360 for results from -360 up; e.g. -30 becomes
                // 330.
                polygonAngle = (polygonAngle + 360) % 360
                // The rhombus centroid replaces the one from the corner fit.
                centroid = centroidRhombus
            }
            else -> {}
        }
        height = heightShape
        width = widthShape
        angle = polygonAngle
        // The draw points, not the fit points, are given to the shape object.
        return getPolygonObject(ArrayList(drawPoints.toList()))
    }

    /*
        Build the fitted Shape object for the polygon that was found, using the
        collected fit points and topology information.
     */
    private fun getPolygonObject(fitPoints: ArrayList<PointF>): Shape {
        return when (polygonFound) {
            Shapes.Triangle -> Triangle(recognitionResult.accuracy, recognitionResult.timeTaken, fitPoints, centroid)
            Shapes.Rectangle -> Rectangle(recognitionResult.accuracy, recognitionResult.timeTaken, fitPoints, width, height, centroid, angle)
            Shapes.Square -> Square(recognitionResult.accuracy, recognitionResult.timeTaken, fitPoints, width, centroid, angle)
            Shapes.Pentagon -> Pentagon(recognitionResult.accuracy, recognitionResult.timeTaken, fitPoints, width, centroid, angle)
            Shapes.Hexagon -> Hexagon(recognitionResult.accuracy, recognitionResult.timeTaken, fitPoints, width, centroid, angle)
            Shapes.Rhombus -> Rhombus(recognitionResult.accuracy, recognitionResult.timeTaken, fitPoints, width, height, centroid, angle)
            Shapes.Parallelogram -> Parallelogram(recognitionResult.accuracy, recognitionResult.timeTaken, fitPoints, width, height, centroid, controlPoint, inverted, angle)
            else -> Triangle(recognitionResult.accuracy, recognitionResult.timeTaken, fitPoints, centroid)
        }
    }

    /*
        Fit the recognized polygon. If the resulting centroid has a NaN coordinate,
        a freeform object is returned instead of the fitted shape.
     */
    fun fit(points: ArrayList<PointF>): Shape {
        val shape: Shape = when (recognitionResult.shape) {
            Shapes.Triangle -> fitTriangle(points)
            // Rectangles share the parallelogram path and may come out as a rhombus there.
            Shapes.Rectangle -> fitParallelogramAndRhombus(points)
            Shapes.Parallelogram -> fitParallelogramAndRhombus(points)
            else -> fitRegularPolygon(points)
        }
        // Degenerate input can leave a NaN centroid; the raw stroke is then returned as a freeform
        // instead of the fitted shape.
        if (centroid.x.isNaN() || centroid.y.isNaN()) {
            return FreeForm(recognitionResult.accuracy, recognitionResult.timeTaken, points)
        }
        return shape
    }
}
