/*
 * Supplies a context menu as an ActionMode.Callback. onCreateActionMode inflates R.menu.style and
 * removes or reveals items for the given PopUpMenuStyle. onActionItemClicked handles paste and
 * table row and column inserts itself and passes every other item to EditableArea.onItemSelected.
 * The two BooleanRef flags are read when the menu is built, and table positions are read from the
 * EditableArea's current slide state on each click.
 */
package com.zoho.shapes.editor

import android.content.ClipboardManager
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

import com.zoho.shapes.util.Constants
import com.zoho.shapes.view.BaseShapeView
import com.zoho.shapes.view.TableView

import kotlin.jvm.internal.Ref

/**
 * isShapeLocked chooses the locked or the unlocked item set, and shouldVisibleLock, when false,
 * drops both lock items. Both are BooleanRefs, so the values they hold when the menu is created
 * are the ones used.
 */
class EditableAreaShowPopUpCallback2(
    private val menuStyle: PopUpMenuStyle,
    private val clipboardManager: ClipboardManager,
    private val isShapeLocked: Ref.BooleanRef,
    private val shouldVisibleLock: Ref.BooleanRef,
    private val editableArea: EditableArea
) : ActionMode.Callback {

    override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
        actionMode.menuInflater.inflate(com.zoho.notebook.R.menu.style, menu)
        when (menuStyle) {
            // Slide menus drop copy and cut first, so the paste decision below cannot bring them
            // back.
            PopUpMenuStyle.SlidePopUp -> {
                menu.removeItem(com.zoho.notebook.R.id.copy)
                menu.removeItem(com.zoho.notebook.R.id.cut)
                // A clipboard holding a clip with at least one item returns at once and keeps
                // paste; otherwise paste is removed. hasPrimaryClip is checked first, so
                // primaryClip is asserted non-null only when a clip is reported.
                if (clipboardManager.hasPrimaryClip()) {
                    val item = clipboardManager.primaryClip
                    if (item!!.itemCount > 0) return true
                }
                menu.removeItem(com.zoho.notebook.R.id.paste)
            }

            PopUpMenuStyle.ShapePopUp -> {
                menu.removeItem(com.zoho.notebook.R.id.selectall)
                menu.findItem(com.zoho.notebook.R.id.delete).setVisible(true)
                // Unlocked shapes show lock. Locked shapes lose lock, format, clipboard and delete
                // items and show unlock.
                if (!isShapeLocked.element) {
                    menu.removeItem(com.zoho.notebook.R.id.unlock_shape)
                    menu.findItem(com.zoho.notebook.R.id.lock_shape).setVisible(true)
                } else {
                    menu.removeItem(com.zoho.notebook.R.id.lock_shape)
                    menu.removeItem(com.zoho.notebook.R.id.format)
                    menu.removeItem(com.zoho.notebook.R.id.cut)
                    menu.removeItem(com.zoho.notebook.R.id.copy)
                    menu.removeItem(com.zoho.notebook.R.id.paste)
                    menu.removeItem(com.zoho.notebook.R.id.delete)
                    menu.findItem(com.zoho.notebook.R.id.unlock_shape).setVisible(true)
                }
                // Then both lock items are removed when shouldVisibleLock is false, whatever the
                // lock state.
                if (!shouldVisibleLock.element) {
                    menu.removeItem(com.zoho.notebook.R.id.unlock_shape)
                    menu.removeItem(com.zoho.notebook.R.id.lock_shape)
                }
            }

            PopUpMenuStyle.ImagePopUp -> {
                menu.removeItem(com.zoho.notebook.R.id.selectall)
                menu.findItem(com.zoho.notebook.R.id.crop).setVisible(true)
                menu.findItem(com.zoho.notebook.R.id.delete).setVisible(true)
                menu.findItem(com.zoho.notebook.R.id.download_Image).setVisible(true)
                // Images always reveal crop, delete and image download first. The lock state then
                // decides which of them stay.
                if (!isShapeLocked.element) {
                    menu.removeItem(com.zoho.notebook.R.id.unlock_shape)
                    menu.findItem(com.zoho.notebook.R.id.lock_shape).setVisible(true)
                } else {
                    // Locked images also lose crop and image download, leaving unlock as the only
                    // lock item.
                    menu.removeItem(com.zoho.notebook.R.id.crop)
                    menu.removeItem(com.zoho.notebook.R.id.lock_shape)
                    menu.removeItem(com.zoho.notebook.R.id.format)
                    menu.removeItem(com.zoho.notebook.R.id.cut)
                    menu.removeItem(com.zoho.notebook.R.id.copy)
                    menu.removeItem(com.zoho.notebook.R.id.paste)
                    menu.removeItem(com.zoho.notebook.R.id.delete)
                    menu.findItem(com.zoho.notebook.R.id.unlock_shape).setVisible(true)
                    menu.removeItem(com.zoho.notebook.R.id.download_Image)
                }
            }

            // Charts add delete and edit chart and drop format and select all.
            PopUpMenuStyle.ChartPopUp -> {
                menu.removeItem(com.zoho.notebook.R.id.format)
                menu.removeItem(com.zoho.notebook.R.id.selectall)
                menu.findItem(com.zoho.notebook.R.id.delete).setVisible(true)
                menu.findItem(com.zoho.notebook.R.id.edit_chart).setVisible(true)
            }

            // The table cell menu drops editing, clipboard, selection, delete and comment items
            // and reveals the four row and column inserts.
            PopUpMenuStyle.TableCellPopUp -> {
                menu.removeItem(com.zoho.notebook.R.id.format)
                menu.removeItem(com.zoho.notebook.R.id.cut)
                menu.removeItem(com.zoho.notebook.R.id.copy)
                menu.removeItem(com.zoho.notebook.R.id.paste)
                menu.removeItem(com.zoho.notebook.R.id.selectall)
                menu.removeItem(com.zoho.notebook.R.id.delete)
                menu.removeItem(com.zoho.notebook.R.id.comment)
                menu.findItem(com.zoho.notebook.R.id.add_column_left).setVisible(true)
                menu.findItem(com.zoho.notebook.R.id.add_column_right).setVisible(true)
                menu.findItem(com.zoho.notebook.R.id.add_row_above).setVisible(true)
                menu.findItem(com.zoho.notebook.R.id.add_row_below).setVisible(true)
            }

            // Shape menus of this style drop format, comment and select all and show delete.
            PopUpMenuStyle.RbShapePopUp -> {
                menu.removeItem(com.zoho.notebook.R.id.format)
                menu.removeItem(com.zoho.notebook.R.id.comment)
                menu.removeItem(com.zoho.notebook.R.id.selectall)
                menu.findItem(com.zoho.notebook.R.id.delete).setVisible(true)
            }

            // This board menu offers select all and drops copy, cut, format, comment and delete.
            PopUpMenuStyle.RbBoardPopUp -> {
                menu.removeItem(com.zoho.notebook.R.id.copy)
                menu.removeItem(com.zoho.notebook.R.id.cut)
                menu.removeItem(com.zoho.notebook.R.id.format)
                menu.removeItem(com.zoho.notebook.R.id.comment)
                menu.removeItem(com.zoho.notebook.R.id.delete)
                menu.findItem(com.zoho.notebook.R.id.selectall).setVisible(true)
            }

            PopUpMenuStyle.WbShapePopUp -> {
                menu.removeItem(com.zoho.notebook.R.id.format)
                menu.removeItem(com.zoho.notebook.R.id.selectall)
                menu.removeItem(com.zoho.notebook.R.id.comment)
                menu.findItem(com.zoho.notebook.R.id.delete).setVisible(true)
            }

            // This slide menu shows paste and drops copy, cut, format, comment and delete.
            PopUpMenuStyle.WbSlidePopUp -> {
                menu.removeItem(com.zoho.notebook.R.id.copy)
                menu.removeItem(com.zoho.notebook.R.id.cut)
                menu.removeItem(com.zoho.notebook.R.id.format)
                menu.removeItem(com.zoho.notebook.R.id.comment)
                menu.removeItem(com.zoho.notebook.R.id.delete)
                menu.findItem(com.zoho.notebook.R.id.paste).setVisible(true)
            }

            // Tables only reveal convert to chart; nothing is removed.
            PopUpMenuStyle.TablePopUp -> {
                menu.findItem(com.zoho.notebook.R.id.convertToChart).setVisible(true)
            }

            else -> {}
        }
        return true
    }

    /**
     * false reports that the menu was not changed on prepare.
     */
    override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
        return false
    }

    override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem): Boolean {
        var rowIndex = 0
        var colIndex = 0
        var rowCount = 0
        var colCount = 0
        // Finds the selected cell's row and column: its child index minus one, divided by the
        // column count and taken modulo that count. For example, 3 columns and child index 5 give
        // cell 4, row 1, column 1. Without a selected table cell, all four values stay 0.
        editableArea.currentSlideState.selectedShapesList.forEach { shapeId ->
            val shape: BaseShapeView? = editableArea.getShapeByID(shapeId, false)
            if (shape != null && shape is TableView) {
                if (editableArea.currentSlideState.isCellSelected()) {
                    val shapeView: BaseShapeView? = editableArea.getShapeByID(
                        editableArea.currentSlideState.cellSelectedList
                            .first(), true
                    )
                    colCount = shape.getGraphicFrame().obj.getTable().getGrid().colCount
                    rowCount = shape.getGraphicFrame().obj.getTable().rowCount
                    val mSelectedTableIndex: Int = shape.indexOfChild(shapeView) - 1
                    rowIndex = mSelectedTableIndex / colCount
                    colIndex = mSelectedTableIndex % colCount
                }
            }
        }
        // Paste and the four insert items always count as handled, even when the limit of 10 skips
        // the insert.
        val isClicked: Boolean
        if (menuItem.itemId == com.zoho.notebook.R.id.paste) {
            isClicked = true
            editableArea.editorEventListener.pasteFromClipboard()
        } else if (menuItem.itemId == com.zoho.notebook.R.id.add_column_left) {
            isClicked = true
            // Column inserts run only while the table has fewer than 10 columns, and row inserts
            // only while it has fewer than 10 rows. The column or row index is passed along.
            if (colCount < 10) {
                editableArea.onTableEditActions(
                    colIndex,
                    Constants.TableEditActions.ADD_COLUMN_LEFT
                )
            }
        } else if (menuItem.itemId == com.zoho.notebook.R.id.add_column_right) {
            isClicked = true
            if (colCount < 10) {
                editableArea.onTableEditActions(
                    colIndex,
                    Constants.TableEditActions.ADD_COLUMN_RIGHT
                )
            }
        } else if (menuItem.itemId == com.zoho.notebook.R.id.add_row_above) {
            isClicked = true
            if (rowCount < 10) {
                editableArea.onTableEditActions(
                    rowIndex,
                    Constants.TableEditActions.ADD_ROW_ABOVE
                )
            }
        } else if (menuItem.itemId == com.zoho.notebook.R.id.add_row_below) {
            isClicked = true
            if (rowCount < 10) {
                editableArea.onTableEditActions(
                    rowIndex,
                    Constants.TableEditActions.ADD_ROW_BELOW
                )
            }
        } else {
            // Any other item goes to EditableArea.onItemSelected, and its result becomes the
            // return value.
            isClicked = editableArea.onItemSelected(menuItem)
        }
        return isClicked
    }

    /**
     * Ending the mode releases nothing and resets no state.
     */
    override fun onDestroyActionMode(actionMode: ActionMode) {}
}
