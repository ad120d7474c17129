package com.zoho.notebook.noteboards.dragboardview;

/** An item of a drag board column; it knows its column and its index in that column's list. */
public interface DragItem {
    int getTotalCount();

    int getColumnIndex();

    void setColumnIndex(int columnIndexInHorizontalRecycleView);

    void setItemIndex(int itemIndexInVerticalRecycleView);

    int getItemIndex();
}
