package com.zoho.notebook.noteboards.dragboardview;

/** A column of the drag board; it knows its index in the horizontal list. */
public interface DragColumn {
    int getColumnIndex();

    void setColumnIndex(int columnIndexInHorizontalRecycleView);
}
