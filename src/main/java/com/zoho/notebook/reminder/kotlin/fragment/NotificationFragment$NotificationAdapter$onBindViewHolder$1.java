/*
 * Handles a tap on one notification row. In multi-select mode it toggles the row's position in the
 * fragment's selection and shows the mark-as-done action only while something is selected.
 * Otherwise it takes the note out of the fragment's list, hands it and the row view to the
 * fragment, refreshes the list and calls updateNotification with the note's id.
 */
package com.zoho.notebook.reminder.kotlin.fragment;

import android.view.MenuItem;
import android.view.View;

import c.c.a.b_2;

import com.zoho.notebook.zusermodel.ZNote;

import java.util.ArrayList;

final class NotificationFragment$NotificationAdapter$onBindViewHolder$1 implements View.OnClickListener {
    final NotificationFragment.NotificationAdapter adapter;
    final NotificationFragment.NotificationViewHolder holder;
    /**
     * Row index captured when the row was bound; it serves both as a selection entry and as an
     * index into mNoteList.
     */
    final int position;

    NotificationFragment$NotificationAdapter$onBindViewHolder$1(NotificationFragment.NotificationAdapter notificationAdapter, int position, NotificationFragment.NotificationViewHolder notificationViewHolder) {
        this.adapter = notificationAdapter;
        this.position = position;
        this.holder = notificationViewHolder;
    }

    public final void onClick(View view) {
        if (this.adapter.this$0.isMultiSelectEnabled) {
            ArrayList selectedList = this.adapter.this$0.mSelectedList;
            if (selectedList == null) {
                b_2.a();
            }
            // Boxed with Integer.valueOf so that remove takes out the value instead of removing by
            // index. With selection [3, 0, 1], tapping row 1 leaves [3, 0], whereas removing by
            // index 1 would drop the 0.
            if (selectedList.contains(Integer.valueOf(this.position))) {
                selectedList = this.adapter.this$0.mSelectedList;
                if (selectedList == null) {
                    b_2.a();
                }
                selectedList.remove(Integer.valueOf(this.position));
            } else {
                selectedList = this.adapter.this$0.mSelectedList;
                if (selectedList == null) {
                    b_2.a();
                }
                selectedList.add(Integer.valueOf(this.position));
            }
            this.adapter.notifyDataSetChanged();
            if (this.adapter.this$0.mActionMarkAsDone != null) {
                MenuItem markAsDoneItem = this.adapter.this$0.mActionMarkAsDone;
                if (markAsDoneItem == null) {
                    b_2.a();
                }
                ArrayList currentSelection = this.adapter.this$0.mSelectedList;
                if (currentSelection == null) {
                    b_2.a();
                }
                // After the last selected row is deselected, the size is 0 and mark-as-done is
                // hidden.
                markAsDoneItem.setVisible(currentSelection.size() > 0);
                return;
            }
            return;
        }
        // The note is removed before the fragment sees it, so the list is one shorter and every
        // later row moves down one index before the refresh.
        ZNote note = (ZNote) this.adapter.this$0.mNoteList.remove(this.position);
        NotificationFragment notificationFragment = this.adapter.this$0;
        b_2.a(note, "note");
        View itemView = this.holder.itemView;
        b_2.a(itemView, "holder.itemView");
        notificationFragment.onItemClick(note, itemView);
        this.adapter.notifyDataSetChanged();
        NotificationFragment fragment = this.adapter.this$0;
        Long noteId = note.getId();
        b_2.a(noteId, "note.id");
        fragment.updateNotification(1, noteId.longValue());
    }
}
