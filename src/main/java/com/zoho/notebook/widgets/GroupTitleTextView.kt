package com.zoho.notebook.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * Title field of a note group card. A rename started from the group's more options selects the
 * whole title.
 */
class GroupTitleTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : NonAdapterTitleTextView(context, attrs, defStyleAttr) {

    private var hasMoreOptionChoose = false

    fun setHasMoreOptionChoose(hasMoreOptionChoose: Boolean) {
        this.hasMoreOptionChoose = hasMoreOptionChoose
    }

    override fun onclick() {
        super.onclick()
        if (hasMoreOptionChoose) selectAll()
    }
}
