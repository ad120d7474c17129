package com.zoho.shapes.editor

import android.content.Context
import android.widget.FrameLayout

/**
 * Top-most container of [EditableArea] holding the [HighlightView]s drawn for animation paths.
 */
class HighLightContainer(context: Context) : FrameLayout(context) {
    init {
        clipChildren = false
        clipToPadding = false
    }
}
