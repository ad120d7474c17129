/*
 * Implements the zoom-view contract as a plain FrameLayout with no zooming. The scale is fixed at
 * 1, most callbacks do nothing, and the nullable getters return null. Its only real work is
 * reporting window positions. The slide's top-left is taken from an EditableArea child's editor
 * container.
 */
package com.zoho.shapes.iapps

import android.content.Context
import android.graphics.PointF
import android.view.ActionMode
import android.view.View
import android.widget.FrameLayout
import com.zoho.shapes.editor.EditableArea
import com.zoho.shapes.editor.ITalkToZoomView
import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer
import com.zoho.shapes.editor.perceiver.ZoomViewListener
import com.zoho.shapes.view.DragSelectionView

class IAppsZoomView(context: Context) : FrameLayout(context), ITalkToZoomView {

    override fun getSlideLeftTop(): PointF {
        // The coordinates come from getLocationInWindow, so the point is in window pixels, not
        // screen or view-local ones.
        val location = editorContainerLocation
        return PointF(location[0].toFloat(), location[1].toFloat())
    }

    override fun getDragSelectionView(): DragSelectionView? = null

    override fun getDeviceScale(): Float {
        TODO("Not yet implemented")
    }

    override fun getLocation(): IntArray {
        val location = intArrayOf(0, 0)
        getLocationInWindow(location)
        return location
    }

    override fun getEditorContainerLocation(): IntArray {
        val location = intArrayOf(0, 0)

        // Every EditableArea child overwrites the array, so with several children the last one
        // wins. With none, the result stays (0, 0).
        for (i in 0 until childCount) {
            val child = getChildAt(i)

            if (child is EditableArea) {
                val editorContainer = child.getEditorContainer()
                editorContainer.getLocationInWindow(location)
            }
        }

        return location
    }

    override fun scrollToMakeVisible(rawX: Float, rawY: Float) {}

    override fun startZoomViewActionMode(callback: ActionMode.Callback): ActionMode? {
        return null
    }

    override fun onDeleteViewUpdateLayout() {}

    override fun resetSlide() {}

    override fun onShapeDoubleTap(rawX: Float, rawY: Float) {}

    override fun getScribbleContainer(): ScribbleContainer? = null

    override fun startZoom() {}

    override fun endZoom() {}

    override fun translate(dx: Float, dy: Float) {}

    /**
     * The scale stays at 1 because translate, startZoom and endZoom are no-ops here.
     */
    override fun getZoomScale(): Float {
        return 1f
    }

    override fun updateMenuState(menuVisible: Boolean) {}

    override fun updateViewOnKeyStroke(cursorPosition: Array<Float>) {}

    override fun onShapeRemoveTextFocus() {}

    override fun setZoomViewListener(zoomViewListener: ZoomViewListener) {}
}
