/*
 * Closed set of user-interface events; the singleton objects carry no data, while the data classes
 * carry a pen or marker size, an image with its file name, or a color with its target.
 */
package com.zoho.whiteboardeditor.api

import android.graphics.Bitmap

sealed class UIActions {

    object None : UIActions()

    object Undo : UIActions()
    object Redo : UIActions()

    //Insert keypad
    object Insert : UIActions()
    object Format : UIActions()

    object DismissBottomSheet : UIActions()

    //Scribble keypad
    data class ScribblePen(val size: Float) : UIActions()
    data class ScribbleMarker(val size: Float) : UIActions()
    object ScribbleClose : UIActions()

    data class InsertImage(val bitmap: Bitmap, val fileName: String) : UIActions()

    // color picker action
    data class ApplyCustomColor(val color: Int, val colorPicker: ColorPicker) : UIActions()

}
