package com.zoho.salesiqembed.ktx

import android.content.res.Resources
import android.util.TypedValue

@JvmInline
internal value class Sp(private val value: Number) {

    /**
     * Value is in sp, so it scales with the system font size, not only screen density.
     */
    val floatPx get() = toPx(value)
    val intPx get() = (toPx(value) + 0.5f).toInt()

    /**
     * Uses system display metrics, so it ignores any per-context density or font-scale override.
     */
    private fun toPx(number: Number): Float {
        val floatNum = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            number.toFloat(),
            Resources.getSystem().displayMetrics
        )
        //intPx adds 0.5 so that truncating to int rounds to the nearest pixel.
        return floatNum
    }

}
