package com.zoho.notebook.fragments

import com.zoho.notebook.widgets.ZCustomRelativeLayout

/**
 * A touch anywhere on the empty-notebook area ends an edit of the notebook title and saves it,
 * as a tap on the empty grid does.
 */
class EmptyContainerListener(private val fragment: NoteGroupFragment) : ZCustomRelativeLayout.ZCustomLayoutListener {
    override fun onLayoutTouched() {
        fragment.hideAndChangeFocusForTitle()
    }
}
