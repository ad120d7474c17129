/*
 * Click listener that routes to one of two static view holder methods. It passes the holder,
 * noteboard and position captured at construction plus the clicked view. classId 0 goes to
 * lambdaCptfZw, and any other value to lambda6tkGp5.
 */
package com.zoho.notebook.noteboards;

import android.view.View;

import com.zoho.notebook.nb_sync.sync.models.APINoteboard;

public final class NoteboardsViewHolderLambda2 implements View.OnClickListener {
    private final com.zoho.notebook.noteboards.NoteboardsListAdapter.NoteboardsViewHolder holder;
    private final com.zoho.notebook.nb_sync.sync.models.APINoteboard noteboard;
    /**
     * This is the position at bind time, not read again at click time.
     */
    private final int position;
    private final int classId;

    public NoteboardsViewHolderLambda2(NoteboardsListAdapter.NoteboardsViewHolder holder, APINoteboard noteboard, int position, int classId) {
        this.holder = holder;
        this.noteboard = noteboard;
        this.position = position;
        this.classId = classId;
    }

    @Override
    public void onClick(View v) {
        switch (classId) {
            case 0:
                NoteboardsListAdapter.NoteboardsViewHolder.lambdaCptfZw(holder, noteboard, position, v);
                break;
            default:
                NoteboardsListAdapter.NoteboardsViewHolder.lambda6tkGp5(holder, noteboard, position, v);
                break;
        }
    }
}
