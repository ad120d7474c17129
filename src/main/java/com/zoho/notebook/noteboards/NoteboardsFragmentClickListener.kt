/*
 * Routes view clicks to handleClick: classId 0 casts the target to NoteboardsFragment, any other
 * value to NoteboardsListAdapter.NoteboardsViewHolder, so a mismatched pair throws
 * ClassCastException.
 */
package com.zoho.notebook.noteboards

import android.view.View

class NoteboardsFragmentClickListener(private val target: Any, val classId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(classId){
            0 -> (target as NoteboardsFragment).handleClick(view)
            else -> (target as NoteboardsListAdapter.NoteboardsViewHolder).handleClick(view)
        }
    }
}
