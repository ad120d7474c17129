/*
 * Uses a four-column GridLayoutManager as the default. It applies only when the layout attributes,
 * read by the RecyclerView constructor before this init runs, supplied no layout manager.
 */
package com.zoho.notebook.widgets.bottombar

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Recycler view laid out as a grid.
 */
class GridRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        if (layoutManager == null) {
            layoutManager = GridLayoutManager(context, 4)
        }
    }
}
