package com.zoho.salesiqembed.ktx

import android.content.res.Resources
import android.util.TypedValue

/**
 * An inline class that converts dp to corresponding pixel value supported in the device.
 *
 * @property [floatPx] Converts dp to corresponding pixel value (Float).
 * @property [intPx] Converts dp to corresponding pixel value (Int).
 *
 */
@JvmInline
value class Dp(private val value: Number) {

    /**
     * Truncates toward zero rather than rounding, so 1.5 dp at density 1.5 gives 2.25 px and
     * yields 2.
     */
    val intPx: Int
        get() = toPx().toInt()

    val floatPx: Float
        get() = toPx()

    /**
     * Uses the system display metrics, so the result follows the device density and ignores any
     * per-context configuration override.
     */
    private fun toPx(): Float =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value.toFloat(),
            Resources.getSystem().displayMetrics
        )

}
