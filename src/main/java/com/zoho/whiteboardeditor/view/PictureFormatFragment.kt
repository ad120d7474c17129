/*
 * Drives the picture formatting panel, turning input from a crop-to-shape preset grid, a crop-mode
 * button and a transparency slider into editor actions on the shared editorViewModel.
 * onViewCreated wires the preset grid and crop button once. onShapeSelectionChanged runs on each
 * selection change: it syncs the slider to the first selected picture's alpha and reattaches the
 * slider listener with that picture's properties. Dragging the slider sends preview updates, and
 * releasing it sends one committing update that depends on the captured properties.
 */
package com.zoho.whiteboardeditor.view

import Show.Fields

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.notebook.Whiteboard.R
import com.zoho.shapes.PicturePropertiesProtos
import com.zoho.whiteboardeditor.insert.ShapePresetAdapter
import com.zoho.whiteboardeditor.model.WhiteBoardActionType.EditActionType
import com.zoho.whiteboardeditor.model.WhiteBoardActionType.EditActionType.FakeUpdateAction
import com.zoho.whiteboardeditor.util.ShapeSelectionUiModel
import com.zoho.whiteboardeditor.util.hasOnlyPicture

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class PictureFormatFragment : BaseFormatFragment() {

    /**
     * Each of these getters looks the view up again on every access through requireView(), so they
     * may only be read while the fragment's view exists.
     */
    private val cropShapes get() = requireView().findViewById<RecyclerView>(R.id.crop_shapes)
    private val crop get() = requireView().findViewById<View>(R.id.crop)
    private val picTransparency get() = requireView().findViewById<SeekBar>(R.id.pic_transparency)
    private val picTransparencyValue get() = requireView().findViewById<TextView>(R.id.pic_transparency_value)


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.format_picture, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shapeIds = getArray(view.context)

        // Posted so it runs after layout, when the view's width is known. A width under two button
        // sizes gives a column count of 0 or 1, and the grid then falls back to 3 columns.
        view.post {
            val columnCount= calculateColumnCount(view as ViewGroup)
            cropShapes.layoutManager = GridLayoutManager(view.context,
                if(columnCount>1) columnCount else 3)
            cropShapes.adapter = ShapePresetAdapter(shapeIds)
            {
                // The clicked position indexes presetList directly, so the order of the adapter's
                // drawables and the order of presetList must stay in step.
                val presetShapeGeometry = presetList[it]
                editorViewModel.performAction(EditActionType.CropAction.CropToShape(presetShapeGeometry))
            }
        }

        crop.setOnClickListener {
            editorViewModel.performAction(EditActionType.CropAction.EnableCropMode)
        }

    }

    override fun onShapeSelectionChanged(shapeSelectionUiModel: ShapeSelectionUiModel) {
        if (shapeSelectionUiModel.shapeObjects.isNotEmpty() && shapeSelectionUiModel.hasOnlyPicture())
        {
            // The crop button is shown only for a single selected picture, while the slider below
            // reflects only the first shape of a multi-selection.
            crop.isVisible = shapeSelectionUiModel.shapeObjects.size == 1

            val firstShape = shapeSelectionUiModel.shapeObjects.values.first()
            // Without picture properties the default instance is used, which has no alpha set, so
            // the slider starts at 0.
            val pictureProperties = if(firstShape.picture.hasPictureProps()) firstShape.picture.pictureProps else PicturePropertiesProtos.PictureProperties.getDefaultInstance()
            var progress=0
            if(pictureProperties.hasAlpha())
            {
                // Alpha is stored as a fraction, so 0.37 becomes progress 37.
                progress=Math.round(pictureProperties.alpha * 100)
            }
            // Setting progress here fires the listener that is already attached with fromUser
            // false, so it only updates the label and sends no action. That listener is then
            // replaced by one holding this selection's properties.
            picTransparency.progress = progress
            picTransparencyValue.text = progress.toString()
            setSeekBarListener(pictureProperties)
        }
    }

    /**
     * Crop_To_Shapes holds positions into the crop_shape_drawables typed array, and each position
     * is mapped to its drawable resource id, or to -1 if that entry has none. The typed array is
     * recycled once it has been read.
     */
    private fun getArray(context: Context): MutableList<Int> {
        val shapeIds= mutableListOf<Int>()
        val typedArrayShape = context.resources.obtainTypedArray(R.array.crop_shape_drawables)
        val shapeMapping = context.resources.getIntArray(R.array.Crop_To_Shapes)
        shapeMapping.forEach{
            shapeIds.add(typedArrayShape.getResourceId(it,-1))
        }
        typedArrayShape.recycle()
        return shapeIds
    }

    private fun calculateColumnCount(layoutView: ViewGroup): Int {
        val toolbarButtonSize = layoutView.context.resources.getDimension(R.dimen.insert_shape_holder_size)
        // A 1080 px wide panel with 120 px holders gives 9 columns, and any fraction is truncated.
        return (layoutView.width / toolbarButtonSize).toInt()
    }


    private fun setSeekBarListener(pictureProperties : PicturePropertiesProtos.PictureProperties) {
        picTransparency.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            // While dragging, each change is sent as a FakeUpdateAction preview, with progress
            // scaled back to a fraction: 45 becomes 0.45.
            override fun onProgressChanged(seek: SeekBar?, progress: Int, fromUser: Boolean) {
                picTransparencyValue.text = progress.toString()
                if(fromUser)
                    editorViewModel.performAction(FakeUpdateAction.PictureTransparency(progress.toFloat() / 100))

            }

            override fun onStartTrackingTouch(seek: SeekBar?) {

            }

            // The comparison is against the alpha captured when this listener was set, so dragging
            // away and back to the starting value sends no commit.
            override fun onStopTrackingTouch(seek: SeekBar?) {
                // Commit only when the released value differs from the stored alpha
                if(pictureProperties.alpha!=(seek!!.progress.toFloat()/100) )
                    // Dividing by 100L.toFloat() makes this a float division, so progress 45 gives
                    // 0.45 rather than 0.
                    editorViewModel.performAction(
                        EditActionType.UpdatePictureTransparency(seek.progress / 100L.toFloat())
                    )
            }
        })
    }

    /**
     * A new list is built on every read, and preset clicks map to its six entries in this order.
     */
    val presetList: List<Fields.GeometryField.PresetShapeGeometry>
        get() = listOf<Fields.GeometryField.PresetShapeGeometry>().toMutableList().apply {
            add(Fields.GeometryField.PresetShapeGeometry.RECT)
            add(Fields.GeometryField.PresetShapeGeometry.ROUND_RECT)
            add(Fields.GeometryField.PresetShapeGeometry.OVAL)
            add(Fields.GeometryField.PresetShapeGeometry.ISOSCELES_TRIANGLE)
            add(Fields.GeometryField.PresetShapeGeometry.DIAMOND)
            add(Fields.GeometryField.PresetShapeGeometry.FIVE_POINT_STAR)
        }


}
