package com.zoho.notebook.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

/**
 * Single-line custom-font text view that ends in an ellipsis when the text doesn't fit.
 */
class EllipsizeEndTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : CustomTextView(context, attrs, defStyleAttr) {

    init {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }
}
