// Stands in for DragHorizontalAdapter of the DragBoardView library (served only from JitPack): the drag
// callbacks of the board's row of columns.
package com.zoho.notebook.noteboards.dragboardview;

public interface DragHorizontalAdapter {
    void onDragIn(int position, DragColumn column);

    void onDrop(int fromPosition, int toPosition, DragColumn column);
}
