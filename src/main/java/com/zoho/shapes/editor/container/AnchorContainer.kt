/*
 * Holds anchor views in a frame whose clipping is off, so children can draw outside its bounds.
 * Each AnchorView added is given the editor event listener, and an anchor is found later by
 * scanning the children for a matching anchorId.
 */
package com.zoho.shapes.editor.container

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.zoho.shapes.editor.EditorEventListener
import com.zoho.shapes.view.AnchorView

class AnchorContainer(
    context: Context,
    private val editorEventListener: EditorEventListener
) : FrameLayout(context) {

    init {
        clipChildren = false
        clipToPadding = false
    }


    /**
     * Returns the first AnchorView in the list whose anchorId equals shapeID, or null if none
     * matches. Entries that are not AnchorView are skipped.
     */
    private fun getShapesByID(shapes: ArrayList<View>, shapeID: String): AnchorView? {
        for (i in shapes) {
            if (i is AnchorView && i.anchorId == shapeID) {
                return i
            }
        }
        return null
    }

    override fun addView(child: View?, index: Int) {
        // The listener is attached before super.addView, so the child already has it when it joins
        // the hierarchy.
        if (child is AnchorView) child.setEditorEventListener(editorEventListener)
        super.addView(child, index)
    }

    /**
     * Copies the children into a list, then returns the getShapesByID match for that list.
     */
    fun getShapeByID(shapeID: String): AnchorView? {
        val arrayList = ArrayList<View>()
        val childCount = childCount
        if (childCount >= 0) {
            for (i in 0..childCount) {
                val childAt = getChildAt(i)
                arrayList.add(childAt)
            }
        }
        return getShapesByID(arrayList, shapeID)
    }
}
