package com.zoho.notebook.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * Title field of a notebook or board card in a list; tapping it renames the item in place.
 */
class AdapterTitleTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : NonAdapterTitleTextView(context, attrs, defStyleAttr)
