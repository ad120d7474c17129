package com.zoho.shapes.editor

import java.util.TreeMap

/**
 * Class which handles features for Magnetic lines
 */
class GridLines {
    /**
     * Each map is keyed by line offset and holds the min and max extent along the other axis; a
     * TreeMap keeps offsets sorted.
     */
    val cornerHLines = Line()
    val centerHLines = Line()
    val cornerVLines = Line()
    val centerVLines = Line()

    /**
     * Add Magentic Lines for a Shape with Coordinates
     *
     * @param left Left Position of Shape
     * @param top Top Position of Shape
     * @param width Width of Shape
     * @param height Height of Shape
     */
    internal fun add(left: Float, top: Float, width: Float, height: Float) {
        // Each shape adds three horizontal lines (top, middle, bottom), with corners and centers
        // kept in separate maps.
        cornerHLines.add(top, left, left + width)
        centerHLines.add(top + height / 2, left, left + width)
        cornerHLines.add(top + height, left, left + width)
        cornerVLines.add(left, top, top + height)
        centerVLines.add(left + width / 2, top, top + height)
        cornerVLines.add(left + width, top, top + height)
    }

    /**
     * Adds all Grid lines in Given Grid Lines
     *
     * @param gridLines Grid Lines of a Shape
     */
    fun addAll(gridLines: GridLines) {
        // Merges through Line.add, so an offset already present widens its extent instead of being
        // replaced.
        gridLines.cornerHLines.entries.forEach {
            cornerHLines.add(it.key, it.value.first, it.value.second)
        }
        gridLines.centerHLines.entries.forEach {
            centerHLines.add(it.key, it.value.first, it.value.second)
        }
        gridLines.cornerVLines.entries.forEach {
            cornerVLines.add(it.key, it.value.first, it.value.second)
        }
        gridLines.centerVLines.entries.forEach {
            centerVLines.add(it.key, it.value.first, it.value.second)
        }
    }

    /**
     * Clear all Magnetic Lines
     */
    fun clearAllLines() {
        cornerHLines.clear()
        centerHLines.clear()
        cornerVLines.clear()
        centerVLines.clear()
    }

    /**
     * Add Magnetic Lines for Slides
     *
     * @param slideWidth Width of Slide
     * @param slideHeight Height of Slide
     */
    internal fun add(slideWidth: Float, slideHeight: Float) {
        // This must run before the slide edges are added below, so each center line is the
        // midpoint between an existing corner line and the far slide edge. For example, a top of
        // 100 on a slide 600 high gives 350.
        cornerHLines.keys.forEach {
            centerHLines.add((it + slideHeight) / 2, 0f, 0f)
        }
        cornerVLines.keys.forEach {
            centerVLines.add((it + slideWidth) / 2, 0f, 0f)
        }
        // The far slide edge is stored as a zero-length extent at its own coordinate.
        cornerHLines.add(slideHeight, slideWidth, slideWidth)
        cornerVLines.add(slideWidth, slideHeight, slideHeight)
    }

    /**
     * Class representing anchor Points od Grid Lines
     *
     */
    class Line : TreeMap<Float, Pair<Float, Float>>() {
        /**
         * Add Anchor point of Magnetic Line
         *
         * @param offSet Position of Line
         * @param minVertex Min Range of Line
         * @param maxVertex Max range of Line
         */
        fun add(offSet: Float, minVertex: Float, maxVertex: Float) {
            // A duplicate offset keeps the union of both ranges. For example, (2,5) merged with
            // (4,9) gives (2,9).
            if (!containsKey(offSet)) {
                put(offSet, Pair(minVertex, maxVertex))
            } else {
                val min = getValue(offSet).first
                val max = getValue(offSet).second
                val minV = if (min > minVertex) minVertex else min
                val maxV = if (max < maxVertex) maxVertex else max
                put(offSet, Pair(minV, maxV))
            }
        }
    }
}
