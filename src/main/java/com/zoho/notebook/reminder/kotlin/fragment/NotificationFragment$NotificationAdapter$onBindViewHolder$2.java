/*
 * Forwards a long press on a notification row to the adapter's onItemLongClick with the row's item
 * view. Returning true marks the long press as handled, so Android does not also deliver a click
 * for it.
 */
package com.zoho.notebook.reminder.kotlin.fragment;

import android.view.View;

import c.c.a.b_2;

final class NotificationFragment$NotificationAdapter$onBindViewHolder$2 implements View.OnLongClickListener {
    final NotificationFragment.NotificationAdapter adapter;
    final NotificationFragment.NotificationViewHolder holder;

    NotificationFragment$NotificationAdapter$onBindViewHolder$2(NotificationFragment.NotificationAdapter notificationAdapter, NotificationFragment.NotificationViewHolder notificationViewHolder) {
        this.adapter = notificationAdapter;
        this.holder = notificationViewHolder;
    }

    public final boolean onLongClick(View view) {
        NotificationFragment.NotificationAdapter notificationAdapter = this.adapter;
        View itemView = this.holder.itemView;
        b_2.a(itemView, "holder.itemView");
        notificationAdapter.onItemLongClick(itemView);
        return true;
    }
}
