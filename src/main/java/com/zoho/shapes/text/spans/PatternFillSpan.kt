/*
 * Paints text with another Paint's shader, colour and colour filter, forcing fill style with
 * dithering and anti-aliasing; it changes appearance only, not text metrics.
 */
package com.zoho.shapes.text.spans

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class PatternFillSpan(val paint: Paint) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.shader = paint.shader
        textPaint.color = paint.color
        textPaint.colorFilter = paint.colorFilter
        textPaint.style = Paint.Style.FILL
        textPaint.isDither = true
        textPaint.isAntiAlias = true
    }
}
