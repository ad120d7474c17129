/*
 * Nullable styling options for an editable text field, defaulting to single-line, no close option,
 * grey hint and black text.
 */
package com.zoho.notebook.fragments

import android.graphics.Color
import android.graphics.drawable.Drawable

data class EditTextSupportAttributes(
    var isSingleLine: Boolean? = true,
    var isNeedCloseOption: Boolean? = false ,
    var hintColor: Int? = Color.GRAY,
    var textColor: Int? = Color.BLACK,
    var backgroundDrawable: Drawable? = null
)
