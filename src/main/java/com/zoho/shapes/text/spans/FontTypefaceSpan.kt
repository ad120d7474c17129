/*
 * Sets a given Typeface on the paint for both drawing and measuring, rather than resolving one
 * from the family name, and simulates any style bits the old typeface had but the new one lacks.
 */
package com.zoho.shapes.text.spans

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class FontTypefaceSpan(family: String, newtype: Typeface) : TypefaceSpan(family) {
    val newType: Typeface

    init {
        newType = newtype
    }

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }

    private fun applyCustomTypeFace(paint: Paint?, tf: Typeface?) {
        val oldStyle: Int
        val old = paint?.typeface
        oldStyle = old?.getStyle() ?: 0
        // Style bits present in the old typeface but missing from the new one, for example old
        // BOLD_ITALIC over a plain face leaves both bold and italic to simulate.
        val fake = oldStyle and tf!!.getStyle().inv()
        if ((fake and Typeface.BOLD) != 0) {
            paint?.isFakeBoldText = true
        }
        if ((fake and Typeface.ITALIC) != 0) {
            paint?.textSkewX = -0.25f
        }
        paint?.setTypeface(tf)
    }
}
