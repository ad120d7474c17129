/*
 * Picks a downscale divisor for a width×height image so that its scaled pixel count, divided by
 * 1024×1024, lands just above a target, then reports one size per divisor chosen. findRatios
 * starts a pass over integer divisors 1 to 10. Each pass runs through getClosestRequiredRatio,
 * which may fall back to calculateInBinarySearch. A pass that succeeds writes requiredRatio and
 * then calls the SizeCalculationListener, which stores the divisor in listOfRatio and either
 * delivers the sizes or starts a finer pass that adds steps of 1/10, 1/100 and so on. Both fields
 * are shared across passes, so requiredRatio must be set before each callback.
 */
package com.zoho.scanner.ratio

import com.zoho.scanner.utils.Log

class ImageSizeFilter(private val requiredFileSize: Float) {
    /**
     * Divisor chosen by the latest pass; the findRatios listener reads it right after each
     * onSizeFound.
     */
    private var requiredRatio = 0f
    /**
     * Holds one divisor per finished pass, in pass order; cleared when findRatios starts.
     */
    private var listOfRatio: ArrayList<Float> = ArrayList()
    /**
     * Divides both sides by ratio/dividingFactor plus previousRatio and returns the scaled
     * width×height divided by 1024×1024. For 4000×3000 with ratio 5, factor 1 and no previous
     * value, that is 800×600 = 480000, or about 0.46. For positive divisors a larger one gives a
     * smaller result, and the search relies on that.
     */
    private fun getSize(
        ratio: Float,
        dividingFactor: Int,
        previousRatio: Float?,
        size: Size
    ): Float {
        val widthScaling: Float = if (previousRatio != null) {
            (1f / dividingFactor) * ratio + previousRatio
        } else {
            (1f / dividingFactor) * ratio
        }
        return (size.width / widthScaling * (size.height / widthScaling)) / MB_CONVERSION_FACTOR
    }

    /**
     * Same measure for a divisor already built, as stored in requiredRatio.
     */
    private fun getSize(
        ratio: Float,
        size: Size
    ): Float {
        return (size.width / ratio * (size.height / ratio)) / MB_CONVERSION_FACTOR
    }

    /**
     * Binary search over index positions low..high for one whose size is in the isRequiredFileSize
     * band, where size falls as the index rises. When mid is too small it checks mid−1 and moves
     * highIndex down; when mid is too large it checks mid+1 and moves lowIndex up. Two early
     * returns leave without calling the listener, so no further pass or delivery follows.
     */
    private fun calculateInBinarySearch(
        low: Int,
        high: Int,
        dividingFactor: Int,
        previousRatio: Float?,
        size: Size,
        listener: SizeCalculationListener,
    ) {
        var lowIndex = low
        var highIndex = high
        var midIndex: Int
        val lowSize = getSize(lowIndex.toFloat(), dividingFactor, previousRatio, size)
        val highSize = getSize(highIndex.toFloat(), dividingFactor, previousRatio, size)
        // Stays 0 only when low is not below high, so the loop never runs.
        midIndex = 0
        while (lowIndex < highIndex) {
            midIndex = (lowIndex + highIndex) / 2
            val midSize = getSize(midIndex.toFloat(), dividingFactor, previousRatio, size)
            if (isRequiredFileSize(midSize)) {
                requiredRatio = getRequiredRatio(midIndex.toFloat(), dividingFactor, previousRatio)
                listener.onSizeFound(dividingFactor)
                return
            }
            // The size is below the target, so the divisor is too large and the answer lies at
            // lower indices.
            if (requiredFileSize > midSize) {
                // The ratio just below the middle one may give the required size
                if (midIndex > 1) {
                    val beforeMidSize =
                        getSize((midIndex - 1).toFloat(), dividingFactor, previousRatio, size)
                    if (isRequiredFileSize(beforeMidSize)) {
                        requiredRatio = getRequiredRatio(
                            (midIndex - 1).toFloat(),
                            dividingFactor,
                            previousRatio
                        )
                        listener.onSizeFound(dividingFactor)
                        return
                    }
                }
                if (midIndex < 0) {
                    return
                }
                if (isRequiredFileSize(getSize(midIndex.toFloat(), dividingFactor, previousRatio, size))) {
                    requiredRatio =
                        getRequiredRatio(midIndex.toFloat(), dividingFactor, previousRatio)
                    listener.onSizeFound(dividingFactor)
                    return
                }
                highIndex = midIndex
            } else {
                // Here the size is over the band; if the next index up is within it, keep
                // whichever of the two getClosestValue prefers.
                if (midIndex < high && (isRequiredFileSize(midSize) || isRequiredFileSize(
                        getSize(
                            (midIndex + 1).toFloat(),
                            dividingFactor,
                            previousRatio,
                            size
                        )
                    ))) {
                    midIndex = getClosestValue(
                        midIndex,
                        midIndex + 1,
                        dividingFactor,
                        previousRatio,
                        size
                    )
                    break
                } else if (midIndex > high - 1) {
                    return
                } else {
                    lowIndex = midIndex + 1
                    if (isRequiredFileSize(
                            getSize(
                                lowIndex.toFloat(),
                                dividingFactor,
                                previousRatio,
                                size
                            )
                        )
                    ) {
                        midIndex = lowIndex
                        break
                    }
                }
            }
        }
        // Reached on a break or when lowIndex meets highIndex; whatever midIndex holds then
        // becomes the divisor.
        requiredRatio = getRequiredRatio(midIndex.toFloat(), dividingFactor, previousRatio)
        listener.onSizeFound(dividingFactor)
    }

    /**
     * Tries the ends first. The lowest index, which gives the largest size, wins if it is at most
     * 0.2 over the target; the highest wins if it is in the 0.5 band; otherwise it searches
     * between them.
     */
    private fun getClosestRequiredRatio(
        low: Int,
        high: Int,
        dividingFactor: Int,
        previousScaling: Float? = null,
        size: Size,
        listener: SizeCalculationListener,
    ) {
        if (isFinalFileSize(getSize(low.toFloat(), dividingFactor, previousScaling, size))) {
            requiredRatio = getRequiredRatio(low.toFloat(), dividingFactor, previousScaling)
            listener.onSizeFound(dividingFactor)
        } else if (isRequiredFileSize(getSize(high.toFloat(), dividingFactor, previousScaling, size))) {
            requiredRatio = getRequiredRatio(high.toFloat(), dividingFactor, previousScaling)
            listener.onSizeFound(dividingFactor)
        } else {
            calculateInBinarySearch(low, high, dividingFactor, previousScaling, size, listener)
        }
    }

    /**
     * Returns the index whose size minus the target is lower. The difference is signed, so a size
     * below the target counts as closer; ties go to ratio1.
     */
    private fun getClosestValue(
        ratio1: Int,
        ratio2: Int,
        dividingFactor: Int,
        previousRatio: Float?,
        size: Size,
    ): Int {
        return if ((getSize(ratio1.toFloat(), dividingFactor, previousRatio,
                size) - requiredFileSize) <=
            (getSize(ratio2.toFloat(), dividingFactor, previousRatio,
                size) - requiredFileSize)
        ) {
            ratio1
        } else {
            ratio2
        }
    }

    /**
     * Returns the value whose size is strictly below both others; on any tie it falls back to
     * val3.
     */
    private fun getClosestValueOfThree(
        val1: Int,
        val2: Int,
        val3: Int,
        dividingFactor: Int,
        previousRatio: Float?,
        size: Size,
    ): Int {
        var closest: Int = val3
        val val1Size = getSize(val1.toFloat(), dividingFactor, previousRatio, size)
        val val2Size = getSize(val2.toFloat(), dividingFactor, previousRatio, size)
        val val3Size = getSize(val3.toFloat(), dividingFactor, previousRatio, size)
        if ((val1Size < val2Size) && (val1Size < val3Size)) {
            closest = val1
        } else if ((val2Size < val1Size) && (val2Size < val3Size)) {
            closest = val2
        }
        return closest
    }

    /**
     * Uses the same formula as getSize's scaling, so the stored divisor matches the one measured;
     * for example, index 1, factor 10 and previous 3 give 3.1.
     */
    private fun getRequiredRatio(
        midIndex: Float,
        dividingFactor: Int,
        previousScaling: Float?,
    ): Float {
        return if (previousScaling != null) {
            (1f / dividingFactor) * midIndex + previousScaling
        } else {
            (1f / dividingFactor) * midIndex
        }
    }

    /**
     * True whenever the size is at most 0.2 above the target, including any size below it.
     */
    private fun isFinalFileSize(memoryValue: Float): Boolean {
        return memoryValue <= requiredFileSize || (memoryValue > requiredFileSize && memoryValue <= requiredFileSize + 0.2f)
    }

    /**
     * True when the size is from the target up to 0.5 above it; sizes below the target fail.
     */
    private fun isRequiredFileSize(memoryValue: Float): Boolean {
        return memoryValue == requiredFileSize || (memoryValue > requiredFileSize && memoryValue <= requiredFileSize + 0.5f)
    }

    private fun log(message: String) {
        Log.d("FileSize", message)
    }

    /**
     * Runs the passes synchronously, each one nested in the previous callback. With 4000×3000 and
     * a target of 1.0, pass 1 finds divisor 3 (about 1.27), which is not within 0.2. Pass 2 then
     * starts from 3 with factor 10, and its low end of 3.1 gives about 1.19, which is final. The
     * listener then receives 1333×1000 and 1290×967.
     */
    fun findRatios(
        width: Int,
        height: Int,
        imageListener: ImageSizeFilterListener,
    ) {
        val size = Size(width, height)
        listOfRatio.clear()
        log("Initiating to find ratios...")
        getClosestRequiredRatio(
            1, 10, 1, size = size,
            listener = object : SizeCalculationListener {
                override fun onSizeFound(dividingFactor: Int) {
                    listOfRatio.add(requiredRatio)
                    log("Ratios found : ${listOfRatio.size}")
                    // Stops on a final size or after the pass with factor 10000, so at most five
                    // passes run.
                    if (isFinalFileSize(getSize(requiredRatio, size)) || dividingFactor > 1000) {
                        // Convert every found ratio into its available size
                        val uniqueRatios = ArrayList<Size>()
                        // Each size is truncated to Int, and duplicate sizes are kept.
                        listOfRatio.forEach { ratio ->
                            uniqueRatios.add(Size((width / ratio).toInt(), (height / ratio).toInt()))
                        }
                        log("Found ${uniqueRatios.size} ratio...")
                        imageListener.availableSizes(uniqueRatios)
                    } else {
                        // The next pass adds steps of 1/(factor×10) on top of the divisor just
                        // found and reuses this listener.
                        getClosestRequiredRatio(
                            1, 10, dividingFactor * 10, requiredRatio, size, listener =this)
                    }
                }
            })
    }

    /**
     * getSize divides the scaled pixel count by this value, 1048576.
     */
    companion object{const val MB_CONVERSION_FACTOR: Float = 1024.0f * 1024.0f}
}
