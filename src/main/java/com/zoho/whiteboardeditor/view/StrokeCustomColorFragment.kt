/*
 * Custom color picker that edits the stroke color of the selected shapes. Picking a color sends a
 * preview through a fake-update action, and the apply button sends the real UpdateStrokeColor
 * action. On each selection change the picker is either dismissed or filled with the first shape's
 * stroke color as 0–255 RGB values.
 */
package com.zoho.whiteboardeditor.view

import androidx.navigation.fragment.findNavController
import com.zoho.notebook.Whiteboard.R
import com.zoho.shapes.ShapeObjectProtos
import com.zoho.shapes.util.PaintUtil
import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.whiteboardeditor.model.WhiteBoardActionType
import com.zoho.whiteboardeditor.util.ShapeSelectionUiModel
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class StrokeCustomColorFragment : BaseCustomColorPickerFragment() {
    override fun onFakeUpdateColor(color: Int) {
        // A preview is sent only when shapes are selected and all of them have a stroke. Otherwise
        // the picked color is ignored until it is applied.
        if (shapeSelectionUiModel.shapeObjects.isNotEmpty() && shapeSelectionUiModel.isStrokeSetForAllShapes) {
            val shapeObject: ShapeObjectProtos.ShapeObject = shapeSelectionUiModel.shapeObjects.values.toTypedArray()[0]
            editorViewModel.performAction(WhiteBoardActionType.EditActionType.FakeUpdateAction.StrokeColorFakeUpdate(color))
        }
    }

    override fun onApplyButtonClick(color: Int) {
        editorViewModel.performAction(WhiteBoardActionType.EditActionType.UpdateStrokeColor(color))
    }

    override fun onShapeSelectionChanged(shapeSelectionUiModel: ShapeSelectionUiModel) {
        // Selection updates are ignored unless this fragment is the current destination, so a
        // stale instance does not navigate or repaint.
        val currentDestinationId = findNavController().currentDestination?.id ?: return
        if (currentDestinationId == R.id.strokeCustomColorFragment) {
            if (shapeSelectionUiModel.shapeObjects.isNotEmpty()) {
                // Without a stroke on every shape there is no shared color to edit, so the picker
                // closes.
                if (!shapeSelectionUiModel.isStrokeSetForAllShapes) {
                    findNavController().navigateUp()
                    return
                }
                // Only the first selected shape's first stroke seeds the UI, and both are presumed
                // to exist here.
                val strokeList = ShapeObjectUtil.getShapeProps(
                    shapeSelectionUiModel.shapeObjects.values.toTypedArray()[0])!!.strokesList
                val hsb = strokeList[0].fill.solid.color.hsb
                val rgb = PaintUtil.HSVtoRGB(hsb.hue, hsb.saturation, hsb.brightness)
                val rgbList = mutableListOf<Int>()
                var index = 0
                while (index < rgb.size) {
                    // Each component is multiplied by 255 and truncated, so 0.5 becomes 127. The
                    // list keeps the order returned by HSVtoRGB.
                    rgbList.add((rgb[index] * 255).toInt())
                    index += 1
                }
                populateUiData(rgbList)
            }
        }
    }
}
