/*
 * Callbacks for focus changes, taps, compound drawable touches and keyboard hiding;
 * ContactEditText raises the drawable and keyboard ones and tags the touched side with
 * DrawablePosition.
 */
package com.zoho.notebook.contactcard.interfaces

import androidx.appcompat.widget.AppCompatEditText

interface ContactEditTextListener {

    fun onFocused(focused: Boolean, tag: Any)

    fun onClick(tag: Any)

    fun onDrawableClick(drawablePosition: DrawablePosition, editText: AppCompatEditText)

    fun onHideKeyboard()

    //Drawables Orientation Enum
    enum class DrawablePosition {
        TOP, BOTTOM, LEFT, RIGHT
    }
}
