package com.zoho.notebook.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * The app's text view with the customFont attribute; the same as the core one.
 */
open class CustomTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : com.zoho.notebook.nb_core.widgets.CustomTextView(context, attrs, defStyleAttr)
