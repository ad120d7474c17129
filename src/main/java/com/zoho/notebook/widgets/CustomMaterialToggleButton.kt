/*
 * Turns checking on at construction, so every instance of this Material button can hold a checked
 * state inside a toggle group without a layout attribute.
 */
package com.zoho.notebook.widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/**
 * Checkable button of a toggle group.
 */
class CustomMaterialToggleButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    init {
        isCheckable = true
    }
}
