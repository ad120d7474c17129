/*
 * Fits an arrow to a stroke. It finds where the head or heads sit, fits a line or arc body to the
 * stretch between them, then attaches a three-point head at each marked end. findHeadIdxs picks
 * body bounds and head candidates from the entries that argSort ranks first in angleSquared, which
 * must share indexing with points. Line arrows refine their endpoint hints with findHeadPeaks,
 * while arc arrows use the candidates directly. Fitting sets body and appends to headPoints before
 * getArrowObject builds the Arrow.
 */
package com.library.shaperecognition.fitting

import android.graphics.PointF

import com.library.shaperecognition.Shapes
import com.library.shaperecognition.fitting.Utils.Companion.argSort
import com.library.shaperecognition.fitting.Utils.Companion.euclideanDist
import com.library.shaperecognition.fitting.Utils.Companion.findAngle
import com.library.shaperecognition.fitting.Utils.Companion.generatePoint
import com.library.shaperecognition.models.Arc
import com.library.shaperecognition.models.Arrow
import com.library.shaperecognition.models.Line
import com.library.shaperecognition.models.RecognitionResult
import com.library.shaperecognition.models.Shape

class Arrows(
    private val recognitionResult: RecognitionResult,
    private var points: List<PointF>,
    private var angleSquared: List<Float>
) {
    /**
     * Double-headed shapes set both flags. A shape outside the six arrow kinds sets neither, so
     * both ends keep their defaults.
     */
    private val isHeadFirst: Boolean
    private val isHeadLast: Boolean
    private var center = PointF(0.0f, 0.0f)
    private var angle = 0.0
    /**
     * Set by fitLineArrow or fitArcArrow. getArrowObject reads it, so it must run after one of
     * them.
     */
    private lateinit var body: Shape
    /**
     * Holds one barb-tip-barb triple per head, in the order the heads are attached. A second fit
     * on the same instance would append to the first fit's heads.
     */
    private val headPoints = ArrayList<ArrayList<PointF>>()

    init {
        val arr = arrayOf(
            Shapes.LineArrowHeadFirst,
            Shapes.ArcArrowHeadFirst,
            Shapes.LineArrowHeadDouble,
            Shapes.ArcArrowHeadDouble
        )
        isHeadFirst = arr.toList().contains(this.recognitionResult.shape)
        isHeadLast = listOf(
            Shapes.LineArrowHeadLast,
            Shapes.ArcArrowHeadLast,
            Shapes.LineArrowHeadDouble,
            Shapes.ArcArrowHeadDouble
        ).contains(this.recognitionResult.shape)
    }

    /**
     * point2 is the tip and point1 is a neighbour along the body. A reference point 10 units to
     * the right of the tip gives findAngle a horizontal ray. Both barbs come from generatePoint
     * with radius 30 and the values 45 and 315. The result is ordered barb, tip, barb, so it can
     * be spliced before or after the body's points as one path.
     */
    private fun findArrowHead(point1: PointF, point2: PointF): ArrayList<PointF> {
        val p = Array(3) { PointF() }
        val startPoint = PointF(point2.x + 10, point2.y)
        val findAngle = findAngle(startPoint, point2, point1)
        val radius = 30.0
        p[0] = generatePoint(radius, 30.0, findAngle, point2, 45)
        p[1] = point2
        p[2] = generatePoint(radius, 30.0, findAngle, point2, 315)
        return arrayListOf(*p)
    }

    /**
     * Returns (maxes, idxs). maxes holds the body's start and end indices, and idxs holds the head
     * candidates. An end without a head keeps 0 or lastIndex in both arrays.
     */
    private fun findHeadIdxs(): Pair<Array<Int>, Array<Int>> {
        val idxs = arrayOf(0, points.lastIndex)
        val maxes = arrayOf(0, points.lastIndex)

        val arr = arrayOf(
            Shapes.LineArrowHeadDouble,
            Shapes.ArcArrowHeadDouble
        )
        // Index separating the head search range from the rest of the stroke
        val splitIdx = if (arr.contains(recognitionResult.shape))
            // Worked example for 100 points. Double-headed gives 49. Head-first only gives
            // (100/1.11).toInt() - 1 = 89, so the head search covers indices 0 to 88. Head-last
            // only gives 100/10 - 1 = 9, so the search covers 10 to 99.
            points.size / 2 - 1
        else
            (if (isHeadFirst) (points.size / 1.11).toInt() else points.size / 10) - 1

        if (this.isHeadFirst) {
            // Each search range needs at least three entries, or subList(0, 3) throws. For short
            // strokes splitIdx can be 0 or negative, and the resulting exception is caught by the
            // public ShapeRecognition methods.
            val asortedAngles = argSort(
                angleSquared.subList(0, splitIdx),
                false
            ).subList(0, 3)
            // Of the three candidate indices, the latest becomes the body start. Whichever of the
            // earliest and latest lies farther from points[splitIdx] becomes the head hint. For
            // example, candidates 3, 5 and 8 make the body start at 8.
            val max1 = asortedAngles.minOrNull()!!
            val max2 = asortedAngles.maxOrNull()!!
            maxes[0] = max2
            idxs[0] =
                if (euclideanDist(points[max2], points[splitIdx]) > euclideanDist(
                        points[max1],
                        points[splitIdx]
                    )
                ) max2 else max1
        }
        if (this.isHeadLast) {
            val asortedAngles =
                argSort(angleSquared.subList(splitIdx + 1, points.size), false).subList(
                    0,
                    3
                )
            // Indices are shifted into whole-stroke positions by adding splitIdx. Here the
            // earliest candidate ends the body, mirroring the head-first case. The farther of the
            // two extremes from points[splitIdx] again becomes the hint.
            val max1 = asortedAngles.maxOrNull()!! + splitIdx
            val max2 = asortedAngles.minOrNull()!! + splitIdx
            maxes[1] = max2
            idxs[1] =
                if (euclideanDist(points[max2], points[splitIdx]) > euclideanDist(
                        points[max1],
                        points[splitIdx]
                    )
                ) max2 else max1
        }

        return Pair(maxes, idxs)
    }

    /**
     * For each headed end, searches that end's half of the stroke for the point farthest from the
     * opposite body bound, taking the first match on ties. With 100 points, the head-first search
     * covers 0 to 49 and the head-last search covers 50 to 99. An end without a head keeps 0 or
     * lastIndex.
     */
    private fun findHeadPeaks(startIdxes: Array<Int>): Array<Int> {
        val idxs = arrayOf(0, points.lastIndex)
        val half = points.size / 2

        if (this.isHeadFirst) {
            val arr = ArrayList<Double>()
            for (i in 0 until half) {
                arr.add(euclideanDist(points[startIdxes[1]], points[i]))
            }
            idxs[0] = arr.indexOf(arr.maxOrNull())
        }

        if (this.isHeadLast) {
            val arr = ArrayList<Double>()
            for (i in 0 until half)
                arr.add(euclideanDist(points[startIdxes[0]], points[half + i]))

            idxs[1] = half + arr.indexOf(arr.maxOrNull())
        }
        return idxs
    }

    private fun fitArcArrow(): Shape {
        val pairs = findHeadIdxs()
        val arcPoints = points.subList(pairs.first[0], pairs.first[1] + 1)
        val arr = arrayOf(points[pairs.second[0]], points[pairs.second[1]])

        val maxes = arrayListOf(*arr)

        // The arc is fitted only to the points between the body bounds, with the head candidates
        // as endpoint hints. The cast throws if Conics returns anything other than an Arc.
        val arc = Conics(recognitionResult, arcPoints).fit(maxes) as Arc
        this.center = arc.center
        this.angle = arc.orientation
        this.body = arc
        val fitPoints = ArrayList<PointF>()

        when (recognitionResult.shape) {
            Shapes.ArcArrowHeadDouble -> {
                // The first two fitted points give the tip and the direction into the body, and
                // the last two do the same at the other end. This needs at least two fitted
                // points. The result runs head, body, head as one path.
                val arrayOfHead1Points =
                    findArrowHead(arc.fitPoints[1], arc.fitPoints[0])
                val arrayOfHead2Points = findArrowHead(
                    arc.fitPoints[arc.fitPoints.lastIndex - 1],
                    arc.fitPoints.last()
                )

                headPoints.add(arrayOfHead1Points)
                headPoints.add(arrayOfHead2Points)
                fitPoints.addAll(arrayOfHead1Points)
                fitPoints.addAll(arc.fitPoints)
                fitPoints.addAll(arrayOfHead2Points)
            }
            else -> {
                // The stroke end that should carry the head is compared with both ends of the
                // fitted arc, so the head lands on the nearer end whichever way the fitted points
                // run. A head at the start is prepended and a head at the end is appended, keeping
                // fitPoints one continuous path.
                val firstPoint = if (recognitionResult.shape == Shapes.ArcArrowHeadFirst)
                    arcPoints.first()
                else
                    arcPoints.last()
                if (euclideanDist(firstPoint, arc.fitPoints.first()) < euclideanDist(
                        firstPoint,
                        arc.fitPoints.last()
                    )
                ) {
                    val arrayOfHeadPoints =
                        findArrowHead(arc.fitPoints[1], arc.fitPoints[0])
                    headPoints.add(arrayOfHeadPoints)
                    fitPoints.addAll(arrayOfHeadPoints)
                    fitPoints.addAll(arc.fitPoints)
                } else {
                    val arrayOfHeadPoints = findArrowHead(
                        arc.fitPoints[arc.fitPoints.lastIndex - 1],
                        arc.fitPoints.last()
                    )
                    headPoints.add(arrayOfHeadPoints)
                    fitPoints.addAll(arc.fitPoints)
                    fitPoints.addAll(arrayOfHeadPoints)
                }
            }
        }
        return getArrowObject(fitPoints)
    }

    private fun fitLineArrow(): Shape {
        val fitPoints = ArrayList<PointF>()
        val pairs = findHeadIdxs()
        // Unlike the arc case, the endpoint hints come from findHeadPeaks measured from the body
        // bounds rather than from the findHeadIdxs candidates.
        val peaks = findHeadPeaks(pairs.first)
        val bodyPoints = points.subList(pairs.first[0], pairs.first[1] + 1)
        val maxes = arrayListOf(points[peaks[0]], points[peaks[1]])

        //Fitting line
        val line = Lines(recognitionResult, bodyPoints).fit(maxes, false) as Line
        this.center = line.center
        this.angle = line.orientation
        this.body = line
        // Heads are placed the same way as in fitArcArrow, using the fitted line's points.
        when (recognitionResult.shape) {
            Shapes.LineArrowHeadDouble -> {
                val arrayOfHead1Points = findArrowHead(line.fitPoints[1], line.fitPoints[0])
                val arrayOfHead2Points = findArrowHead(
                    line.fitPoints[line.fitPoints.lastIndex - 1],
                    line.fitPoints[line.fitPoints.lastIndex]
                )

                headPoints.add(arrayOfHead1Points)
                headPoints.add(arrayOfHead2Points)
                fitPoints.addAll(arrayOfHead1Points)
                fitPoints.addAll(line.fitPoints)
                fitPoints.addAll(arrayOfHead2Points)

            }
            else -> {
                val firstPoint = if (recognitionResult.shape == Shapes.LineArrowHeadFirst)
                    bodyPoints.first()
                else
                    bodyPoints.last()
                if (euclideanDist(firstPoint, line.fitPoints.first()) < euclideanDist(
                        firstPoint,
                        line.fitPoints.last()
                    )
                ) {
                    val arrayOfHeadPoints = findArrowHead(line.fitPoints[1], line.fitPoints[0])
                    headPoints.add(arrayOfHeadPoints)
                    fitPoints.addAll(arrayOfHeadPoints)
                    fitPoints.addAll(line.fitPoints)
                } else {
                    val arrayOfHeadPoints = findArrowHead(
                        line.fitPoints[line.fitPoints.lastIndex - 1],
                        line.fitPoints[line.fitPoints.lastIndex]
                    )
                    headPoints.add(arrayOfHeadPoints)
                    fitPoints.addAll(line.fitPoints)
                    fitPoints.addAll(arrayOfHeadPoints)
                }
            }
        }

        return getArrowObject(fitPoints)
    }

    private fun getArrowObject(fitPoints: ArrayList<PointF>): Shape {
        // body must already be set. headPoints holds every head appended so far on this instance.
        return Arrow(
            recognitionResult.accuracy,
            recognitionResult.timeTaken,
            fitPoints,
            headPoints,
            body,
            recognitionResult.shape
        )
    }

    fun fit(): Shape {
        val arr = arrayOf(
            Shapes.LineArrowHeadFirst,
            Shapes.LineArrowHeadLast,
            Shapes.LineArrowHeadDouble
        )
        // Only the three line-arrow kinds take the line path. Every other shape, including a
        // non-arrow one, goes through fitArcArrow.
        return when {
            arr.contains(recognitionResult.shape) -> fitLineArrow()
            else -> fitArcArrow()
        }
    }
}
