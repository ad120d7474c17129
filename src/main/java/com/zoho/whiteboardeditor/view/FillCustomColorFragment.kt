/*
 * Custom fill colour picker screen. The apply button sends a fill colour update for the selection.
 * While a colour is being picked, a preview update is sent if the first selected shape has a solid
 * fill. When the selection changes, the picker is refilled from that shape's colour, or the screen
 * is left.
 */
package com.zoho.whiteboardeditor.view

import Show.Fields.FillField.FillType

import androidx.navigation.fragment.findNavController

import com.zoho.notebook.Whiteboard.R
import com.zoho.shapes.util.PaintUtil
import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.whiteboardeditor.model.WhiteBoardActionType.EditActionType
import com.zoho.whiteboardeditor.model.WhiteBoardActionType.EditActionType.FakeUpdateAction
import com.zoho.whiteboardeditor.util.ShapeSelectionUiModel

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class FillCustomColorFragment : BaseCustomColorPickerFragment() {
    override fun onApplyButtonClick(color: Int) {
        editorViewModel.performAction(EditActionType.UpdateFillColor(color))
    }

    override fun onFakeUpdateColor(color: Int) {
        // No preview is sent for an empty selection or for shapes with different fill types. Only
        // the first shape in the selection map is checked.
        if (shapeSelectionUiModel.shapeObjects.isNotEmpty() && shapeSelectionUiModel.isFillTypeSame) {
            val shapeObjects = shapeSelectionUiModel.shapeObjects
            val shape = shapeObjects.values.toTypedArray()[0]
            if (shape.hasShape()) {
                val props = ShapeObjectUtil.getShapeProps(shape)
                // A shape with no fills gets no live preview.
                val fill = props.fillsList.firstOrNull()
                if (fill?.type == FillType.SOLID) {
                    editorViewModel.performAction(FakeUpdateAction.ShapeFillFakeUpdate(color))
                }
            }
        }
    }

    override fun onShapeSelectionChanged(shapeSelectionUiModel: ShapeSelectionUiModel) {
        // Acts only while this fragment is the current navigation destination, so selection events
        // arriving after it has been left are ignored. An empty selection changes nothing.
        if (findNavController().currentDestination != null
                && findNavController().currentDestination!!.id == R.id.fillCustomColorFragment) {
            if (shapeSelectionUiModel.shapeObjects.isNotEmpty()) {
                if (!shapeSelectionUiModel.isFillTypeSame) {
                    // Shapes with mixed fill types have no single colour to edit, so the screen is
                    // closed.
                    findNavController().navigateUp()
                } else {
                    val shapeObjects = shapeSelectionUiModel.shapeObjects.values
                    val props = ShapeObjectUtil.getShapeProps(shapeObjects.toTypedArray()[0])
                    if (props != null && props.fillsList.isNotEmpty() && props.fillsList[0].type == FillType.SOLID) {
                        val hsb = props.fillsList[0].solid.color.hsb
                        val rgb = PaintUtil.HSVtoRGB(hsb.hue, hsb.saturation, hsb.brightness)
                        // The stored HSB colour is converted to RGB fractions, then each is
                        // multiplied by 255 and truncated; for example, 0.5 becomes 127.
                        val colorList = rgb.map { c: Float -> (c * 255f).toInt() }
                        populateUiData(colorList.toMutableList())
                    } else {
                        // A first fill that is missing or not solid has no colour to show here, so
                        // the screen is closed.
                        findNavController().navigateUp()
                    }
                }
            }
        }
    }
}
