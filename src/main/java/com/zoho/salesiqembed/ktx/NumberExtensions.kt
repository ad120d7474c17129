package com.zoho.salesiqembed.ktx

import android.content.res.Resources
import android.util.TypedValue

/**
 * Wraps this number as a [Dp] value.
 */
public val Number.dp: Dp get() = Dp(this)

/**
 * Wraps this number as an [Sp] value.
 */
internal val Number.sp: Sp get() = Sp(this)

/**
 * Converts dp to px as an integer. Prefer this over [dpToPxFloat] if the value will be used in a
 * view layout.
 */
public fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Converts dp to px as a float for non-view consumers that can operate on float pixel values (e.g.,
 * Paints).
 */
public fun Int.dpToPxFloat(): Float = this * Resources.getSystem().displayMetrics.density

/**
 * Converts dp to px as an integer. Prefer this over [dpToPxFloat] if the value will be used in a
 * view layout.
 */
public fun Float.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Converts dp to px as a float for non-view consumers that can operate on float pixel values (e.g.,
 * Paints).
 */
public fun Float.dpToPxFloat(): Float = this * Resources.getSystem().displayMetrics.density

/**
 * Converts sp to px as an integer. Avoid using this in non-view contexts (e.g., Paint).
 */
public fun Int.toSp(): Int = TypedValue
    .applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        toFloat(),
        Resources.getSystem().displayMetrics,
    )
    .toInt()

/**
 * Converts sp to px as a float for non-view consumers (e.g., Paint).
 */
public fun Int.toSpFloat(): Float = TypedValue
    .applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        toFloat(),
        Resources.getSystem().displayMetrics,
    )

/**
 * Converts sp to px as an integer. Avoid using this in non-view contexts (e.g., Paint).
 */
public fun Float.toSp(): Int = TypedValue
    .applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        Resources.getSystem().displayMetrics,
    )
    .toInt()

/**
 * Converts sp to px as a float for non-view consumers (e.g., Paint).
 */
public fun Float.toSpFloat(): Float = TypedValue
    .applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        Resources.getSystem().displayMetrics,
    )

fun Number?.isGreaterThan(value: Number): Boolean = this != null && toDouble() > value.toDouble()
