package com.zoho.notebook.noteboards

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.zoho.notebook.imagecard.GridSpacingItemDecoration
import com.zoho.notebook.nb_core.utils.DisplayUtils
import kotlin.jvm.internal.Ref

/**
 * Sizes the background grid from the view's width after its first layout.
 */
class NoteboardInfoViewDoOnLayoutListener(
    private val columnCount: Ref.IntRef,
    private val noteboardInfoView: NoteboardInfoView
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        v?.apply{
            // Removed first so the grid and its spacing decoration are set up only once, not on
            // every relayout.
            removeOnLayoutChangeListener(this@NoteboardInfoViewDoOnLayoutListener)
            val widthDp = measuredWidth
            // Integer division by 85dp in pixels; a view 400px wide at density 2 (170px per cell)
            // gives 2 columns, and a view narrower than one cell still gets 1.
            columnCount.element = widthDp.div(
                DisplayUtils.dpToPx(
                    noteboardInfoView.binding.backgroundRecyclerListView.context,
                    85
                )
            ).coerceAtLeast(1)

            noteboardInfoView.binding.backgroundRecyclerListView.apply {
                layoutManager = GridLayoutManager(
                    noteboardInfoView.binding.backgroundRecyclerListView.context,
                    columnCount.element
                )
                // Adds 5dp spacing between grid cells and around the grid.
                addItemDecoration(
                    GridSpacingItemDecoration(
                        columnCount.element,
                        DisplayUtils.dpToPx(
                            noteboardInfoView.binding.backgroundRecyclerListView.context,
                            5
                        ),
                        true
                    )
                )
            }
        }
    }
}
