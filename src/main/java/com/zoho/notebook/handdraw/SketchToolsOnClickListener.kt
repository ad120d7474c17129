/*
 * Callbacks that report sketch tool events: tool clicks, brush alpha and width changes, color
 * picker actions, edits to detected shapes, shape changes, erase-all and bottom drawer visibility.
 * It also has queries for detected-shape color and thickness and for the parent size.
 * SketchCustomViewPager calls onSwipeDownListener after a downward fling.
 */
package com.zoho.notebook.handdraw

import android.view.View
import android.view.ViewGroup

interface SketchToolsOnClickListener {
    fun onSketchToolsClick(v: View, selectedColor: Int)
    fun onSketchBrushAlphaChange(brush: Int?, alpha: Int)
    fun onSketchBrushWidthChange(brush: Int?, width: Int)
    fun onSketchColorChange(v: View, selectedColor: Int)
    fun onSwipeDownListener()
    fun onSketchToolsLongClick(v: View, selectedColor: Int)
    fun onSketchColorPicker(color: Int, isColorPicker: Boolean, isRecent: Boolean)
    /**
     * A detected shape is addressed by a shape index together with a path index, while the getters
     * take only the path index.
     */
    fun onColorChangeForDetectedShape(color: Int, shapeIndex: Int, pathIndex: Int)
    fun onChangeThicknessForDetectedShape(width: Int, shapeIndex: Int, pathIndex: Int)
    fun onBottomDrawerVisibiltyChange(hideBottomDrawer: Boolean)
    fun onShapeDeleted()
    fun onShapeModified(shapeId: String)
    fun onShapeAdded(shapeId: String)
    fun onEraseAll()
    fun onShowColorPicker(selectedColor: Int)
    fun getColorOfDetectedShape(pathIndex: Int): Int
    fun getThicknessOfDetectedShape(pathIndex: Int): Int
    fun onEditableLayoutAdded(viewGroup: ViewGroup?)
    fun onColorPickerDestroy(reset: Boolean)
    fun onColorPickerDestroyForManualShape()
    fun getHeightOfParentLayout(): Int
    fun getWidthOfParentLayout(): Int
}
