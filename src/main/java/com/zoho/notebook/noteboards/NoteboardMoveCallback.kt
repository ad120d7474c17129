/*
 * Wires the board list into ItemTouchHelper. Each step of a drag is handed to the adapter as a
 * pair of from and to positions. The adapter also hears when a row is picked up and when it is let
 * go. The list form allows only vertical moves, and the grid form allows all four directions.
 */
package com.zoho.notebook.noteboards

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drags boards of a NoteboardsListAdapter by long press; a grid also moves them sideways. Swiping
 * is off.
 */
class NoteboardMoveCallback(private val adapter: NoteboardsListAdapter, private val isGrid: Boolean) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = if (isGrid) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        // The swipe flags are 0, so no swipe direction is ever granted and onSwiped has nothing to
        // do.
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Returning true tells ItemTouchHelper the move took place, so the drag goes on from the
        // target's slot; the adapter's onRowMoved must move the item itself for the two to agree.
        adapter.onRowMoved(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // In the idle state the holder may be null, so only a non-idle state (with swipe off, a
        // drag) for a board row reaches onRowSelected.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is NoteboardsListAdapter.NoteboardsViewHolder) {
            adapter.onRowSelected(viewHolder)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // The base call resets the dragged view first; only after that is the adapter told the row
        // was released.
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is NoteboardsListAdapter.NoteboardsViewHolder) {
            adapter.onRowClear(viewHolder)
        }
    }
}
