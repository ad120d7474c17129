// Stands in for DragBoardView of the DragBoardView library (served only from JitPack): the board, a
// horizontal list of columns whose cards and columns are dragged through its DragHelper.
package com.zoho.notebook.noteboards.dragboardview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DragBoardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    val dragHelper = DragHelper().apply { bindHorizontalRecyclerView(recyclerView) }

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setHorizontalAdapter(adapter: HorizontalAdapter<*>) {
        adapter.setDragHelper(dragHelper)
        recyclerView.adapter = adapter
    }
}
