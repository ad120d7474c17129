/*
 * Adds an italic span to a nullable Spannable, which is returned for chaining.
 */
package com.zoho.salesiqembed.ktx

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.style.StyleSpan

internal fun Spannable?.addItalicSpan(start:Int = 0, end: Int? = this?.length) = apply {
    // If end is null, it becomes start, so the span is empty; a null receiver does nothing.
    this?.setSpan(StyleSpan(Typeface.ITALIC), start, end ?: start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
