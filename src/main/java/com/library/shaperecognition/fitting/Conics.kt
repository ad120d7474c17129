package com.library.shaperecognition.fitting

import android.graphics.PointF

import com.library.shaperecognition.Shapes
import com.library.shaperecognition.models.Arc
import com.library.shaperecognition.models.Circle
import com.library.shaperecognition.models.Ellipse
import com.library.shaperecognition.models.FreeForm
import com.library.shaperecognition.models.RecognitionResult
import com.library.shaperecognition.models.Shape

import org.apache.commons.math3.exception.MaxCountExceededException
import org.apache.commons.math3.linear.ArrayRealVector
import org.apache.commons.math3.linear.EigenDecomposition
import org.apache.commons.math3.linear.MatrixUtils
import org.apache.commons.math3.linear.RealMatrix

import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Not read by any of the shown code; sweeps and generated outlines use the literal 0..360.
 */
private const val SIZE = 360.0

/**
 * Six coefficients of the general conic a, b, c, d, e, f, so the design matrix has six columns and
 * the constraint matrix is 6x6.
 */
private const val MAT_SIZE = 6

class Conics(
    private val recognitionResult: RecognitionResult,
    private var points: List<PointF>
) {
    /**
     * Conic coefficients in the order x^2, xy, y^2, x, y, 1; an all-zero array marks a failed fit.
     */
    private var eigVec: DoubleArray = doubleArrayOf()
    private var angle: Double = 0.0
    private var center: PointF = PointF(0f, 0f)
    private var axes = DoubleArray(MAT_SIZE) { 0.0 }
    private var sweepAngle: Float = 360f
    private var startAngle: Float = 0f


    init {
        /*
            eigVec: solution of the Eigen Vector problem for the conic
            ax^2 + bxy + cy^2 + dx + ey + f = 0
                 [    a       b/2     d/2  ]
            M  = [   b/2       c      e/2  ]
                 [   d/2      e/2      f   ]
        */

        // A failed first attempt augments the points, so it is tried once more.
        eigVec = eigenVector()
        // The catch in eigenVector has augmented points, so the retry runs on the denser set; a
        // second failure leaves the zero vector for fit to reject.
        if (eigVec.all { it == 0.0 }) eigVec = eigenVector()
        center = center(eigVec)

        /*
            angle -> will be measured from y axis.
            So tan0 = (a-c)/b. Now, value of theta in radian, can be obtained by inverse tangent
             as x = 2b =-> b = x /2; y = a - c, so tan0 = y/b.
            Then angle corresponding to the conic can be measured as:
            1/2 * arcTan(b/(a-c)) + pi/2 and then convert to degree.
        */

        // Dont rotate circle
        if (recognitionResult.shape != Shapes.Circle) angle = angle(eigVec) * 180 / Math.PI
        axes = axesLength(eigVec)
    }

    fun fit(cutPoints: List<PointF>): Shape {
        // Zero coefficients or a NaN center (b^2 - 4ac equal to zero, so the center denominator is
        // zero) make the fit unusable, so the raw stroke is returned as free form.
        if (eigVec.all { it == 0.0 } || center.x.isNaN() || center.y.isNaN())
            return FreeForm(-1.0f, 0, ArrayList(points))
        return if (recognitionResult.shape in listOf(
                Shapes.Arc, Shapes.ArcArrowHeadFirst, Shapes.ArcArrowHeadDouble, Shapes.ArcArrowHeadLast
            )
        ) {
            fitArc(cutPoints)
        } else {
            fitOthers()
        }
    }

    private fun axesLength(vector: DoubleArray): DoubleArray {
        /*
         * Conic: a*x^2 + h*xy + b*y^2 + g*x + f*y + d = 0, with b1 = h/2, b2 = g/2, b3 = f/2
         * num = 2 * (a*b3^2 + b*b2^2 + d*b1^2 - 2*b1*b2*b3 - a*b*d)
         * root = sqrt(1 + 4*b1^2 / (a-b)^2)
         * axis = sqrt(num / ((b1^2 - a*b) * (+-(b-a)*root - (a+b))))
         */
        val (a, h, b, g, f) = vector
        val d = vector[5]
        val b1 = h / 2.0
        val b2 = g / 2.0
        val b3 = f / 2.0

        // Numerator for both major and minor axes
        val num = 2 * (a * b3 * b3 + b * b2 * b2 + d * b1 * b1 - 2 * b1 * b2 * b3 - a * b * d)
        // Same as sqrt(1 + 4*b1^2/(a-b)^2); when a equals b this divides by zero and gives NaN or
        // infinity unless b1 is also zero.
        val root = sqrt(b1 / ((a - b) * (a - b)) * (4 * b1) + 1)
        // The two axes differ only in the sign of the (b-a)*root term; a negative quotient gives
        // NaN.
        val major = sqrt(num / ((b1 * b1 - a * b) * ((b - a) * root - (b + a))))
        val minor = sqrt(num / ((b1 * b1 - a * b) * ((a - b) * root - (b + a))))
        // A circle is drawn with one radius, so both axes are replaced by their mean, e.g. 9 and
        // 11 become 10 and 10.
        val finalAxes = if (recognitionResult.shape == Shapes.Circle) {
            val avgAxes = (major + minor) / 2
            doubleArrayOf(avgAxes, avgAxes)
        } else {
            doubleArrayOf(major, minor)
        }
        // Keeps axes[0] no larger than axes[1] for ellipses; swapping axes turns the shape by a
        // quarter turn, so the angle gains 90 degrees, kept below 360.
        if (recognitionResult.shape == Shapes.Ellipse && finalAxes[0] > finalAxes[1]) {
            angle += 90
            angle %= 360
            finalAxes.reverse()
        }
        return finalAxes
    }

    /*
     * Conic: a*x^2 + h*xy + b*y^2 + g*x + f*y + d = 0, with b1 = h/2, b2 = g/2, b3 = f/2
     * X0 = (b*b2 - b1*b3) / (b1^2 - a*b)
     * Y0 = (a*b3 - b1*b2) / (b1^2 - a*b)
     */
    private fun center(vector: DoubleArray): PointF {

        val center = PointF(0f, 0f)
        // Ax^2 + 2Bxy + Cy^2 + 2Dx + 2Ey + F = 0
        val (a, h, b, g, f) = vector

        val b1 = h / 2.0
        val b2 = g / 2.0
        val b3 = f / 2.0
        // Equals -(b^2 - 4ac)/4 in general conic terms; negative for an ellipse and zero for a
        // parabola, where the center is undefined.
        val b4 = b1 * b1 - a * b
        center.x = ((b * b2 - b1 * b3) / b4).toFloat()
        center.y = ((a * b3 - b1 * b2) / b4).toFloat()
        return center
    }

    private fun angle(vector: DoubleArray): Double {
        /*
        angle --> will be measured from y axis.
        So tan \theta = \frac{a-c}{b}. Now, value of theta in radian, can be obtained by inverse tangent
         as x = 2b =-> b = x /2; y = a - c, so tan \theta = \frac{2y}{x}
        Then angle corresponding to the conic can be measured as:
        \frac{1}{2} * arcTan(\frac{b}{a-c} + \frac{\pi}/2 and then convert to degree.
        */
        return if (vector[1] / 2 == 0.0) {
            if (vector[0] > vector[2]) 0.0 else PI / 2
        } else (atan((2 * (vector[1] / 2)) / (vector[0] - vector[2])) / 2 + PI / 2)
    }

    private fun eigenVector(): DoubleArray {
        val x = points.map { it.x.toDouble() }.toDoubleArray()
        val y = points.map { it.y.toDouble() }.toDoubleArray()

        return try {
            val xVector = ArrayRealVector(x, true)
            val yVector = ArrayRealVector(y, true)
            val eigenMat: Array<DoubleArray> =
                arrayOf(
                    xVector.ebeMultiply(xVector).toArray(),
                    xVector.ebeMultiply(yVector).toArray(),
                    yVector.ebeMultiply(yVector).toArray(),
                    x, y, Utils.onesVector(points.size).toArray()
                )
            val A: RealMatrix = MatrixUtils.createRealMatrix(eigenMat).transpose()
            // Constraint matrix S with 4ac - b^2 as k^T S k, the direct least squares ellipse
            // condition, so the chosen eigenvector is an ellipse.
            val b_: Array<DoubleArray> = Utils.zerosMat(MAT_SIZE, MAT_SIZE)

            // Constraint matrix
            b_[0][2] = 2.0
            b_[2][0] = 2.0
            b_[1][1] = -1.0

            val b_2: RealMatrix = MatrixUtils.createRealMatrix(b_)

            /*
            Solve A^T*A - lambda*S*k. Moving
            terms around, mean we end up with inv(A' * A) * (S*k) = lambda*k.
            Solve for the Eigen values and Eigen vectors using apache.commons.math3
            */

            // inv(A'*A)*(S*k)
            val matrix = MatrixUtils.inverse(A.transpose().multiply(A)).multiply(b_2)
            val eigenDecomposition = EigenDecomposition(matrix)

            // Find index of values
            val eigenValues = eigenDecomposition.realEigenvalues.toList().map { it.toFloat() }
            // Largest eigenvalue is taken as the ellipse solution; values are narrowed to Float
            // before comparing.
            val idx = Utils.argMax(eigenValues)

            // Find the maximum Eigen vector according to this index
            val maxEigenVector = eigenDecomposition.getEigenvector(idx)
            maxEigenVector.toArray()
        } catch (e: MaxCountExceededException) {
            // Densified points are kept in the field so the next eigenVector call works on more
            // samples.
            points = Utils.augmentation(points.toTypedArray())
            // In case of an exception return zero vector.
            DoubleArray(MAT_SIZE) { 0.0 }
        }
    }

    private fun fitArc(cutPoints: List<PointF>): Shape {

        val projectedPoints: MutableList<PointF> = mutableListOf()
        val distances = doubleArrayOf(0.0, 0.0, 0.0)           // Array to hold distances to cut points
        // Start values are overwritten on the first pass because every distance is below 2000 for
        // points under that range.
        var minDistIdx = 180
        var minDistFirstCutPointIdx = 0
        var minDistLastCutPointIdx = 359
        var minDistFirst = 2000.0
        var minDistMid = 2000.0
        var minDistLast = 2000.0

        (0..360).forEach { idx ->
            val point = Utils.generatePoint(axes[0], axes[1], angle, center, idx) // Generate a point for each degree
            projectedPoints.add(point)

            // Distances to cut points
            distances[0] = Utils.euclideanDist(point, cutPoints.first())
            // The stroke's own middle point, not a cut point, tells which way round the ellipse
            // the arc runs.
            distances[1] = Utils.euclideanDist(point, points[points.size / 2])
            distances[2] = Utils.euclideanDist(point, cutPoints.last())

            // First
            if (distances[0] < minDistFirst) {
                minDistFirst = distances[0]
                minDistFirstCutPointIdx = idx
            }
            // Middle
            if (distances[1] < minDistMid) {
                minDistMid = distances[1]
                minDistIdx = idx
            }
            // Last
            if (distances[2] < minDistLast) {
                minDistLast = distances[2]
                minDistLastCutPointIdx = idx
            }
        }

        // Start from the lower of the two cut point indices
        if (minDistFirstCutPointIdx < minDistLastCutPointIdx) {
            // If the middle sample lies between the two cut indices the arc runs directly between
            // them; otherwise it wraps through 0 and the sweep is negative, e.g. first 30, last
            // 300, middle 10 gives 300 - 390 = -90.
            sweepAngle =
                if (minDistFirstCutPointIdx + 1 <= minDistIdx && minDistIdx < minDistLastCutPointIdx) {
                    (minDistLastCutPointIdx - minDistFirstCutPointIdx).toFloat()
                } else {
                    (minDistLastCutPointIdx - (360 + minDistFirstCutPointIdx.toFloat()))
                }
            startAngle = minDistFirstCutPointIdx.toFloat()
        } else {
            sweepAngle =
                if (minDistLastCutPointIdx + 1 <= minDistIdx && minDistIdx < minDistFirstCutPointIdx) {
                    (minDistFirstCutPointIdx - minDistLastCutPointIdx).toFloat()
                } else {
                    (minDistFirstCutPointIdx - (360 + minDistLastCutPointIdx.toFloat()))
                }
            startAngle = minDistLastCutPointIdx.toFloat()
        }
        return getConicObject(
            segmentSequence(
                projectedPoints,
                minDistFirstCutPointIdx, minDistIdx, minDistLastCutPointIdx
            )
        )
    }

    private fun fitOthers(): Shape {

        // Align angle
        if (recognitionResult.shape != Shapes.Circle) { angle = Utils.alignAngle(angle) }
        // Full 0..360 outline with the end point set to the start so the curve closes.
        val genPoints = generatePoints(center, 0.0 to 360.0, axes)
        val listOfPoints: ArrayList<PointF> = genPoints.toCollection(ArrayList())
        return getConicObject(listOfPoints)
    }

    private fun generatePoints(
        center: PointF,
        angles: Pair<Double, Double>,
        axes: DoubleArray
    ): Array<PointF> {

        val origin = center

        // Generate points at the given angles
        val a = axes[0]
        val b = axes[1]
        val startAngle = minOf(angles.first, angles.second).toInt()
        val endAngle = maxOf(angles.first, angles.second).toInt()

        val rad = angle * (PI / 180)
        val cosPhi = cos(rad)
        val sinPhi = sin(rad)

        // Inclusive range, so 0..360 gives 361 points.
        val genPoints: Array<PointF> = Array(endAngle - startAngle + 1) { PointF(0f, 0f) }
        for (idx in startAngle..endAngle) {
            val point = PointF(0f, 0f)
            point.x =
                (origin.x + b * cos(idx * (PI / 180)) * cosPhi - a * sin(idx * (PI / 180)) * sinPhi).toFloat()
            point.y =
                (origin.y + b * cos(idx * (PI / 180)) * sinPhi + a * sin(idx * (PI / 180)) * cosPhi).toFloat()
            genPoints[idx - startAngle] = point
        }
        // Make the whole thing close
        genPoints[(endAngle - startAngle)] = genPoints[0]
        return genPoints
    }

    private fun getConicObject(fitPoints: ArrayList<PointF>): Shape {
        return when (recognitionResult.shape) {
            Shapes.Ellipse -> {
                Ellipse(recognitionResult.accuracy, recognitionResult.timeTaken,
                    fitPoints, axes[1] * 2, axes[0] * 2, center, angle)
            }
            Shapes.Circle -> {
                Circle(
                    recognitionResult.accuracy, recognitionResult.timeTaken,
                    fitPoints, axes[0], center
                )
            }
            // Arc by default
            else -> {
                Arc(
                    recognitionResult.accuracy, recognitionResult.timeTaken,
                    fitPoints, axes[1] * 2, axes[0] * 2,
                    center, startAngle, sweepAngle, angle
                )
            }
        }
    }

    private fun segmentSequence(
        genPoints: List<PointF>,
        first: Int, mid: Int, last: Int
    ): ArrayList<PointF> {

        // Transform the indices
        var start = (first - mid) % 360
        var end = (last - mid) % 360

        if (start < 0) {
            start += 360
        }

        if (end < 0) {
            end += 360
        }
        val resultPoints: ArrayList<PointF>
        val newSegmentZero: MutableList<PointF> = mutableListOf()
        val newSegmentOne: MutableList<PointF> = mutableListOf()

        // Rotates the samples so the middle point comes first, letting the arc be cut as one
        // wrap-around slice.
        newSegmentZero.addAll(genPoints.subList(mid, genPoints.lastIndex + 1))
        newSegmentZero.addAll(genPoints.subList(0, mid))

        if (start < end) {
            // Takes from the later rebased index round to the earlier one, passing through the
            // middle at index 0, so the result always contains the middle point.
            newSegmentOne.addAll(newSegmentZero.subList(end, newSegmentZero.lastIndex + 1))
            newSegmentOne.addAll(newSegmentZero.subList(0, start + 1))
            resultPoints = ArrayList(newSegmentOne)
        } else {
            newSegmentOne.addAll(newSegmentZero.subList(start, newSegmentZero.lastIndex + 1))
            newSegmentOne.addAll(newSegmentZero.subList(0, end + 1))
            resultPoints = ArrayList(newSegmentOne)
        }

        return resultPoints
    }
}
