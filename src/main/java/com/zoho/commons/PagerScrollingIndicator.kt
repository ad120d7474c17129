/*
 * attachToRecyclerView moves the scroll listener and the adapter observer onto the new recycler
 * view. Both funnel into update, which picks the current item from the linear layout manager and
 * asks for a new layout and draw. The size comes from the adapter's item count at measure time,
 * one 10 dp slot per dot, and drawing is skipped for lists of zero or one items.
 */
package com.zoho.commons

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of dots, one per item of a paged recycler view, with the current item's dot filled.
 */
class PagerScrollingIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Radius and spacing are in dp and converted to pixels with this density: at density 2.0 the
     * radius is 6 px and the spacing 20 px.
     */
    private val density = resources.displayMetrics.density
    private val dotRadius = 3 * density
    private val dotSpacing = 10 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var recyclerView: RecyclerView? = null
    private var current = 0

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = update()
    }

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = update()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = update()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = update()
    }

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        // Detaches from the previous recycler view so it stops driving this indicator.
        this.recyclerView?.let {
            it.removeOnScrollListener(scrollListener)
            it.adapter?.unregisterAdapterDataObserver(dataObserver)
        }
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
        // Only the adapter present at attach time is registered; the observer follows no adapter
        // set later.
        recyclerView.adapter?.registerAdapterDataObserver(dataObserver)
        update()
    }

    private fun update() {
        // Any other layout manager leaves current unchanged but still triggers a redraw.
        val manager = recyclerView?.layoutManager as? LinearLayoutManager
        if (manager != null) {
            val position = manager.findFirstCompletelyVisibleItemPosition()
            // Prefers the first fully visible item; mid-swipe, when none is fully visible, it
            // falls back to the first partly visible one, floored at 0.
            current = if (position != RecyclerView.NO_POSITION) position else manager.findFirstVisibleItemPosition().coerceAtLeast(0)
        }
        // The item count may have changed, so the width is measured again and not just redrawn.
        requestLayout()
        invalidate()
    }

    private fun count(): Int = recyclerView?.adapter?.itemCount ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is one spacing per dot plus padding: five items at density 2 give 100 px plus
        // padding.
        val width = (count() * dotSpacing + paddingLeft + paddingRight).toInt()
        val height = (2 * dotRadius + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val count = count()
        // An empty list or a single item draws nothing, although the view still takes its measured
        // size.
        if (count <= 1) return
        // Centres the row, with each dot in the middle of its slot: a width of 200 with 5 dots of
        // 20 px gives startX (200-100)/2+10 = 60.
        val startX = (width - count * dotSpacing) / 2 + dotSpacing / 2
        val cy = height / 2f
        for (i in 0 until count) {
            paint.color = if (i == current) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(startX + i * dotSpacing, cy, dotRadius, paint)
        }
    }
}
