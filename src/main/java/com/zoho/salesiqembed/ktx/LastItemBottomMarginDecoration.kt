/*
 * Adds bottom padding beneath only the adapter's final item: getItemOffsets compares the view's
 * adapter position with itemCount - 1 and sets outRect.bottom there.
 */
package com.zoho.salesiqembed.ktx

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [marginBottom] pixels under a list's last item.
 */
class LastItemBottomMarginDecoration(private val marginBottom: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.bottom = marginBottom
        }
    }
}
