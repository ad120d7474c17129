/*
 * Mixes abstract callbacks, which every implementer must write, with default no-op ones that can
 * be skipped. The defaults cover favourite, scroll direction, scroll state, the storage-limit
 * sheet and the delete by positions. A row is given by a touch position, group and child
 * positions, or a note group, depending on the callback.
 */
package com.zoho.notebook.interfaces;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;

/**
 * What the note list reports: taps and gestures on its rows, pinches that fold a group open or
 * shut, drags, scrolling and the row buttons.
 */
public interface NoteCardListListener {
    void onTap(int touchPosition, int currentGroupPosition, int currentChildPosition, Bundle bundle);

    void onDoubleTapItem(int touchPosition);

    void onDown();

    void onTouchListener(MotionEvent event);

    void onItemLongClicked();

    void onMultiSelectStart(int touchPosition);

    void onMultiTouchStart();

    void onMultiTouchEnd();

    /**
     * Reports the touched position, whether the call came from an action, and the touch
     * coordinates.
     */
    void onMultiTouchOccur(int touchedPosition, boolean fromAction, float touchedX, float touchedY);

    void onMultiTouchRelease(int touchedPosition, boolean fromAction);

    void onHeightChangeListener(int height);

    void onDragEnded();

    /**
     * Takes the same from, join, to and status values as the reorder-complete callback.
     */
    void onReorder(int from, int join, int to, int status);

    void onReorderComplete(int from, int join, int to, int status);

    void onJoin(Bundle bundle);

    void onUnGroup(long noteGroupId, long parentNoteGroupId, boolean customGroup, boolean isForAllNotesGroup);

    void onMultiSelectGroup(Object object);

    /**
     * Its arguments match AbsListView.OnScrollListener.onScroll, so a list's scroll listener can
     * forward them unchanged.
     */
    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    void onRefresh();

    /**
     * This overload without arguments must be implemented. The overload that takes positions has a
     * default that does nothing, so a listener that writes only this one ignores deletes sent by
     * position.
     */
    void onDelete();

    /** A delete of the row at these positions, for listeners that take it by position. */
    default void onDelete(int groupPosition, int childPosition, int index) {
    }

    void onShare(int childPosition);

    void onInfoClick(ZNoteGroup zNoteGroup, int groupPosition, int childPosition, int touchPosition);

    void onMoreOptions(int touchPosition, View touchedView);

    void onShowLockActivity(ZNoteGroup zNoteGroup, int groupPosition);

    void onTipHide();

    default void onFavourite(ZNoteGroup zNoteGroup, int childPosition) {
    }

    default void onScrollUp() {
    }

    default void onScrollDown() {
    }

    /**
     * Its arguments match AbsListView.OnScrollListener.onScrollStateChanged.
     */
    default void onScrollStateChange(AbsListView view, int scrollState) {
    }

    default void showStorageLimitBottomsheet() {
    }
}
