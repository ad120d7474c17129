/*
 * Plain data holder describing one editable text field to build into a parent LinearLayout; by
 * default it is single-line, with no close option, a grey hint and black text.
 */
package com.zoho.notebook.fragments

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.LinearLayout

data class EditTextSupport(
    var tag: Any? = null,
    var hint: String? = null,
    var text: String? = null,
    var parentView: LinearLayout? = null,
    var isSingleLine: Boolean = true,
    var isNeedCloseOption : Boolean = false,
    var hintColor: Int = Color.GRAY,
    var textColor: Int = Color.BLACK,
    var backgroundDrawable: Drawable? = null
)
