/*
 * Supplies data for the insert panels: a column count derived from the container's width, lists of
 * drawable resource ids built by indexing one resource array with another, and a fixed list of
 * preset shape geometries. The object keeps no state; each call reads resources again, and the two
 * drawable methods throw when given a null context.
 */
package com.zoho.whiteboardeditor.util

import Show.Fields.GeometryField.PresetShapeGeometry
import android.content.Context
import android.view.ViewGroup
import com.zoho.notebook.Whiteboard.R

object WhiteBoardUtil {
    enum class ColCountFor{
        SHAPE, TEXT, IMAGE
    }


    fun calculateColumnCount(container:ViewGroup, type: ColCountFor):Int {
        // Every holder type uses the shape holder size
        val holder_width = container.context.resources.getDimension(R.dimen.insert_shape_holder_size)
        val container_width = container.width
        // An Int width divided by a Float size gives a Float, which toInt truncates: a 1080 px
        // container with a 200 px holder gives 5.4, so 5 columns. A container not yet laid out has
        // width 0 and yields 0.
        return (container_width / holder_width).toInt()
    }


    fun getArray(context : Context?): List<Int> {
        val drawableList: MutableList<Int> = ArrayList()
        // Each value in Shapes is an index into insert_shape_drawables, giving -1 where that slot
        // holds no resource. A null context throws here. The typed array is recycled before returning.
        val array = context!!.resources.obtainTypedArray(R.array.insert_shape_drawables)
        val shape_array = context!!.resources.getIntArray(R.array.Shapes)

        for (shape in shape_array) {
            drawableList.add(array.getResourceId(shape,-1))
        }
        array.recycle()
        return drawableList
    }

    /**
     * Builds a new list on each call, so a caller can change the returned list without affecting
     * later calls; the order of adds is the order of the list.
     */
    fun getPresetList() : MutableList<PresetShapeGeometry>{
        val preset_list : MutableList<PresetShapeGeometry> = ArrayList()
        preset_list.add(PresetShapeGeometry.RECT)
        preset_list.add(PresetShapeGeometry.ROUND_RECT)
        preset_list.add(PresetShapeGeometry.ISOSCELES_TRIANGLE)
        preset_list.add(PresetShapeGeometry.OVAL)
        preset_list.add(PresetShapeGeometry.FIVE_POINT_STAR)
        preset_list.add(PresetShapeGeometry.ROUNDED_RECTANGULAR_CALLOUT)
        preset_list.add(PresetShapeGeometry.DIAMOND)

        preset_list.add(PresetShapeGeometry.RIGHT_ARROW)
        preset_list.add(PresetShapeGeometry.LEFT_ARROW)
        preset_list.add(PresetShapeGeometry.LINE)
        preset_list.add(PresetShapeGeometry.LINE)

        preset_list.add(PresetShapeGeometry.PREDEFINED_PROCESS)
        preset_list.add(PresetShapeGeometry.FLOWCHART_DOCUMENT)
        preset_list.add(PresetShapeGeometry.MULTI_DOCUMENT)
        preset_list.add(PresetShapeGeometry.MANUAL_OPERATION)
        preset_list.add(PresetShapeGeometry.DATA)
        preset_list.add(PresetShapeGeometry.STORED_DATA)
        preset_list.add(PresetShapeGeometry.DECISION)
        preset_list.add(PresetShapeGeometry.DELAY)
        preset_list.add(PresetShapeGeometry.OR)
        preset_list.add(PresetShapeGeometry.COLLATE)
        preset_list.add(PresetShapeGeometry.PUNCHED_CARD)
        preset_list.add(PresetShapeGeometry.MAGNETIC_DISK)

        preset_list.add(PresetShapeGeometry.PLUS)
        preset_list.add(PresetShapeGeometry.MINUS)
        preset_list.add(PresetShapeGeometry.MULTIPLY)
        preset_list.add(PresetShapeGeometry.DIVIDE)
        preset_list.add(PresetShapeGeometry.EQUAL)
        preset_list.add(PresetShapeGeometry.NOT_EQUAL)

        return preset_list
    }

    /**
     * Same lookup as getArray but over the text box arrays: each value in TextBox indexes
     * insert_text_drawables, and an empty slot becomes -1.
     */
    fun getTextBoxDrawableArray(context: Context?): List<Int> {
        val drawableList: MutableList<Int> = ArrayList()
        val array = context!!.resources.obtainTypedArray(R.array.insert_text_drawables)
        val shape_array = context!!.resources.getIntArray(R.array.TextBox)
        for (shape in shape_array) {
            drawableList.add(array.getResourceId(shape,-1))
        }
        // Recycled only after the last getResourceId call, because a recycled TypedArray must not
        // be read again.
        array.recycle()
        return drawableList
    }


}
