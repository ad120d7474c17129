/*
 * Fill formatting panel for the selected shapes. When the selection changes, it sets the fill
 * switch and the custom colour entry from the first shape's fill. After layout, it rebuilds a
 * colour palette grid whose width depends on the container. Palette taps and switch clicks send
 * fill colour updates to the editor view model. The custom colour entry either asks the host to
 * open its own picker or navigates to the custom colour screen.
 */
package com.zoho.whiteboardeditor.view

import Show.Fields.FillField.FillType

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jallaro.whiteboardeditor.colorPalette.ColorPaletteUtil
import com.zoho.notebook.Whiteboard.R
import com.zoho.shapes.ColorProtos
import com.zoho.shapes.util.PaintUtil
import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.whiteboardeditor.api.ColorPicker
import com.zoho.whiteboardeditor.api.Whiteboard
import com.zoho.whiteboardeditor.colorPalette.ColorPaletteAdapter
import com.zoho.whiteboardeditor.model.WhiteBoardActionType.EditActionType
import com.zoho.whiteboardeditor.util.ShapeSelectionUiModel
import com.zoho.whiteboardeditor.util.canFillBeEnabled

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class FillFragment : BaseFormatFragment() {
    companion object Calculate {
        /**
         * number of columns for utilizing the maximum width of the container, at most 6.
         */
        fun calculateNnumberOfColums(
                contaier: ViewGroup, context: Context): Int {
            val singleColWidth: Float = context.resources.getDimension(R.dimen.color_palette_width)
            // For example, with a 100-pixel column, a 700-pixel container gives 7 and is capped at
            // 6, 250 gives 2, and 80 gives 0 and becomes 1.
            val maxColumns = (contaier.width / singleColWidth).toInt()
            // A container narrower than one column gives 0, which GridLayoutManager rejects, so at
            // least 1 is returned.
            return if (maxColumns >= 6) 6 else maxColumns.coerceAtLeast(1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? { // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fill, container, false)
    }

    override fun onShapeSelectionChanged(shapeSelectionUiModel: ShapeSelectionUiModel) {
        // An empty selection, or one without a shape, leaves every control in its previous state.
        if (shapeSelectionUiModel.shapeObjects.isNotEmpty() && shapeSelectionUiModel.hasShape) {
            val shapeObjects = shapeSelectionUiModel.shapeObjects
            val props = ShapeObjectUtil.getShapeProps(shapeObjects.values.first())
            val fillsList = props.fillsList

            /**
             * The fill is shown only when the first selected shape has a fill and all the
             * selected shapes share the same fill type.
             */
            val isVisible = !fillsList.isEmpty() && props.fillsList[0].type != FillType.NONE && shapeSelectionUiModel.isFillTypeSame
            // The switch shows whether a fill is visible. It can be toggled whenever
            // canFillBeEnabled holds, but the custom colour entry also needs a visible fill.
            requireView().findViewById<SwitchCompat>(R.id.fill_switch).isChecked = isVisible
            view?.findViewById<View>(R.id.fillCustomColor)?.isEnabled = shapeSelectionUiModel.canFillBeEnabled() && isVisible
            requireView().findViewById<SwitchCompat>(R.id.fill_switch).isEnabled = shapeSelectionUiModel.canFillBeEnabled()
            // When no fill is visible, the colour read here goes unused, because the selected
            // palette colour below falls back to white.
            val hsb = if (isVisible) props.fillsList[0].solid.color.hsb else ColorProtos.Color.HSBModel.getDefaultInstance()
            val rgb = PaintUtil.HSVtoRGB(hsb.hue, hsb.saturation, hsb.brightness)
            val colorList = rgb.map { c: Float -> (c * 255f).toInt() }
            val view: View = requireView()
            val recyclerView = view.findViewById<RecyclerView>(R.id.color_palette_recycler_view)
            // Posting defers the grid setup until after layout. Before that, the recycler view's
            // width is 0, so the column count would always be 1.
            view.post {
                val numberOfColums = calculateNnumberOfColums(recyclerView as ViewGroup, recyclerView.context)
                val colorPalletList = ColorPaletteUtil.constructUiColorList()
                // Each selection change replaces both the layout manager and the adapter, so no
                // palette state carries over.
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, numberOfColums)
                recyclerView.adapter = ColorPaletteAdapter {
                    // Tapping a palette entry applies its first three rgbList values as the fill
                    // colour.
                    editorViewModel.performAction(EditActionType.UpdateFillColor(Color.rgb(it.rgbList[0], it.rgbList[1], it.rgbList[2])))
                }
                val selectedItemColor = if (isVisible) Color.rgb(colorList[0], colorList[1], colorList[2]) else Color.WHITE
                (recyclerView.adapter as ColorPaletteAdapter).setColorsList(colorPalletList, selectedItemColor, ColorPaletteAdapter.Type.FILL, isVisible)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A click listener runs after the switch has toggled, so isChecked already holds the new
        // state.
        view.findViewById<SwitchCompat>(R.id.fill_switch).setOnClickListener {
            if (requireView().findViewById<SwitchCompat>(R.id.fill_switch).isChecked) {
                // Turning the fill on applies the last entry of the palette list. Turning it off
                // sends a fill update with white.
                val mostRecentlyUsedColor = ColorPaletteUtil.constructUiColorList().last()
                editorViewModel.performAction(EditActionType.UpdateFillColor(Color.rgb(mostRecentlyUsedColor.rgbList[0], mostRecentlyUsedColor.rgbList[1], mostRecentlyUsedColor.rgbList[2])))
            } else {
                editorViewModel.performAction(EditActionType.UpdateFillColor(Color.WHITE))
            }
        }
        view.findViewById<TextView>(R.id.fillCustomColor).setOnClickListener {
            // arguments must be set. A true customUI flag hands the picker to the host by setting
            // launchColorPicker on the shared UI state, which stays null if it was null.
            if (arguments!!.getBoolean("customUI", false)) {
                Whiteboard.uiState.value = Whiteboard.uiState.value?.copy(launchColorPicker = ColorPicker.FILL)
            } else {
                // Navigation runs only while shapeFormatFragment is the current destination. A tap
                // from elsewhere, or a second tap after navigation has moved on, does nothing.
                if (findNavController().currentDestination?.id == R.id.shapeFormatFragment) {
                    findNavController().navigate(R.id.action_formatFragment_to_fillCustomColorFragment, null)
                }
            }
        }
    }
}
