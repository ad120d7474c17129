/*
 * Serves as the long-click listener for two different views: a field in RecentSearchActivity and a
 * note row in NotelistAdapter. The constructor used fixes classId and puts its arguments into the
 * shared untyped fields host, item and container. onLongClick casts them back and passes them,
 * with the clicked view, to the matching static handler. It then returns that handler's answer.
 */
package com.zoho.notebook.search.activities

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook.noteboards.NotelistAdapter
import com.zoho.notebook.noteboards.dragboardview.DragItem

class RecentSearchActivityLambda3 : View.OnLongClickListener {
    // 0: search field long click, 1: note item long click
    val classId: Int
    val host: Any
    val item: Any
    val container: Any
    val index: Int
    /**
     * Stores the edit text as host, the activity as item and the layout as container, with classId
     * 0.
     */
    constructor(text: CustomEditText, activity: RecentSearchActivity, layout: LinearLayout, index: Int) {
        this.classId = 0
        this.host = text
        this.item = activity
        this.container = layout
        this.index = index
        
        }
    /**
     * Stores the adapter as host, the drag item as item and the view holder as container, with
     * classId 1.
     */
    constructor(adapter: NotelistAdapter, item: DragItem, index: Int, holder: RecyclerView.ViewHolder) {
        this.classId = 1
        this.host = adapter
        this.item = item
        this.index = index
        this.container = holder
        
        }
    /**
     * The returned Boolean goes back to Android, where true marks the long click as consumed.
     */
    override fun onLongClick(p0: View): Boolean {
        val index = index
        val container = container
        when (classId) {
            0 -> return RecentSearchActivity.onSearchChipLongClick((host) as CustomEditText, (item) as RecentSearchActivity, (container) as LinearLayout, index, p0)
            else -> return NotelistAdapter.MixedNoteViewHolder.onNoteLongClick((host) as NotelistAdapter, (item) as DragItem, index, (container) as RecyclerView.ViewHolder, p0)
        }
    }
    }
