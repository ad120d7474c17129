package com.zoho.notebook.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * The sketch colour circle, used by the note colour layouts.
 */
class CircularView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    com.zoho.notebook.handdraw.CircularView(context, attrs, defStyle)
