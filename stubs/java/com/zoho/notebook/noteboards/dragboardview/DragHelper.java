// Stands in for DragHelper of the DragBoardView library (served only from JitPack): drags a card between
// the columns' vertical lists, or a column along the horizontal board, with the platform's drag and drop.
package com.zoho.notebook.noteboards.dragboardview;

import android.view.DragEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DragHelper {

    private static final class DragState {
        final boolean column;
        final int position;
        final int parentPosition;
        final Object tag;
        final VerticalAdapter<?> source;
        int page = RecyclerView.NO_POSITION;

        DragState(boolean column, int position, int parentPosition, Object tag, VerticalAdapter<?> source) {
            this.column = column;
            this.position = position;
            this.parentPosition = parentPosition;
            this.tag = tag;
            this.source = source;
        }
    }

    private RecyclerView board;

    public void bindHorizontalRecyclerView(RecyclerView recyclerView) {
        board = recyclerView;
        board.setOnDragListener(this::onBoardDrag);
    }

    public void dragCol(View columnView, int position) {
        start(columnView, new DragState(true, position, position, columnView.getTag(), null));
    }

    public void dragItem(View itemView, int position, int parentPosition, DragItem item, VerticalAdapter<?> source) {
        start(itemView, new DragState(false, position, parentPosition, item, source));
    }

    private void start(View view, DragState state) {
        if (board == null || !view.startDragAndDrop(null, new View.DragShadowBuilder(view), state, 0)) {
            if (state.source != null) state.source.endDrag();
        }
    }

    private boolean onBoardDrag(View v, DragEvent event) {
        if (!(event.getLocalState() instanceof DragState)) return false;
        DragState state = (DragState) event.getLocalState();
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_LOCATION:
                if (!state.column) {
                    int page = pageAt(event.getX(), event.getY());
                    if (page != RecyclerView.NO_POSITION && page != state.page) {
                        state.page = page;
                        VerticalAdapter<?> target = columnAdapter(page);
                        if (target != null) {
                            target.onDragIn(page, positionIn(page, event.getX(), event.getY()), (DragItem) state.tag);
                        }
                    }
                }
                return true;
            case DragEvent.ACTION_DROP:
                int page = pageAt(event.getX(), event.getY());
                if (page == RecyclerView.NO_POSITION) return false;
                if (state.column) {
                    HorizontalAdapter<?> adapter = (HorizontalAdapter<?>) board.getAdapter();
                    if (adapter == null) return false;
                    if (page != state.position) adapter.moveColumn(state.position, page);
                    adapter.onDrop(state.position, page, adapter.mData.get(page));
                } else {
                    VerticalAdapter<?> target = columnAdapter(page);
                    if (target == null) return false;
                    target.onDrop(page, positionIn(page, event.getX(), event.getY()), (DragItem) state.tag);
                }
                return true;
            case DragEvent.ACTION_DRAG_ENDED:
                if (state.source != null) state.source.endDrag();
                return true;
            default:
                return true;
        }
    }

    private int pageAt(float x, float y) {
        View child = board.findChildViewUnder(x, y);
        return child == null ? RecyclerView.NO_POSITION : board.getChildAdapterPosition(child);
    }

    private RecyclerView columnList(int page) {
        RecyclerView.ViewHolder holder = board.findViewHolderForAdapterPosition(page);
        return holder instanceof HorizontalAdapter.ViewHolder ? ((HorizontalAdapter.ViewHolder) holder).getRecyclerView() : null;
    }

    private VerticalAdapter<?> columnAdapter(int page) {
        RecyclerView list = columnList(page);
        return list != null && list.getAdapter() instanceof VerticalAdapter ? (VerticalAdapter<?>) list.getAdapter() : null;
    }

    private int positionIn(int page, float x, float y) {
        RecyclerView list = columnList(page);
        if (list == null) return 0;
        int[] boardAt = new int[2];
        int[] listAt = new int[2];
        board.getLocationInWindow(boardAt);
        list.getLocationInWindow(listAt);
        View child = list.findChildViewUnder(x + boardAt[0] - listAt[0], y + boardAt[1] - listAt[1]);
        int position = child == null ? RecyclerView.NO_POSITION : list.getChildAdapterPosition(child);
        return position == RecyclerView.NO_POSITION ? list.getAdapter().getItemCount() : position;
    }
}
