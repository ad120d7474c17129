/*
 * LiveData observer for one view holder that picks among three handlers by classId. Id 0 sends
 * HideSearchView to a static adapter handler. Id 1 sends CanDropInfo to the holder's drag handler.
 * Any other id sends SortOptionsBoardlist to setAscImage. No adapter is captured, because each
 * target is either static or on the holder.
 */
package com.zoho.notebook.noteboards;

import androidx.lifecycle.Observer;

import com.zoho.notebook.note_boards.ZNoteboardsViewModel;

public final class BoardListAdapter$$ExternalSyntheticLambda3 implements Observer {
    /**
     * Each branch casts the value to its own type, so the id must match the LiveData this observer
     * is attached to.
     */
    public final int classId;
    public final BoardListAdapter.ViewHolder holder;

    public BoardListAdapter$$ExternalSyntheticLambda3(BoardListAdapter.ViewHolder viewHolder, int i) {
        this.classId = i;
        this.holder = viewHolder;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.classId) {
            case 0:
                BoardListAdapter.lambda$setHideViews$4(this.holder, (ZNoteboardsViewModel.HideSearchView) obj);
                return;
            case 1:
                this.holder.lambda$CanDrag$6((ZNoteboardsViewModel.CanDropInfo) obj);
                return;
            default:
                this.holder.setAscImage((ZNoteboardsViewModel.SortOptionsBoardlist) obj);
                return;
        }
    }
}
