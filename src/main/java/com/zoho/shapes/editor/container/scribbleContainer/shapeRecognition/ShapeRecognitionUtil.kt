/*
 * Turns a shape recognised from a scribble stroke into editor data: a `Transform` holding
 * position, size, rotation and flips, wrapped in the matching `RecognisedShapes` variant.
 * `generateTransformFromRecognisedShape` dispatches on the shape's name to one builder per kind.
 * Most builders convert recogniser coordinates the same way: y is mirrored against `realHeight`,
 * the offset between the editor container and the zoom view is subtracted, and the result is
 * divided by `zoomScale`. The arc builder instead returns its fit points as scribble data with a
 * default transform, and rotations are folded into 0 to 360 by `roundAngleToDefaultRange`.
 */
package com.zoho.shapes.editor.container.scribbleContainer.shapeRecognition

import android.graphics.PointF

import com.library.shaperecognition.Shapes
import com.library.shaperecognition.models.Arc
import com.library.shaperecognition.models.Circle
import com.library.shaperecognition.models.Ellipse
import com.library.shaperecognition.models.Line
import com.library.shaperecognition.models.Rectangle
import com.library.shaperecognition.models.Shape
import com.library.shaperecognition.models.Square
import com.library.shaperecognition.models.Triangle
import com.zoho.common.DimensionProtos
import com.zoho.common.PositionProtos
import com.zoho.shapes.TransformProtos.Transform
import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer.CustomPointF
import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer.ScribbleMode.NormalScribbleMode
import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer.ScribbledData
import com.zoho.shapes.util.MathUtil
import kotlin.math.abs
import kotlin.math.atan2

/**
 * Stateless holder of the conversion helpers, so every call works only from its arguments.
 */
object ShapeRecognitionUtil {

    /**
     * Both location arrays are read as [x, y], and each builder uses `(editorContainerLocation -
     * zoomViewLocation)` as the offset from recogniser space to editor space. The cast in each
     * branch relies on `shape.name` agreeing with the shape's real class; a mismatch fails with a
     * ClassCastException.
     */
    internal fun generateTransformFromRecognisedShape(
        shape: Shape,
        realHeight: Int,
        editorContainerLocation: IntArray,
        zoomViewLocation: IntArray,
        zoomScale: Float
    ): RecognisedShapes {

        return when (shape.name) {
            Shapes.Arc -> generateTransformForArc(shape as Arc, realHeight)
            Shapes.Circle -> generateTransformForCircle(
                shape as Circle,
                realHeight,
                editorContainerLocation,
                zoomViewLocation,
                zoomScale
            )

            Shapes.Ellipse -> generateTransformForEllipse(
                shape as Ellipse,
                realHeight,
                editorContainerLocation,
                zoomViewLocation,
                zoomScale
            )

            Shapes.Rectangle -> generateTransformForRectangle(
                shape as Rectangle,
                realHeight,
                editorContainerLocation,
                zoomViewLocation,
                zoomScale
            )

            Shapes.Square -> generateTransformForSquare(
                shape as Square,
                realHeight,
                editorContainerLocation,
                zoomViewLocation,
                zoomScale
            )

            Shapes.Triangle -> generateTransformForTriangle(
                shape as Triangle,
                realHeight,
                editorContainerLocation,
                zoomViewLocation,
                zoomScale
            )

            Shapes.Line -> generateTransformForLine(
                shape as Line,
                realHeight,
                editorContainerLocation,
                zoomViewLocation,
                zoomScale
            )

            else -> {
                // Any recognised name without a builder ends the call here instead of producing a
                // shape.
                throw NotImplementedError()
            }
        }
    }

    /**
     * Replays the arc's fit points as a scribble stroke rather than fitting a box. Only y is
     * mirrored against `realHeight`; the container offset and `zoomScale` are not applied here. An
     * empty fit list fails on the first index. A single point is added twice, as FIRST and as
     * LAST.
     */
    private fun generateTransformForArc(
        arc: Arc,
        realHeight: Int
    ): com.zoho.shapes.editor.container.scribbleContainer.shapeRecognition.RecognisedShapes.Arc {
        val scribbledData = ScribbledData(scribbleMode = NormalScribbleMode())
        scribbledData.add(
            CustomPointF(
                arc.fitPoints[0].x,
                realHeight - arc.fitPoints[0].y,
                CustomPointF.PointType.FIRST
            )
        )
        // Interior points only. With 4 fit points this adds indices 1 and 2 as INTERMEDIATE. With
        // 2 points the range is empty and the stroke is just FIRST and LAST.
        for (i in 1 until arc.fitPoints.size - 1) {
            scribbledData.add(
                CustomPointF(
                    arc.fitPoints[i].x,
                    realHeight - arc.fitPoints[i].y,
                    CustomPointF.PointType.INTERMEDIATE
                )
            )
        }
        scribbledData.add(
            CustomPointF(
                arc.fitPoints[arc.fitPoints.size - 1].x,
                realHeight - arc.fitPoints[arc.fitPoints.size - 1].y,
                CustomPointF.PointType.LAST
            )
        )
        // The arc carries no geometry in its transform; the shape comes from `scribbledData`.
        val transform = Transform.getDefaultInstance()
        return com.zoho.shapes.editor.container.scribbleContainer.shapeRecognition.RecognisedShapes.Arc(
            transform = transform,
            scribbledData = scribbledData
        )
    }

    /**
     * Needs at least two fit points; only indices 0 and 1 are read. The line becomes an unrotated
     * box spanning its two ends, and its direction is encoded with flips.
     */
    private fun generateTransformForLine(
        line: Line,
        realHeight: Int,
        editorContainerLocation: IntArray,
        zoomViewLocation: IntArray,
        zoomScale: Float
    ): com.zoho.shapes.editor.container.scribbleContainer.shapeRecognition.RecognisedShapes.Line {
        // Absolute deltas make the size independent of stroke direction. Fit points (100,50) and
        // (40,10) at zoom 2 give width 30 and height 20.
        val width = (abs(line.fitPoints[0].x - line.fitPoints[1].x)) / zoomScale
        val height = abs(line.fitPoints[1].y - line.fitPoints[0].y) / zoomScale
        // With center.x 300, container x 120, zoom view x 20 and zoom 2, this gives (300 − 100) /
        // 2 = 100.
        val scaledCenterX =
            (line.center.x - (editorContainerLocation[0] - zoomViewLocation[0])) / zoomScale
        // The y axis is mirrored first, so with realHeight 1000 and center.y 400, the value 600 is
        // then shifted and scaled like x.
        val scaledCenterY =
            ((realHeight - line.center.y) - (editorContainerLocation[1] - zoomViewLocation[1])) / zoomScale
        val actualCenter = PointF(scaledCenterX, scaledCenterY)

        val transform = Transform.newBuilder().apply {
            pos = PositionProtos.Position.newBuilder().apply {
                // The builders compute a centre, and the editor position is the top-left corner,
                // so half the size is subtracted.
                left = actualCenter.x - (width / 2)
                top = actualCenter.y - (height / 2)
            }.build()
            dim = DimensionProtos.Dimension.newBuilder().apply {
                this.width = width
                this.height = height
            }.build()
            // True when the stroke's second end lies left of the first. In the example above, 40 <
            // 100 gives a horizontal flip.
            fliph = line.fitPoints[1].x < line.fitPoints[0].x
            // Compares raw recogniser y values, before the mirroring applied to the centre. In the
            // example, 50 < 10 is false, so there is no vertical flip.
            flipv =  line.fitPoints[0].y < line.fitPoints[1].y
            // Direction is already expressed by the two flips, so the box itself stays unrotated.
            rotate = 0
            // Each builder keeps `rotAngle` equal to the integer `rotate`, so both carry the same
            // degrees.
            rotAngle = rotate.toFloat()
        }.build()


        return com.zoho.shapes.editor.container.scribbleContainer.shapeRecognition.RecognisedShapes.Line(
            transform
        )
    }

    /**
     * The major axis becomes the box width and the minor axis its height before rotation, so
     * orientation alone turns the oval.
     */
    private fun generateTransformForEllipse(
        ellipse: Ellipse,
        realHeight: Int,
        editorContainerLocation: IntArray,
        zoomViewLocation: IntArray,
        zoomScale: Float
    ): com.zoho.shapes.editor.container.scribbleContainer.shapeRecognition.RecognisedShapes.Oval {
        val majorAxis = (ellipse.majorAxis) / zoomScale
        val minorAxis = (ellipse.minorAxis) / zoomScale
        val scaledCenterX =
            (ellipse.center.x - (editorContainerLocation[0] - zoomViewLocation[0])) / zoomScale
        val scaledCenterY =
            ((realHeight - ellipse.center.y) - (editorContainerLocation[1] - zoomViewLocation[1])) / zoomScale
        val actualCenter = PointF(scaledCenterX, scaledCenterY)

        val transform = Transform.newBuilder().apply {
            pos = PositionProtos.Position.newBuilder().apply {
                left = (actualCenter.x - (majorAxis / 2)).toFloat()
                top = (actualCenter.y - (minorAxis / 2)).toFloat()
            }.build()
            dim = DimensionProtos.Dimension.newBuilder().apply {
                this.width = majorAxis.toFloat()
                this.height = minorAxis.toFloat()
            }.build()

            /*
            * The recogniser measures the orientation in the opposite direction to the editor,
            * so flip it and bring it into the range 0 to 360.
            * */
            rotate = roundAngleToDefaultRange(360 - ellipse.orientation).toInt()
            // `toInt()` truncates the folded angle. An orientation of 30.7 gives 360 − 30.7 =
            // 329.3, which is stored as 329.
            rotAngle = rotate.toFloat()
        }.build()


        return com.zoho.shapes.editor.container.scribbleContainer.shapeRecognition.RecognisedShapes.Oval(
            transform
        )
    }

    /**
     * The box is the circle's square bounding box, with a side equal to the diameter scaled by
     * zoom. A radius of 40 at zoom 2 gives a side of 40.
     */
    private fun generateTransformForCircle(
        circle: Circle,
        realHeight: Int,
        editorContainerLocation: IntArray,
        zoomViewLocation: IntArray,
        zoomScale: Float
    ): com.zoho.shapes.editor.container.scribbleContainer.shapeRecognition.RecognisedShapes.Oval {
        val sideLength =
            (circle.radius * 2) / zoomScale
        val scaledCenterX =
            (circle.center.x - (editorContainerLocation[0] - zoomViewLocation[0])) / zoomScale
        val scaledCenterY =
            ((realHeight - circle.center.y) - (editorContainerLocation[1] - zoomViewLocation[1])) / zoomScale
        val actualCenter = PointF(scaledCenterX, scaledCenterY)
        val transform = Transform.newBuilder().apply {
            pos = PositionProtos.Position.newBuilder().apply {
                left = (actualCenter.x - (sideLength / 2)).toFloat()
                top = (actualCenter.y - (sideLength / 2)).toFloat()
            }.build()
            dim = DimensionProtos.Dimension.newBuilder().apply {
                width = sideLength.toFloat()
                height = sideLength.toFloat()
            }.build()
            // A circle looks the same at any angle, so no rotation is stored.
            rotate = 0
            rotAngle = rotate.toFloat()
        }.build()


        return com.zoho.shapes.editor.container.scribbleContainer.shapeRecognition.RecognisedShapes.Oval(
            transform
        )
    }

    /**
     * The recogniser's `length` maps to the editor width and its `width` to the editor height.
     * Both are centred on the converted centre before orientation is applied.
     */
    private fun generateTransformForRectangle(
        rectangle: Rectangle,
        realHeight: Int,
        editorContainerLocation: IntArray,
        zoomViewLocation: IntArray,
        zoomScale: Float
    ): com.zoho.shapes.editor.container.scribbleContainer.shapeRecognition.RecognisedShapes.Rect {
        val length = (rectangle.length) / zoomScale
        val width = (rectangle.width) / zoomScale
        val scaledCenterX =
            (rectangle.center.x - (editorContainerLocation[0] - zoomViewLocation[0])) / zoomScale
        val scaledCenterY =
            ((realHeight - rectangle.center.y) - (editorContainerLocation[1] - zoomViewLocation[1])) / zoomScale
        val actualCenter = PointF(scaledCenterX, scaledCenterY)

        val transform = Transform.newBuilder().apply {
            pos = PositionProtos.Position.newBuilder().apply {
                left = (actualCenter.x - (length / 2)).toFloat()
                top = (actualCenter.y - (width / 2)).toFloat()
            }.build()
            dim = DimensionProtos.Dimension.newBuilder().apply {
                this.width = length.toFloat()
                this.height = width.toFloat()
            }.build()
            /*
            * The recogniser measures the orientation in the opposite direction to the editor,
            * so flip it and bring it into the range 0 to 360.
            * */
            rotate = roundAngleToDefaultRange(360 - rectangle.orientation).toInt()
            rotAngle = rotate.toFloat()
        }.build()


        return com.zoho.shapes.editor.container.scribbleContainer.shapeRecognition.RecognisedShapes.Rect(
            transform
        )
    }

    /**
     * Same as the rectangle, with one side length used for both dimensions.
     */
    private fun generateTransformForSquare(
        square: Square,
        realHeight: Int,
        editorContainerLocation: IntArray,
        zoomViewLocation: IntArray,
        zoomScale: Float
    ): com.zoho.shapes.editor.container.scribbleContainer.shapeRecognition.RecognisedShapes.Rect {
        val sideLength = (square.sideLength) / zoomScale
        val scaledCenterX =
            (square.center.x - (editorContainerLocation[0] - zoomViewLocation[0])) / zoomScale
        val scaledCenterY =
            ((realHeight - square.center.y) - (editorContainerLocation[1] - zoomViewLocation[1])) / zoomScale
        val actualCenter = PointF(scaledCenterX, scaledCenterY)

        val transform = Transform.newBuilder().apply {
            pos = PositionProtos.Position.newBuilder().apply {
                left = (actualCenter.x - (sideLength / 2)).toFloat()
                top = (actualCenter.y - (sideLength / 2)).toFloat()
            }.build()
            dim = DimensionProtos.Dimension.newBuilder().apply {
                width = sideLength.toFloat()
                height = sideLength.toFloat()
            }.build()
            /*
            * The recogniser measures the orientation in the opposite direction to the editor,
            * so flip it and bring it into the range 0 to 360.
            * */
            rotate = roundAngleToDefaultRange(360 - square.orientation).toInt()
            rotAngle = rotate.toFloat()
        }.build()


        return com.zoho.shapes.editor.container.scribbleContainer.shapeRecognition.RecognisedShapes.Rect(
            transform
        )
    }

    /**
     * Needs at least three fit points. The triangle becomes a box whose width is its longest side
     * and whose height is the apex's distance from that side, rotated to follow that side. A
     * single ratio locates the apex along the base.
     */
    private fun generateTransformForTriangle(
        triangle: Triangle,
        realHeight: Int,
        editorContainerLocation: IntArray,
        zoomViewLocation: IntArray,
        zoomScale: Float
    ): com.zoho.shapes.editor.container.scribbleContainer.shapeRecognition.RecognisedShapes.Triangle {
        // These are `var` because the labels are reassigned below, first to make AB the longest
        // side and then to fix the winding.
        var pointA = triangle.fitPoints[0]
        var pointB = triangle.fitPoints[1]
        var pointC = triangle.fitPoints[2]

        val sideLengthAB = MathUtil.distanceBetweenPoints(pointA, pointB)
        val sideLengthBC = MathUtil.distanceBetweenPoints(pointB, pointC)
        val sideLengthCA = MathUtil.distanceBetweenPoints(pointC, pointA)

        // Rotate the points so that AB is the longest side.
        if (sideLengthAB >= sideLengthBC && sideLengthAB >= sideLengthCA) {
        } else if (sideLengthBC >= sideLengthAB && sideLengthBC >= sideLengthCA) {
            // A cyclic relabel: the old BC becomes AB and the point order is kept.
            val temp = pointA
            pointA = pointB
            pointB = pointC
            pointC = temp
        } else {
            // Also cyclic: the old C becomes A, the old A becomes B and the old B becomes C, so
            // the old CA becomes AB.
            val temp = pointA
            pointA = pointC
            pointC = pointB
            pointB = temp
        }

        val innerBisectorPointOfAB = MathUtil.getMidPoint(pointA, pointB)


        // This is the triangle's height measured from the base AB. It later becomes the box
        // height.
        val distanceBetweenCAndAB =
            MathUtil.getPerpendicularDistance(pointC, pointA, pointB)
        // Taken from the side lengths measured before relabelling. Because the relabel moves the
        // longest side to AB, this equals |AB|.
        val hypotenuseLength =
            maxOf(sideLengthAB, sideLengthBC, sideLengthCA)

        // Two candidate points are returned. The code below picks one by comparing its
        // line-function value with C's.
        val boundingRectPoints =
            MathUtil.getEquiDistancePointsPerpendicularToTheLine(
                pointA,
                pointB,
                innerBisectorPointOfAB,
                distanceBetweenCAndAB
            )
        val boundingRectPointOnSideOfPointA = boundingRectPoints[0]

        val lineEquationValueOfPointA =
            MathUtil.getLineFunction(boundingRectPointOnSideOfPointA, pointA, pointB)
        val lineEquationValueOfPointB =
            MathUtil.getLineFunction(pointC, pointA, pointB)


        // A positive product means the candidate's value has the same sign as the apex C's.
        // Otherwise the second candidate is used.
        var boundingRectPoint: PointF =
            (if (lineEquationValueOfPointA * lineEquationValueOfPointB > 0) {
                boundingRectPointOnSideOfPointA
            } else {
                boundingRectPoints[1]
            })

        // Halfway between the base midpoint and the chosen point. The position below subtracts
        // half the size from this point after conversion, so it serves as the box centre.
        boundingRectPoint = MathUtil.getMidPoint(boundingRectPoint, innerBisectorPointOfAB)


        // Unlike the other shapes, the size here is derived from the fitted geometry rather than
        // read from the recogniser.
        var height = (distanceBetweenCAndAB)/zoomScale
        val width = hypotenuseLength/zoomScale

        val boundingRectTopLeftX =
            (boundingRectPoint.x - (editorContainerLocation[0] - zoomViewLocation[0])) / zoomScale
        val boundingRectTopLeftY =
            ((realHeight - boundingRectPoint.y) - (editorContainerLocation[1] - zoomViewLocation[1])) / zoomScale

        val topLeftPoint = PointF(boundingRectTopLeftX, boundingRectTopLeftY)

        val angleOfLineAC =
            atan2(
                pointC.y.toDouble() - pointA.y,
                pointC.x.toDouble() - pointA.x
            )

        // Order A and B so that the apex lies on the left of the direction from A to B.
        if ((pointB.x - pointA.x) * (pointC.y - pointA.y) - (pointB.y - pointA.y) * (pointC.x - pointA.x) < 0) {
            // Swapping only A and B keeps AB the longest side while reversing its direction for
            // the angle below.
            val temp = pointA
            pointA = pointB
            pointB = temp
        }

        // Degrees in (−180, 180]. Take A(0,0), B(100,0) and C(50,−80): the cross product is
        // negative, so A and B swap and atan2(0, −100) gives 180.
        val angleOfLineAB =
            Math.toDegrees(
                atan2(
                    pointB.y.toDouble() - pointA.y,
                    pointB.x.toDouble() - pointA.x
                )
            )

        val transform = Transform.newBuilder().apply {
            pos = PositionProtos.Position.newBuilder().apply {
                left = topLeftPoint.x - (width / 2)
                top = topLeftPoint.y - (height / 2)
            }.build()
            dim = DimensionProtos.Dimension.newBuilder().apply {
                this.width = width
                this.height = height
            }.build()
            /*
            * The rotation follows the longest side AB, flipped to the editor's direction
            * and brought into the range 0 to 360.
            * */
            rotate = roundAngleToDefaultRange(360 - angleOfLineAB).toInt()
            rotAngle = rotate.toFloat()
        }.build()

        // Same candidate logic as before, but anchored at A instead of the base midpoint.
        val temporaryPoints =
            MathUtil.getEquiDistancePointsPerpendicularToTheLine(
                pointA,
                pointB,
                pointA,
                distanceBetweenCAndAB
            )
        val temporaryPointForAngle = temporaryPoints[0]
        val temporaryLineEquationValueForPointA =
            MathUtil.getLineFunction(temporaryPointForAngle, pointA, pointB)
        val temporaryLineEquationValueForPointB =
            MathUtil.getLineFunction(pointC, pointA, pointB)

        // Keeps the candidate whose line-function value shares the sign of C's, the same rule used
        // for the box centre.
        val base = if (temporaryLineEquationValueForPointA * temporaryLineEquationValueForPointB > 0) {
            temporaryPointForAngle
        } else {
            temporaryPoints[1]
        }

        // One value: the distance from the chosen candidate to C divided by the longest side. With
        // A(0,0), B(100,0), C(30,80) and a candidate at (0,80), this is 30 / 100 = 0.3.
        val angles = listOf(
            MathUtil.distanceBetweenPoints(base, pointC)/hypotenuseLength
        )

        return com.zoho.shapes.editor.container.scribbleContainer.shapeRecognition.RecognisedShapes.Triangle(
            transform,
            angles
        )
    }

    /**
     * Folds any angle in degrees into [0, 360). Values of 360 or more are reduced with `%`.
     * Negative values wrap, so −30 gives 330.
     */
    private fun roundAngleToDefaultRange(angle: Double): Double {
        return when {
            angle >= 0 && angle < 360 -> {
                angle
            }

            angle >= 360 -> {
                roundAngleToDefaultRange(angle % 360)
            }

            else -> {
                // The recursion is needed because a negative multiple of 360 leaves −0.0 from `%`,
                // which makes 360 here. For example, −720 becomes 360 and then folds to 0.
                roundAngleToDefaultRange((360 + (angle % 360)))
            }
        }

    }


}
