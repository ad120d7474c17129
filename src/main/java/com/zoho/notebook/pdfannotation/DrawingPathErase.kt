/*
 * Splits freehand strokes into the pieces that survive an eraser circle. clipDrawingPath walks
 * each consecutive point pair, takes the parts outside the disk from clipSegmentExterior, and
 * joins parts that meet end to start into one sub-path.
 */
package com.zoho.notebook.pdfannotation

import com.zoho.notebook.pdfannotator.data.models.PdfPoint
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.sqrt

/**
 * Cuts freehand strokes where they pass through an eraser circle, splitting them into sub-paths.
 */
object DrawingPathErase {

    /**
     * Tolerance for the length, parameter and distance comparisons, so near-zero spans and
     * crossings at segment ends are dropped.
     */
    private const val Eps = 1e-4f

    /**
     * Returns sub-paths of [path] that lie outside the disk centered at ([centerX],[centerY])
     * with radius [radius]. Each segment is clipped at its intersections with the circle.
     */
    fun clipDrawingPath(
        path: List<PdfPoint>,
        centerX: Float,
        centerY: Float,
        radius: Float
    ): List<List<PdfPoint>> {
        if (path.size < 2) return emptyList()
        // A non-positive radius erases nothing, so the whole path comes back as a single piece.
        if (radius <= 0f) return listOf(path)

        val pieces = mutableListOf<List<PdfPoint>>()
        var current: MutableList<PdfPoint>? = null

        // Extends the current piece when p0 matches its last point; otherwise the erased gap ends
        // that piece, which is kept only with at least two points, and a new piece starts.
        fun appendSegment(p0: PdfPoint, p1: PdfPoint) {
            val d = hypot((p1.x - p0.x).toDouble(), (p1.y - p0.y).toDouble()).toFloat()
            if (d < Eps) return
            val cur = current
            val last: PdfPoint? = cur?.lastOrNull()
            if (cur != null && last != null &&
                hypot((last.x - p0.x).toDouble(), (last.y - p0.y).toDouble()).toFloat() < Eps
            ) {
                cur.add(p1)
            } else {
                if (cur != null && cur.size >= 2) pieces.add(cur)
                current = mutableListOf(p0, p1)
            }
        }

        for (i in 0 until path.size - 1) {
            val a = path[i]
            val b = path[i + 1]
            for ((s, e) in clipSegmentExterior(a.x, a.y, b.x, b.y, centerX, centerY, radius)) {
                appendSegment(s, e)
            }
        }
        current?.let { if (it.size >= 2) pieces.add(it) }
        return pieces.filter { it.size >= 2 }
    }

    /**
     * Clip segment P0→P1 to the region outside the disk; return list of (start,end) sub-segments.
     */
    private fun clipSegmentExterior(
        x0: Float,
        y0: Float,
        x1: Float,
        y1: Float,
        cx: Float,
        cy: Float,
        radius: Float
    ): List<Pair<PdfPoint, PdfPoint>> {
        // Solves |P0 + t·(P1−P0) − C|² = r² as a·t² + b·t + c = 0. Example: (0,0)→(10,0), centre
        // (5,0), r = 2 gives a = 100, b = −100, c = 21 and roots 0.3 and 0.7, so the kept spans
        // are (0,0)–(3,0) and (7,0)–(10,0).
        val r2 = radius * radius
        val dx = x1 - x0
        val dy = y1 - y0
        val ex = x0 - cx
        val ey = y0 - cy
        val a = dx * dx + dy * dy
        val b = 2f * (ex * dx + ey * dy)
        val c = ex * ex + ey * ey - r2

        val ts = mutableListOf<Float>()
        if (a > Eps) {
            val disc = b * b - 4f * a * c
            if (disc >= 0f) {
                val sq = sqrt(disc)
                val t1 = (-b - sq) / (2f * a)
                val t2 = (-b + sq) / (2f * a)
                if (t1 in 0f..1f) ts.add(t1)
                if (t2 in 0f..1f && abs(t2 - t1) > Eps) ts.add(t2)
            }
        }
        val sorted = ts.sorted()
        val bounds = mutableListOf(0f)
        for (t in sorted) {
            // Roots at the very ends are skipped because they would only create zero-length spans.
            if (t > Eps && t < 1f - Eps) bounds.add(t)
        }
        bounds.add(1f)

        val out = ArrayList<Pair<PdfPoint, PdfPoint>>()
        for (i in 0 until bounds.size - 1) {
            val ta = bounds[i]
            val tb = bounds[i + 1]
            if (tb - ta < Eps) continue
            // Between consecutive crossings a span lies wholly on one side of the circle, so its
            // midpoint decides it.
            val tm = (ta + tb) * 0.5f
            val mx = x0 + dx * tm
            val my = y0 + dy * tm
            if (!insideDisk(mx, my, cx, cy, r2)) {
                val p0 = lerp(x0, y0, x1, y1, ta)
                val p1 = lerp(x0, y0, x1, y1, tb)
                if (hypot((p1.x - p0.x).toDouble(), (p1.y - p0.y).toDouble()).toFloat() > Eps) {
                    out.add(p0 to p1)
                }
            }
        }
        return out
    }

    /**
     * Eps widens the disk slightly, so a point on the boundary counts as erased.
     */
    private fun insideDisk(px: Float, py: Float, cx: Float, cy: Float, r2: Float): Boolean =
        distSq(px, py, cx, cy) <= r2 + Eps

    private fun distSq(px: Float, py: Float, cx: Float, cy: Float): Float {
        val dx = px - cx
        val dy = py - cy
        return dx * dx + dy * dy
    }

    private fun lerp(x0: Float, y0: Float, x1: Float, y1: Float, t: Float): PdfPoint =
        PdfPoint(x0 + (x1 - x0) * t, y0 + (y1 - y0) * t)

    /**
     * True only when both lists have the same length and each pair of points at the same index
     * lies within tol.
     */
    fun pathsBitmapEqual(a: List<PdfPoint>, b: List<PdfPoint>, tol: Float = 1e-3f): Boolean {
        if (a.size != b.size) return false
        for (i in a.indices) {
            if (hypot((a[i].x - b[i].x).toDouble(), (a[i].y - b[i].y).toDouble()).toFloat() > tol) return false
        }
        return true
    }
}
