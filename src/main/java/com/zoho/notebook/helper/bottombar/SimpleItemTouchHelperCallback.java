/*
 * Connects RecyclerView's ItemTouchHelper to an ItemTouchHelperAdapter. Each drag step goes to
 * onItemMove with the adapter positions of the dragged and target holders, and the end of the
 * gesture reaches onMoveFinished through clearView. Two flags, settable at any time, decide
 * whether a drag can start and move.
 */
package com.zoho.notebook.helper.bottombar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Lets the items of an {@link ItemTouchHelperAdapter} be dragged in every direction, as in a grid.
 * Swiping is off; in read-only mode nothing moves.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;
    /**
     * Read-only mode zeroes both the long-press start and the movement flags, so a drag started by
     * hand through ItemTouchHelper.startDrag gets no movement either.
     */
    private boolean isReadOnlyMode;
    /**
     * Turning this off stops only the long-press start; a drag started by hand still moves unless
     * read-only mode is on.
     */
    private boolean isLongPressDragAllowed = true;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    public void setReadOnlyMode(boolean readOnlyMode) {
        isReadOnlyMode = readOnlyMode;
    }

    public void setLongPressDragAllowed(boolean longPressDragAllowed) {
        isLongPressDragAllowed = longPressDragAllowed;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return isLongPressDragAllowed && !isReadOnlyMode;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (isReadOnlyMode) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // ItemTouchHelper treats true as the move having happened and takes the target's new
        // position from it.
        return mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Runs once the dragged view settles, after the last onMove, so onMoveFinished sees the
        // final order; super resets the view's drag translation and elevation first.
        super.clearView(recyclerView, viewHolder);
        mAdapter.onMoveFinished();
    }
}
