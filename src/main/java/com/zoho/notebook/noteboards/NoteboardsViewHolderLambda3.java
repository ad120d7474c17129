/*
 * Click listener that routes to one of three static view holder methods with the holder and
 * noteboard captured at construction plus the clicked view. classId 0 goes to lambdaHxFo2b and 1
 * to lambdaOxeq10. Every other value goes to lambdaL7s01.
 */
package com.zoho.notebook.noteboards;

import android.view.View;

import com.zoho.notebook.nb_sync.sync.models.APINoteboard;

public final class NoteboardsViewHolderLambda3 implements View.OnClickListener {
    private final NoteboardsListAdapter.NoteboardsViewHolder holder;
    private final APINoteboard noteboard;
    private final int classId;

    public NoteboardsViewHolderLambda3(NoteboardsListAdapter.NoteboardsViewHolder holder, APINoteboard noteboard, int classId) {
        this.holder = holder;
        this.noteboard = noteboard;
        this.classId = classId;
    }

    @Override
    public void onClick(View v) {
        switch (classId) {
            case 0:
                NoteboardsListAdapter.NoteboardsViewHolder.lambdaHxFo2b(holder, noteboard, v);
                break;
            case 1:
                NoteboardsListAdapter.NoteboardsViewHolder.lambdaOxeq10(holder, noteboard, v);
                break;
            default:
                NoteboardsListAdapter.NoteboardsViewHolder.lambdaL7s01(holder, noteboard, v);
                break;
        }
    }
}
