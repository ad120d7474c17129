/*
 * Callback a list row uses to ask its host to start dragging that row's view holder.
 */
package com.zoho.notebook.imagecard.bottombar;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);

}
