package com.zoho.notebook.helper.bottombar;

/**
 * An adapter whose items can be reordered by drag through {@link SimpleItemTouchHelperCallback}.
 */
public interface ItemTouchHelperAdapter {

    /**
     * Called on every step of a drag; returns true when the item was moved.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    /**
     * Called once when the drag ends.
     */
    void onMoveFinished();
}
