/*
 * Immutable snapshot of editor UI flags; every field defaults to false or ColorPicker.NONE, so
 * UIState() means nothing is enabled or launched.
 */
package com.zoho.whiteboardeditor.api

data class UIState(

    val isFormatEnabled: Boolean = false,

    //Undo
    val isUndoEnabled: Boolean = false,

    //Redo
    val isRedoEnabled: Boolean = false,

    val launchCamera: Boolean = false,

    val launchColorPicker: ColorPicker = ColorPicker.NONE,

    val downloadUI: Boolean = false,

    val isMultiSelectMode: Boolean = false
)
