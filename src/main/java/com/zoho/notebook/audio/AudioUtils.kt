/*
 * Produces a fixed list of bar heights for drawing an audio waveform across a given pixel width.
 * Eight height tables are scaled into 0–1 patterns. The middle bars are read from these patterns
 * in an order chosen from five orderings by a random generator seeded with the width. The first
 * and last nine bars take fixed ramp values instead, so the same width always gives the same list.
 */
package com.zoho.notebook.audio

import kotlin.math.ceil
import kotlin.math.max
import kotlin.random.Random

object AudioUtils {
    @JvmField val MAX_BAR_HEIGHT_WEB = 50f
    @JvmField val EDGE_RAMP = floatArrayOf(0.12f, 0.14f, 0.18f, 0.35f, 0.16f, 0.20f, 0.35f, 0.18f, 0.30f)
    @JvmField val BAR_GAP = 9.25f

    private val WAVE_ARRAY_1 = floatArrayOf(7.21f, 7.21f, 15.32f, 31.54f, 64.00f, 31.54f, 15.32f, 31.54f, 47.85f, 6.00f, 15.32f, 34.72f, 37.42f, 29.24f, 29.24f, 63.42f)
    private val WAVE_ARRAY_2 = floatArrayOf(6.00f, 6.00f, 11.99f, 10.04f, 14.78f, 22.38f, 34.02f, 41.19f, 64.00f, 64.00f, 64.00f, 41.14f, 34.02f, 41.19f, 30.79f, 16.19f)
    private val WAVE_ARRAY_3 = floatArrayOf(10.00f, 6.00f, 16.99f, 7.99f, 20.99f, 26.99f, 36.99f, 51.99f, 64.00f, 51.99f, 32.00f, 32.00f, 23.99f, 23.99f, 23.99f, 36.99f)
    private val WAVE_ARRAY_4 = floatArrayOf(64.00f, 64.00f, 45.40f, 30.33f, 43.12f, 52.38f, 37.27f, 25.70f, 25.70f, 14.10f, 23.38f, 29.18f, 32.66f, 17.60f, 14.12f, 6.00f)
    private val WAVE_ARRAY_5 = floatArrayOf(6.00f, 10.04f, 16.99f, 19.99f, 32.66f, 29.18f, 25.70f, 16.79f, 25.70f, 25.70f, 37.27f, 52.38f, 43.12f, 30.33f, 45.40f, 64.00f)
    private val WAVE_ARRAY_6 = floatArrayOf(51.99f, 36.99f, 23.99f, 23.99f, 23.99f, 32.00f, 32.00f, 51.99f, 64.00f, 51.99f, 36.99f, 26.99f, 20.99f, 7.99f, 16.99f, 6.00f)
    private val WAVE_ARRAY_7 = floatArrayOf(10.04f, 14.12f, 30.79f, 41.19f, 34.02f, 40.11f, 64.00f, 41.19f, 64.00f, 41.19f, 34.02f, 22.38f, 16.19f, 12.00f, 14.78f, 6.00f)
    private val WAVE_ARRAY_8 = floatArrayOf(25.30f, 53.80f, 25.30f, 64.00f, 25.30f, 32.20f, 29.90f, 6.00f, 40.70f, 27.20f, 13.70f, 27.20f, 54.20f, 27.20f, 13.70f, 6.99f)

    private val PATTERNS = listOf(
        toPattern(WAVE_ARRAY_1), toPattern(WAVE_ARRAY_2),
        toPattern(WAVE_ARRAY_3), toPattern(WAVE_ARRAY_4),
        toPattern(WAVE_ARRAY_5), toPattern(WAVE_ARRAY_6),
        toPattern(WAVE_ARRAY_7), toPattern(WAVE_ARRAY_8)
    )

    private val PROBABILITY_ORDERINGS = arrayOf(
        intArrayOf(0, 1, 2, 3, 4), intArrayOf(1, 3, 0, 4, 2),
        intArrayOf(0, 2, 4, 1, 3), intArrayOf(2, 3, 4, 1, 0),
        intArrayOf(4, 2, 0, 3, 1)
    )
    private const val NUM_ARRAYS_IN_PROBABILITY = 5

    /**
     * Divides every height by the table's largest value, so each shown table peaks at exactly 1.0.
     * The 1f fallback applies only to an empty array.
     */
    private fun toPattern(heights: FloatArray): FloatArray {
        val max = heights.maxOrNull() ?: 1f
        return FloatArray(heights.size) { heights[it] / max }
    }

    @JvmStatic
    fun getWaveForWidth(widthPx: Int): List<Float> {
        // One bar per BAR_GAP pixels, rounded up. For example, 100 px gives 100 / 9.25 = 10.81,
        // which becomes 11 bars. A width of zero or less still yields one bar.
        val numBars = max(1, ceil(widthPx / BAR_GAP).toInt())
        val rampSize = EDGE_RAMP.size
        // Seeding with the width makes the pattern sequence repeat exactly for a given width.
        val rng = Random(widthPx)

        var currentPattern = FloatArray(0)
        var patternIdx = 0
        var currentOrdering = 0
        // A value of -1 means no ordering has been picked yet.
        var patIdx = -1

        fun nextFromPattern(): Float {
            // The starting pattern is empty, so the first call always loads a pattern.
            if (patternIdx >= currentPattern.size) {
                // A new random ordering is drawn at the start, and again after all five entries of
                // the current ordering have been used.
                if (patIdx < 0 || currentOrdering >= NUM_ARRAYS_IN_PROBABILITY) {
                    patIdx = rng.nextInt(PROBABILITY_ORDERINGS.size)
                    currentOrdering = 0
                }
                val pattIdx = PROBABILITY_ORDERINGS[patIdx][currentOrdering]
                currentPattern = PATTERNS[pattIdx]
                currentOrdering++
                patternIdx = 0
            }
            return currentPattern[patternIdx++]
        }

        val result = ArrayList<Float>(numBars)
        for (i in 0 until numBars) {
            val amp = when {
                i < rampSize -> EDGE_RAMP[i]
                // Mirrors the ramp at the right edge. The last bar, i = numBars - 1, takes
                // EDGE_RAMP[0]. With fewer than 18 bars, the left-ramp branch wins for the
                // overlapping indices.
                i >= numBars - rampSize -> EDGE_RAMP[numBars - 1 - i]
                else -> nextFromPattern()
            }
            result.add(amp)
        }
        return result
    }
}
