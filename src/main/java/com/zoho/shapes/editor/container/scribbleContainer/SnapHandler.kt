/*
 * Snaps a touch point to the nearest corner grid line on each axis when that line lies within
 * snapVolume, and reports how the touch extends that line's span. Both axes go through
 * nearestGrid, which picks the closer of the floor and ceiling keys in a TreeMap. snapTouchPair
 * then sets hAllowance and vAllowance on every call. It sets hSnapIndex and vSnapIndex only for
 * axes that snapped.
 */
package com.zoho.shapes.editor.container.scribbleContainer

import com.zoho.shapes.editor.GridLines
import java.util.TreeMap
import kotlin.math.abs

class SnapHandler(
    internal var gridLines: GridLines = GridLines(),
    private val snapVolume: Float
) {
    /**
     * Says where the touch fell against a snapped line's span: before its start, past its end, or
     * inside it.
     */
    enum class NearerSnapIndex {
        LOW_INDEX,
        HIGH_INDEX,
        INTERMEDIATE_INDEX
    }

    /**
     * These are lateinit and are assigned only when a line snaps, so reading one before any snap
     * throws.
     */
    internal lateinit var hSnapIndex: NearerSnapIndex
    internal lateinit var vSnapIndex: NearerSnapIndex

    /**
     * This is the signed gap from touch to snapped key, or 0 with no snap; for example, key 100
     * and x 96 give 4.
     */
    internal var hAllowance: Float = 0f
    internal var vAllowance: Float = 0f

    /*
    * merges the snapped line's range with the touch range (lowest start, highest end)*/
    private fun modifiedRange(
        it: Pair<Float, Float>,
        touchRange: Pair<Float, Float>
    ) = Pair(Math.min(it.first, touchRange.first), Math.max(it.second, touchRange.second))


    /**
     * For keys 10 and 20 and offset 14, the gaps are 6 and 4, so 10 wins, and it is kept because 4
     * <= snapVolume.
     */
    private fun nearestGrid(
        offset: Float,
        treeMap: TreeMap<Float, Pair<Float, Float>>,
        snapVolume: Float = this.snapVolume
    ): MutableMap.MutableEntry<Float, Pair<Float, Float>>? {

        val upperNearest = treeMap.ceilingEntry(offset)
        val lowerNearest = treeMap.floorEntry(offset)

        return when {
            // On an empty map both sides are null and it!! throws, so callers check isEmpty first.
            upperNearest == null || lowerNearest == null -> {
                when (upperNearest) {
                    null -> lowerNearest
                    else -> upperNearest
                }
            }
            // A tie picks the lower key.
            upperNearest.key - offset < offset -
                    lowerNearest.key -> upperNearest
            else -> lowerNearest
        }.let {

            if (abs(offset - it!!.key) <= snapVolume) {
                it
            } else {
                null
            }

        }
    }

    /**
     * The result is the snapped (x, y), plus two lists holding at most one (key, merged span)
     * entry each: first the horizontal line, then the vertical.
     */
    fun snapTouchPair(
        x: Float,
        y: Float
    )
            : Pair<Pair<Float, Float>, Pair<ArrayList<Pair<Float, Pair<Float, Float>>?>, ArrayList<Pair<Float, Pair<Float, Float>>?>>> {
        // Horizontal corner lines are keyed by y, so they snap y.
        val vLine = if (gridLines.cornerHLines.isEmpty()) null else {
            nearestGrid(y, gridLines.cornerHLines)
        }
        val hLine = if (gridLines.cornerVLines.isEmpty()) null else nearestGrid(
            x,
            gridLines.cornerVLines
        )
        val arrayList = arrayListOf<Pair<Float, Pair<Float, Float>>?>()
        val arrayListV = arrayListOf<Pair<Float, Pair<Float, Float>>?>()
        val snappedX = hLine?.let {
            hAllowance = it.key - x

            it.key//todo change usage of establishConnection x to findNearestPointWithAllowance value
        } ?: x
            .also {
                hAllowance = 0f
            }

        val snappedY = vLine?.let {
            vAllowance = it.key - y
            it.key//todo change usage of establishConnection y to findNearestPointWithAllowance value
        } ?: y.also {
            vAllowance = 0f
        }

        // A span of (10, 50) with y 5 merges to (5, 50), giving LOW_INDEX; y 60 gives HIGH_INDEX;
        // y 30 leaves the span unchanged, giving INTERMEDIATE_INDEX.
        hLine?.run {
            val touchRange = modifiedRange((this.value), Pair(y, y))
            if (touchRange.first == this.value.first && touchRange.second == this.value.second) {
                vSnapIndex =  NearerSnapIndex.INTERMEDIATE_INDEX
            } else if (touchRange.first < this.value.first) {
                vSnapIndex =  NearerSnapIndex.LOW_INDEX
            } else {
                vSnapIndex =  NearerSnapIndex.HIGH_INDEX
            }

            arrayList.add(this.key to touchRange)
        }
        vLine?.run {
            val touchRange = modifiedRange(this.value, Pair(x, x))
            if (touchRange.first == this.value.first && touchRange.second == this.value.second) {
                hSnapIndex =  NearerSnapIndex.INTERMEDIATE_INDEX
            } else if (touchRange.first < this.value.first) {
                hSnapIndex =  NearerSnapIndex.LOW_INDEX
            } else {
                hSnapIndex =  NearerSnapIndex.HIGH_INDEX
            }

            arrayListV.add(this.key to touchRange)
        }
        return Pair(snappedX, snappedY) to Pair(arrayListV, arrayList)
    }
}
