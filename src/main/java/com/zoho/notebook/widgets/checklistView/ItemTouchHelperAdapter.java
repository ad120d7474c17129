package com.zoho.notebook.widgets.checklistView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A checklist adapter whose items are dragged to reorder and swiped to delete through
 * {@link SimpleItemTouchHelperCallback}.
 */
public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(RecyclerView.ViewHolder viewHolder);
}
