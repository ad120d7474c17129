/*
 * Click listener that forwards the clicked view to BoardlistActivity: classId 0 reaches the
 * primary handler, and any other value reaches the secondary one.
 */
package com.zoho.notebook.noteboards

import android.view.View

class BoardlistActivityLambda8(activity: BoardlistActivity, classId: Int) : View.OnClickListener {
    private val activity = activity
    private val classId = classId
    override fun onClick(view: View?) {
        when (classId) {
            0 -> BoardlistActivity.onPrimaryClick(activity, view)
            else -> BoardlistActivity.onSecondaryClick(activity, view)
        }
    }
}
