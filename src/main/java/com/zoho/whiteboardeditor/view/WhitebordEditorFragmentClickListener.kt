package com.zoho.whiteboardeditor.view

import android.view.View

/**
 * Click listener for WhitebordEditorFragment; the id selects which handler receives the click.
 */
class WhitebordEditorFragmentClickListener(
    private val fragment: WhitebordEditorFragment,
    private val classId: Int
) : View.OnClickListener {
    
    /**
     * Any classId outside 0 to 3, including negatives, falls through to handleClick4.
     */
    override fun onClick(view: View) {
        when (classId) {
            0 -> fragment.handleClick0(view)
            1 -> fragment.handleClick1(view)
            2 -> fragment.handleClick2(view)
            3 -> fragment.handleClick3(view)
            else -> fragment.handleClick4(view)
        }
    }
}
