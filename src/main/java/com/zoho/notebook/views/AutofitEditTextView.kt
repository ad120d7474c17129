/*
 * An edit text that adds nothing to CustomEditText and defaults to the platform edit text style.
 */
package com.zoho.notebook.views

import android.content.Context
import android.util.AttributeSet
import com.zoho.notebook.nb_core.widgets.CustomEditText

class AutofitEditTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : CustomEditText(context, attrs, defStyleAttr)
