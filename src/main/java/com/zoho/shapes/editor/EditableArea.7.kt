package com.zoho.shapes.editor

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.zoho.notebook.R
import com.zoho.shapes.ShapeNodeTypeProtos
import com.zoho.shapes.editor.bboxView.BBoxView
import com.zoho.shapes.editor.perceiver.ShapeEventListener
import com.zoho.shapes.editor.perceiver.ZoomViewListener
import com.zoho.shapes.editor.renderer.SlideRenderer
import com.zoho.shapes.editor.renderer.SlideState
import com.zoho.shapes.util.Constants
import com.zoho.shapes.view.ConnectorView
import com.zoho.shapes.view.ShapeView
import com.zoho.shapes.view.ShapeView.AutoFitListener
import com.zoho.shapes.view.TableView

class EditableArea : FrameLayout, ShapeEventListener, ZoomViewListener, SlideRenderer, AutoFitListener {

    private var popupActionMode: ActionMode? = null

    lateinit var editorEventListener: EditorEventListener

    private lateinit var iTalkToZoomView: ITalkToZoomView

    private lateinit var currentSlideState: SlideState

    /**
     * Shows the floating action-mode menu for the given touch point and style, with items chosen
     * from the current selection and the clipboard. Nothing is shown while this view has focus.
     */
    private fun showPopUp(originX: Float, originY: Float, popUpMenuStyle: PopUpMenuStyle) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        var shouldVisibleLock = false
        var shouldVisibleFormatPainter = true
        var shouldVisibleLockOption = true
        if (currentSlideState.selectedShapesList.isNotEmpty()) {
            // The lock flag ends up reflecting the last shape visited, not all shapes. A connector
            // anywhere in the selection stops the scan and hides both lock items.
            for (shapeID in currentSlideState.selectedShapesList) {
                val baseShapeView = getShapeByID(shapeID, false)
                if (baseShapeView is ConnectorView) {
                    shouldVisibleLockOption = false
                    break
                }
                baseShapeView?.let { shouldVisibleLock = it.isShapeLocked }

                if (shouldVisibleFormatPainter) {
                    // This stays false once any visited shape is a group. An unresolved shape ID
                    // gives a null type, which keeps the format painter visible.
                    shouldVisibleFormatPainter = baseShapeView?.shapeType != ShapeNodeTypeProtos.ShapeNodeType.GROUPSHAPE
                }
            }
        }

        val callback: ActionMode.Callback2 = object : ActionMode.Callback2() {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {

                mode.menuInflater.inflate(R.menu.style, menu)

                when (popUpMenuStyle) {
                    PopUpMenuStyle.SlidePopUp -> {
                        menu.removeItem(R.id.copy)
                        menu.removeItem(R.id.cut)
                        menu.removeItem(R.id.format)
                        menu.removeItem(R.id.format_painter)

                        try {
                            // Paste is only offered when the clipboard holds at least one item. If
                            // reading the clipboard throws, paste stays in the menu.
                            if (clipboardManager.primaryClip == null || clipboardManager.primaryClip!!.itemCount <= 0) {
                                menu.removeItem(R.id.paste)
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }
                    PopUpMenuStyle.ShapePopUp -> {
                        menu.removeItem(R.id.selectall)
                        menu.findItem(R.id.delete).isVisible = true
                        // A locked selection only offers unlock; every editing item is removed.
                        if (shouldVisibleLock) {
                            menu.removeItem(R.id.lock_shape)
                            menu.removeItem(R.id.format)
                            menu.removeItem(R.id.cut)
                            menu.removeItem(R.id.copy)
                            menu.removeItem(R.id.paste)
                            menu.removeItem(R.id.delete)
                            menu.removeItem(R.id.format_painter)
                            menu.findItem(R.id.unlock_shape).isVisible = true
                        } else {
                            menu.removeItem(R.id.unlock_shape)
                            menu.findItem(R.id.lock_shape).isVisible = true
                        }
                        // These removals run after the lock branch. Removing an id that is already
                        // gone does nothing, so the order does not matter.
                        if (!shouldVisibleFormatPainter) {
                            menu.removeItem(R.id.format_painter)
                        }
                        if (!shouldVisibleLockOption) {
                            menu.removeItem(R.id.unlock_shape)
                            menu.removeItem(R.id.lock_shape)
                        }
                    }
                    PopUpMenuStyle.InnerShapePopUp -> {
                        menu.removeItem(R.id.selectall)
                        menu.findItem(R.id.delete).isVisible = false
                        menu.findItem(R.id.comment).isVisible = false
                        menu.removeItem(R.id.cut)
                        menu.removeItem(R.id.copy)
                        menu.removeItem(R.id.paste)
                        menu.removeItem(R.id.format_painter)
                    }
                    PopUpMenuStyle.ImagePopUp -> {
                        menu.removeItem(R.id.selectall)
                        menu.findItem(R.id.crop).isVisible = true
                        menu.findItem(R.id.delete).isVisible = true
                        menu.findItem(R.id.download_Image).isVisible = true
                        // Locked images lose crop and download as well as the shared editing
                        // items, leaving only unlock.
                        if (shouldVisibleLock) {
                            menu.removeItem(R.id.crop)
                            menu.removeItem(R.id.lock_shape)
                            menu.removeItem(R.id.format)
                            menu.removeItem(R.id.cut)
                            menu.removeItem(R.id.copy)
                            menu.removeItem(R.id.paste)
                            menu.removeItem(R.id.delete)
                            menu.removeItem(R.id.download_Image)
                            menu.removeItem(R.id.format_painter)
                            menu.findItem(R.id.unlock_shape).isVisible = true
                        } else {
                            menu.removeItem(R.id.unlock_shape)
                            menu.findItem(R.id.lock_shape).isVisible = true
                        }
                    }
                    PopUpMenuStyle.ChartPopUp -> {
                        menu.removeItem(R.id.format)
                        menu.removeItem(R.id.selectall)
                        menu.removeItem(R.id.format_painter)
                        menu.findItem(R.id.delete).isVisible = true
                        menu.findItem(R.id.edit_chart).isVisible = true
                    }
                    PopUpMenuStyle.RbShapePopUp -> {
                        menu.removeItem(R.id.format)
                        menu.removeItem(R.id.selectall)
                        menu.findItem(R.id.delete).isVisible = true
                    }
                    PopUpMenuStyle.RbBoardPopUp -> {
                        menu.removeItem(R.id.copy)
                        menu.removeItem(R.id.cut)
                        menu.removeItem(R.id.format)
                        menu.removeItem(R.id.comment)
                        menu.removeItem(R.id.delete)
                        menu.findItem(R.id.selectall).isVisible = true
                    }
                    PopUpMenuStyle.WbShapePopUp -> {
                        menu.removeItem(R.id.selectall)
                        menu.removeItem(R.id.format)
                        menu.removeItem(R.id.comment)
                        menu.findItem(R.id.delete).isVisible = true
                    }
                    PopUpMenuStyle.WbSlidePopUp -> {
                        menu.removeItem(R.id.copy)
                        menu.removeItem(R.id.cut)
                        menu.removeItem(R.id.format)
                        menu.removeItem(R.id.comment)
                        menu.removeItem(R.id.delete)
                        menu.findItem(R.id.paste).isVisible = true
                    }
                    PopUpMenuStyle.TableCellPopUp -> {
                        menu.removeItem(R.id.format)
                        menu.removeItem(R.id.cut)
                        menu.removeItem(R.id.copy)
                        menu.removeItem(R.id.paste)
                        menu.removeItem(R.id.selectall)
                        menu.removeItem(R.id.delete)
                        menu.removeItem(R.id.comment)
                        menu.removeItem(R.id.format_painter)
                        menu.findItem(R.id.add_column_left).isVisible = true
                        menu.findItem(R.id.add_column_right).isVisible = true
                        menu.findItem(R.id.add_row_above).isVisible = true
                        menu.findItem(R.id.add_row_below).isVisible = true
                    }
                    PopUpMenuStyle.TablePopUp -> {
                        menu.removeItem(R.id.format_painter)
                        menu.findItem(R.id.convertToChart).isVisible = true
                        menu.findItem(R.id.delete).isVisible = true
                    }
                    else -> {
                    }
                }
                return true
            }

            // Returning false means the menu built in onCreateActionMode is never refreshed while
            // the mode is alive.
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                return false
            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {

                var rowIndex = 0
                var columnIndex = 0
                var totalRows = 0
                var totalCols = 0

                // If several tables are selected, the last one wins. The indexes stay 0 when no
                // cell is selected, so table inserts then target the first row or column.
                for (shapeID in currentSlideState.selectedShapesList) {
                    val baseShapeView = getShapeByID(shapeID, false)
                    if (baseShapeView != null && baseShapeView is TableView) {
                        if (currentSlideState.isCellSelected) {
                            // Only the first selected cell decides where rows and columns are
                            // inserted.
                            val tableCellView = getShapeByID(currentSlideState.cellSelectedList.first().toString(), true)
                            val tableViewLocal = baseShapeView
                            totalCols = tableViewLocal.graphicFrame.obj.table.grid.colCount
                            totalRows = tableViewLocal.graphicFrame.obj.table.rowCount
                            // The first child of the table view is not a cell, so the child index
                            // is shifted down by one to get a row-major cell index. For example,
                            // with 3 columns and a cell at child index 8, cellIndex is 7, so
                            // rowIndex is 2 and columnIndex is 1.
                            val cellIndex = tableViewLocal.indexOfChild(tableCellView) - 1
                            rowIndex = cellIndex / totalCols
                            columnIndex = cellIndex % totalCols
                        }
                    }
                }

                // Rows and columns are only added while the table has fewer than 10 of them
                if (item.itemId == R.id.paste) {
                    editorEventListener.pasteFromClipboard()
                } else if (item.itemId == R.id.add_column_left) {
                    if (totalCols < 10) {
                        onTableEditActions(columnIndex, Constants.TableEditActions.ADD_COLUMN_LEFT)
                    }
                } else if (item.itemId == R.id.add_column_right) {
                    if (totalCols < 10) {
                        onTableEditActions(columnIndex, Constants.TableEditActions.ADD_COLUMN_RIGHT)
                    }
                } else if (item.itemId == R.id.add_row_above) {
                    if (totalRows < 10) {
                        onTableEditActions(rowIndex, Constants.TableEditActions.ADD_ROW_ABOVE)
                    }
                } else if (item.itemId == R.id.add_row_below) {
                    if (totalRows < 10) {
                        onTableEditActions(rowIndex, Constants.TableEditActions.ADD_ROW_BELOW)
                    }
                } else {
                    // Items not handled here are passed on, and their result tells the action mode
                    // whether the click was consumed.
                    return onItemSelected(item)
                }
                // Add items that hit the 10 limit are still reported as handled, so the click does
                // nothing.
                return true
            }

            override fun onDestroyActionMode(mode: ActionMode?) {
            }

            override fun onGetContentRect(mode: ActionMode, view: View, outRect: Rect) {
                val touchDiffTolerance = ViewConfiguration.get(context).scaledTouchSlop
                val orgX = originX
                val orgY = originY

                if (popUpMenuStyle == PopUpMenuStyle.SlidePopUp || popUpMenuStyle == PopUpMenuStyle.RbBoardPopUp || popUpMenuStyle == PopUpMenuStyle.WbSlidePopUp) {
                    // For slide-level menus the content rect is a square of two touch slops per
                    // side, centred on the touch point, so the toolbar sits at the tap rather than
                    // over a shape.
                    outRect[(orgX - touchDiffTolerance).toInt(), (orgY - touchDiffTolerance).toInt(), (orgX + touchDiffTolerance).toInt()] = (orgY + touchDiffTolerance).toInt()
                } else {
                    super.onGetContentRect(mode, view, outRect)
                }
            }
        }

        if (!hasFocus()) {
            if (popUpMenuStyle == PopUpMenuStyle.SlidePopUp || popUpMenuStyle == PopUpMenuStyle.RbBoardPopUp || popUpMenuStyle == PopUpMenuStyle.WbSlidePopUp) {
                if (iTalkToZoomView.startZoomViewActionMode(callback) != null) {
                    popupActionMode = iTalkToZoomView.startZoomViewActionMode(callback)
                }
            } else if (popUpMenuStyle == PopUpMenuStyle.ShapePopUp || popUpMenuStyle == PopUpMenuStyle.InnerShapePopUp || popUpMenuStyle == PopUpMenuStyle.ChartPopUp || popUpMenuStyle == PopUpMenuStyle.TableCellPopUp || popUpMenuStyle == PopUpMenuStyle.TablePopUp || popUpMenuStyle == PopUpMenuStyle.ImagePopUp || popUpMenuStyle == PopUpMenuStyle.RbShapePopUp || popUpMenuStyle == PopUpMenuStyle.WbShapePopUp) {
                // Shape-level menus are anchored to the bounding box of the first selected shape.
                // With no selection or no box, nothing is shown.
                if (currentSlideState.selectedShapesList.isNotEmpty()) {
                    val bBoxView: BBoxView? = bboxContainer.getBboxByID(currentSlideState.selectedShapesList.first())
                    if (bBoxView != null) {
                        // If no action mode could be started, the previous popupActionMode is kept
                        // and the method returns.
                        popupActionMode = getActionMode(bBoxView, callback) ?: return
                    }
                }
            }
        }
    }

    /**
     * Sets or clears the auto-fit listener on shapes. A null argument detaches it. Only direct
     * ShapeView children of editorContainer are reached.
     */
    private fun updateAutofitListener(autoFitListener: AutoFitListener?) {
        val count: Int = editorContainer.childCount
        for (index in 0 until count) {
            val shapeView = editorContainer.getChildAt(index)
            if (shapeView is ShapeView) {
                shapeView.autoFitListener = autoFitListener
            }
        }
    }
}
