/*
 * An AppCompatImageView with no added behaviour; its overloaded constructors let layouts and code
 * create it.
 */
package com.zoho.notebook.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class SizeAwareImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)
