package com.zoho.notebook.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class ZCustomRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr)
