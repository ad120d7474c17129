// Stands in for DragVerticalAdapter of the DragBoardView library (served only from JitPack): the drag
// callbacks of one column's list of cards.
package com.zoho.notebook.noteboards.dragboardview;

public interface DragVerticalAdapter {
    void onDrag(int position, int parentPosition, DragItem item);

    void onDragIn(int page, int position, DragItem item);

    void onDrop(int page, int position, DragItem tag);
}
