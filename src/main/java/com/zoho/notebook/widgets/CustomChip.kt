/*
 * Reads the customFont value through the CustomEditText styleable, as the button does, and applies
 * the typeface FontUtil resolves to a Material chip. Chips built in code, or given an empty value,
 * keep the chipStyle typeface.
 */
package com.zoho.notebook.widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.Chip
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.FontUtil

/**
 * Chip that applies the font asset named by its customFont attribute.
 */
class CustomChip @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = com.google.android.material.R.attr.chipStyle
) : Chip(context, attrs, defStyleAttr) {

    init {
        if (attrs != null) {
            // Recycled before the font is resolved, since a recycled styled-attribute array must
            // not be read again.
            val a = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText)
            val font = a.getString(R.styleable.CustomEditText_customFont)
            a.recycle()
            if (!font.isNullOrEmpty()) {
                typeface = FontUtil.fontUtil.getFont(context, font)
            }
        }
    }
}
