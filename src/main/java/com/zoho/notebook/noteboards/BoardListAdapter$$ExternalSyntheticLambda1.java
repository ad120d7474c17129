/*
 * LiveData observer bound to one adapter and one view holder. It forwards each change to one of
 * two adapter handlers, chosen by classId. Id 0 casts the value to BackgroundColor for the
 * background-colour handler. Any other id casts it to HideFiltersView for the hide-views handler.
 */
package com.zoho.notebook.noteboards;

import androidx.lifecycle.Observer;

import com.zoho.notebook.note_boards.ZNoteboardsViewModel;

public final class BoardListAdapter$$ExternalSyntheticLambda1 implements Observer {
    /**
     * Only 0 is matched, so every other value takes the default branch. The emitted value must
     * then be a HideFiltersView, or the cast throws ClassCastException.
     */
    public final int classId;
    public final BoardListAdapter adapter;
    public final BoardListAdapter.ViewHolder holder;

    public BoardListAdapter$$ExternalSyntheticLambda1(BoardListAdapter boardListAdapter, BoardListAdapter.ViewHolder viewHolder, int i) {
        this.classId = i;
        this.adapter = boardListAdapter;
        this.holder = viewHolder;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.classId) {
            case 0:
                this.adapter.lambda$setBackgroundColor$1(this.holder, (ZNoteboardsViewModel.BackgroundColor) obj);
                return;
            default:
                this.adapter.lambda$setHideViews$5(this.holder, (ZNoteboardsViewModel.HideFiltersView) obj);
                return;
        }
    }
}
