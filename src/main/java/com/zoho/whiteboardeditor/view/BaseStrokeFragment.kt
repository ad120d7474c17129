/*
 * Shows and edits the stroke (outline) of the selected whiteboard shapes. When the selection
 * changes, onShapeSelectionChanged reads the first shape's stroke and sets the switch, the width
 * picker, the outline previews and the color palette to match it. User input goes back to
 * editorViewModel as edit actions. Width changes are sent twice: at once as a fake width action
 * from the picker listener, and as UpdateStrokeWidth after the text has stayed unchanged for 600
 * ms. The text subscription is disposed before the controls are set and made again afterwards, so
 * values set by code are not sent back as edits.
 */
package com.zoho.whiteboardeditor.view

import Show.Fields

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding2.widget.RxTextView
import com.jallaro.whiteboardeditor.colorPalette.ColorPaletteUtil
import com.jallaro.whiteboardeditor.colorPalette.FillColorView
import com.zoho.notebook.Whiteboard.R
import com.zoho.shapes.ColorProtos
import com.zoho.shapes.StrokeProtos
import com.zoho.shapes.util.PaintUtil
import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.whiteboardeditor.api.ColorPicker
import com.zoho.whiteboardeditor.api.Whiteboard
import com.zoho.whiteboardeditor.colorPalette.ColorPaletteAdapter
import com.zoho.whiteboardeditor.model.WhiteBoardActionType.EditActionType.FakeUpdateAction.StorkeWidthFakeOpType
import com.zoho.whiteboardeditor.model.WhiteBoardActionType.EditActionType.UpdateStrokeColor
import com.zoho.whiteboardeditor.model.WhiteBoardActionType.EditActionType.UpdateStrokeFillType
import com.zoho.whiteboardeditor.model.WhiteBoardActionType.EditActionType.UpdateStrokeType
import com.zoho.whiteboardeditor.model.WhiteBoardActionType.EditActionType.UpdateStrokeWidth
import com.zoho.whiteboardeditor.util.ShapeSelectionUiModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

/**
 * Subclasses must supply onMoreColorsClicked. editorViewModel and subscriptionsWithViews come from
 * BaseFormatFragment and are shared by every handler here.
 */
@ExperimentalCoroutinesApi
@FlowPreview
abstract class BaseStrokeFragment : BaseFormatFragment() {

    /**
     * Called from the custom color button only when the "customUI" argument is false.
     */
    abstract fun onMoreColorsClicked()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_stroke, container, false)

    /**
     * An empty selection changes nothing, so the panel keeps showing the previous state.
     */
    override fun onShapeSelectionChanged(shapeSelectionUiModel: ShapeSelectionUiModel) {
        if (shapeSelectionUiModel.shapeObjects.isNotEmpty()) {
            // Stops the old text subscription first, so the initValue call below is not sent back
            // as an UpdateStrokeWidth action.
            subscriptionsWithViews.dispose()
            val landModel = requireView()
            // Only the first selected shape sets what is shown, even when many shapes are
            // selected.
            val props = ShapeObjectUtil.getShapeProps(shapeSelectionUiModel.shapeObjects.values.first())
            val strokes = props.strokesList
            // Uses the first entry of the strokes list and falls back to the single stroke field
            // when the list is empty.
            val stroke = strokes.firstOrNull() ?: props.stroke
            val fillType = stroke.fill.type
            // The stroke counts as set only if there is a stroke entry, its fill is not NONE and
            // every selected shape has a stroke.
            val isStrokeSet = !strokes.isEmpty() &&
                    fillType != Fields.FillField.FillType.NONE &&
                    shapeSelectionUiModel.isStrokeSetForAllShapes
            // An unset stroke shows width 0 rather than the stored width.
            val strokeWidth = if (isStrokeSet) stroke.width else 0f
            val strokeColor = stroke.fill.solid.color
            // Converts the stored hue, saturation and brightness to RGB. Each component is scaled
            // below and truncated, so 0.5 becomes 127.
            val actualStrokeColor = PaintUtil.HSVtoRGB(strokeColor.hsb.hue, strokeColor.hsb.saturation, strokeColor.hsb.brightness)
            // Scale the 0..1 components to 0..255
            val strokeColorList = mutableListOf<Int>().apply { actualStrokeColor.forEach { add((it * 255).toInt()) } }
            val strokeColorPickerView: RecyclerView = landModel.findViewById(R.id.color_palette_recycler_view)
            // Posted to the view's queue, so the palette is built on a later pass and the column
            // count is taken from the RecyclerView at that time.
            landModel.post { applyStrokeColorsToPalette(strokeColorPickerView, isStrokeSet, strokeColorList, this) }

            // toInt truncates, so a width of 2.7 shows as 2.
            landModel.findViewById<NumberPicker>(R.id.stroke_size_picker).initValue(strokeWidth.toInt())

            landModel.findViewById<SwitchCompat>(R.id.stroke_switch).isChecked = isStrokeSet
            view?.findViewById<TextView>(R.id.strokeCustomColor)?.isEnabled = isStrokeSet

            // The on/off switch is locked when the selection has a custom shape or a connector.
            disableStrokeOnOffSwitch(isStrokeEabled = !(shapeSelectionUiModel.hasCustomShape || shapeSelectionUiModel.hasConnector))

            enableDisableViews(isStrokeSet)
            val type = stroke.type
            selectStrokeOutine(type)
            // Bound last, so the values set above are not sent back as edits.
            bindViews()
        }
    }

    /**
     * Makes a new CompositeDisposable on each call. The previous one is disposed in
     * onShapeSelectionChanged.
     */
    private fun bindViews() {
        subscriptionsWithViews = CompositeDisposable().apply {
            val strokeSizePickerTextView = requireView().findViewById<NumberPicker>(R.id.stroke_size_picker).findViewById<TextView>(R.id.text_value)
            // RxTextView sends the current text as soon as it is subscribed, and skip(1) drops
            // that first value. With the debounce, only the text that stays unchanged for 600 ms
            // is sent; typing "1" then "12" quickly sends 12 alone.
            add(
                RxTextView
                    .textChangeEvents(strokeSizePickerTextView)
                    .debounce(600, TimeUnit.MILLISECONDS)
                    .skip(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        editorViewModel.performAction(
                            UpdateStrokeWidth(it.text().toString()
                                .toInt())
                        )
                    }
            )
        }
    }

    private fun selectStrokeOutine(type: Fields.StrokeField.StrokeType) {
        when(type) {
            Fields.StrokeField.StrokeType.SOLID -> {}
            Fields.StrokeField.StrokeType.DASH -> {}
            Fields.StrokeField.StrokeType.SQUARE_DOT -> {}
            else -> {}
        }
    }

    /**
     * A locked switch is also shown at half alpha.
     */
    private fun disableStrokeOnOffSwitch(isStrokeEabled: Boolean){
        requireView().findViewById<SwitchCompat>(R.id.stroke_switch).isEnabled = isStrokeEabled
        requireView().findViewById<SwitchCompat>(R.id.stroke_switch).alpha = if (isStrokeEabled) 1.0f else 0.5f
    }

    /**
     * Turns the outline style previews, the size picker and their labels on or off together. Off
     * shows them at 0.5 alpha.
     */
    private fun enableDisableViews(isEnabled: Boolean) {
        requireView().findViewById<FillColorView>(R.id.stroke_outline_solid).isEnabled = isEnabled
        requireView().findViewById<FillColorView>(R.id.stroke_outline_solid).alpha = if (isEnabled) 1.0f else 0.5f

        requireView().findViewById<FillColorView>(R.id.stroke_outline_dashed).isEnabled = isEnabled
        requireView().findViewById<FillColorView>(R.id.stroke_outline_dashed).alpha = if (isEnabled) 1.0f else 0.5f

        requireView().findViewById<FillColorView>(R.id.stroke_outline_dotted).isEnabled = isEnabled
        requireView().findViewById<FillColorView>(R.id.stroke_outline_dotted).alpha = if (isEnabled) 1.0f else 0.5f

        requireView().findViewById<NumberPicker>(R.id.stroke_size_picker).alpha = if (isEnabled) 1.0f else 0.5f
        requireView().findViewById<NumberPicker>(R.id.stroke_size_picker).setDisabled(!isEnabled)

        requireView().findViewById<TextView>(R.id.outline_textView).isEnabled = isEnabled
        requireView().findViewById<TextView>(R.id.stokr_size_textView).isEnabled = isEnabled
        requireView().findViewById<TextView>(R.id.outline_textView).alpha = if (isEnabled) 1.0f else 0.5f
        requireView().findViewById<TextView>(R.id.stokr_size_textView).alpha = if (isEnabled) 1.0f else 0.5f
    }

    /**
     * Builds the palette grid. Tapping a swatch sends UpdateStrokeColor built from the first three
     * entries of its rgb list.
     */
    private fun applyStrokeColorsToPalette(
        strokeColorPickerView: RecyclerView,
        isStrokeSet: Boolean,
        rgbList: MutableList<Int>,
        whiteBordFragment: BaseStrokeFragment
    ) {
        val numberOfColums = FillFragment.Calculate.calculateNnumberOfColums(strokeColorPickerView, strokeColorPickerView.context)
        val colorList = ColorPaletteUtil.constructUiColorList()
        val context = strokeColorPickerView.context
        // White is marked as selected when no stroke is set.
        val selectedColor = if (isStrokeSet) {
            Color.rgb(rgbList[0], rgbList[1], rgbList[2])
        } else {
            Color.WHITE
        }

        // The layout manager and adapter are replaced on every selection change, so the column
        // count is worked out again each time.
        strokeColorPickerView.layoutManager = GridLayoutManager(context, numberOfColums)
        strokeColorPickerView.adapter = ColorPaletteAdapter { color: ColorProtos.Color ->
            val colorRgbList = color.rgbList
            whiteBordFragment.editorViewModel.performAction(
                UpdateStrokeColor(Color.rgb(colorRgbList[0], colorRgbList[1], colorRgbList[2]))
            )
        }

        // Type.FILL is passed for the stroke palette as well, and isStrokeSet goes along with the
        // selected color.
        with (strokeColorPickerView.adapter as ColorPaletteAdapter) {
            setColorsList(colorList, selectedColor, ColorPaletteAdapter.Type.FILL, isStrokeSet)
        }
    }

    /**
     * The picker listener is attached here, after onViewCreated, when requireView is available.
     */
    override fun onStart() {
        super.onStart()
        bindToFakeUpdate()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One builder with a solid fill is reused for all three previews. Each build() takes the
        // state at that moment, so the first preview keeps the builder's default stroke type and
        // the next two get DASH and SQUARE_DOT.
        val builder = StrokeProtos.Stroke.newBuilder().apply {
            fillBuilder.setType(Fields.FillField.FillType.SOLID)
        }

        view.findViewById<FillColorView>(R.id.stroke_outline_solid).init(
            builder.build()
        )

        builder.apply { setType(Fields.StrokeField.StrokeType.DASH) }

        view.findViewById<FillColorView>(R.id.stroke_outline_dashed).init(
            builder.build()
        )

        builder.apply { setType(Fields.StrokeField.StrokeType.SQUARE_DOT) }

        view.findViewById<FillColorView>(R.id.stroke_outline_dotted).init(
            builder.build()
        )

        // isChecked is read when the click arrives, after the switch has toggled: checked sends a
        // SOLID fill, unchecked sends NONE.
        view.findViewById<SwitchCompat>(R.id.stroke_switch).setOnClickListener {
            if (requireView().findViewById<SwitchCompat>(R.id.stroke_switch).isChecked) {
                editorViewModel.performAction(UpdateStrokeFillType(Fields.FillField.FillType.SOLID))
            } else {
                editorViewModel.performAction(UpdateStrokeFillType(Fields.FillField.FillType.NONE))
            }
        }

        view.findViewById<FillColorView>(R.id.stroke_outline_dashed).setOnClickListener {
            editorViewModel.performAction(UpdateStrokeType(Fields.StrokeField.StrokeType.DASH))
        }

        view.findViewById<FillColorView>(R.id.stroke_outline_dotted).setOnClickListener {
            editorViewModel.performAction(UpdateStrokeType(Fields.StrokeField.StrokeType.SQUARE_DOT))
        }

        view.findViewById<FillColorView>(R.id.stroke_outline_solid).setOnClickListener {
            editorViewModel.performAction(UpdateStrokeType(Fields.StrokeField.StrokeType.SOLID))
        }

        // The "customUI" argument chooses the path. If true, uiState is copied with
        // launchColorPicker set to STROKE; otherwise the subclass hook runs.
        view.findViewById<TextView>(R.id.strokeCustomColor).setOnClickListener {
            val customUI = arguments?.getBoolean("customUI", false)!!
            if (customUI) {
                Whiteboard.uiState.value = Whiteboard.uiState.value?.copy(launchColorPicker = ColorPicker.STROKE)
            } else {
                onMoreColorsClicked()
            }
        }
    }

    /**
     * Sends each picker change at once as a fake width action, without the debounce used for
     * UpdateStrokeWidth. The double is truncated, so 3.9 sends 3.
     */
    private fun bindToFakeUpdate() {
        requireView().findViewById<NumberPicker>(R.id.stroke_size_picker).setListener(
            object: NumberPicker.NumberPickerListener {
                override fun onNumberChanged(number: Double) {
                    editorViewModel.performAction(StorkeWidthFakeOpType(number.toInt()))
                }
            }
        )
    }
}
