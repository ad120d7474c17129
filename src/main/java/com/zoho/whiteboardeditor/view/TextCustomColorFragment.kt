/*
 * Lets the user pick a custom text color: it previews picked colors on the selection, commits the
 * color on apply, and fills the picker from the selected text's first run. Preview and sync look
 * only at the first selected object, and only when it has a shape with a text body. Selection sync
 * runs only while this fragment is the current navigation destination.
 */
package com.zoho.whiteboardeditor.view

import androidx.navigation.fragment.findNavController

import com.zoho.notebook.Whiteboard.R
import com.zoho.shapes.util.PaintUtil
import com.zoho.whiteboardeditor.model.WhiteBoardActionType
import com.zoho.whiteboardeditor.util.ShapeSelectionUiModel

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class TextCustomColorFragment : BaseCustomColorPickerFragment() {

    /**
     * Commits the chosen color through the view model, unlike the preview sent by
     * onFakeUpdateColor.
     */
    override fun onApplyButtonClick(colorInt: Int) {
        editorViewModel.performAction(
            WhiteBoardActionType.EditActionType.TextEditAction.UpdateCustomFontColor(
                colorInt
            )
        )
    }

    override fun onFakeUpdateColor(colorInt: Int) {
        // No preview is sent when nothing is selected or the first selected object has no text
        // body.
        if(shapeSelectionUiModel.shapeObjects.isNotEmpty()){
            val shapeObject = shapeSelectionUiModel.shapeObjects.values.first()
            if (shapeObject.hasShape()&&shapeObject.shape.hasTextBody())
                editorViewModel.performAction(WhiteBoardActionType.EditActionType.FakeUpdateAction.TextColorFakeUpdate(colorInt))
        }
    }

    override fun onShapeSelectionChanged(shapeSelectionUiModel: ShapeSelectionUiModel) {
        findNavController().currentDestination?.let {
            // Without this check, selection updates could navigate up or refill the picker after
            // the user has moved to another screen.
            if (it.id == R.id.textCustomColorFragment) {
                if(shapeSelectionUiModel.shapeObjects.isNotEmpty()) {
                    val shapeObject = shapeSelectionUiModel.shapeObjects.values.first()
                    if (shapeObject.hasShape() && shapeObject.shape.hasTextBody()) {
                        val textBody = shapeObject.shape.textBody
                        if (textBody.parasList.isEmpty())
                            // A text body with no paragraphs has no color to show, so the picker
                            // is closed.
                            findNavController().navigateUp()
                        else if (textBody.parasList[0].portionsList.isNotEmpty() && textBody.parasList[0].portionsList[0].props.hasFill() && textBody.parasList[0].portionsList[0].props.fill.hasSolid()) {
                            // Show the first portion's solid fill as 0-255 RGB components
                            val colorHsb = textBody.parasList[0].portionsList[0].props.fill.solid.color.hsb
                            PaintUtil.HSVtoRGB(
                                colorHsb.hue,
                                colorHsb.saturation,
                                colorHsb.brightness
                            ).run {
                                val rgbArray = ArrayList<Int>(size)
                                for (value in indices) {
                                    // toInt truncates, so a component of 0.5 becomes 127 rather
                                    // than 128.
                                    rgbArray.add((this[value] * 255).toInt())
                                }
                                populateUiData(
                                    rgbArray
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
