/*
 * Extends ListAdapter so that each position also gives a header View and a long header id.
 */
package com.zoho.notebook.widgets.stickylistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

@SuppressWarnings("unused")
public interface StickyListHeadersAdapter extends ListAdapter {

    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}
