/*
 * Editor-action listener that captures a view holder and a string. It hands each action to one of
 * two holder handlers: id 0 goes to the setTypeListener handler, any other id to the
 * onBindViewHolder handler. The handler's boolean is returned to TextView, which treats true as
 * the action being consumed.
 */
package com.zoho.notebook.noteboards;

import android.view.KeyEvent;
import android.widget.TextView;

public final class BoardListAdapter$ViewHolder$$ExternalSyntheticLambda1 implements TextView.OnEditorActionListener {
    public final int classId;
    public final BoardListAdapter.ViewHolder holder;
    public final String text;

    public BoardListAdapter$ViewHolder$$ExternalSyntheticLambda1(BoardListAdapter.ViewHolder viewHolder, String str, int i) {
        this.classId = i;
        this.holder = viewHolder;
        this.text = str;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.classId) {
            case 0:
                return this.holder.lambda$setTypeListener$2(this.text, textView, i, keyEvent);
            default:
                return this.holder.lambda$onBindViewHolder$0(this.text, textView, i, keyEvent);
        }
    }
}
