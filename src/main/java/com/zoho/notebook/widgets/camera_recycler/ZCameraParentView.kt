/*
 * Inflates a layout chosen by the caller into itself and wires up the recycler view found by id. A
 * GestureDetector recognises single taps, which the item touch listener intercepts and reports
 * with the item view and its adapter position. An ItemTouchHelper that allows only upward swipes
 * reports the swiped position for deletion. getBinding binds the first child lazily and caches the
 * result, and setCustomLayout clears that cache because it replaces the children. Both handlers
 * read uiListener at gesture time, so the listener can be set or replaced at any point.
 */
package com.zoho.notebook.widgets.camera_recycler

import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.databinding.ActivityPhotoCardBinding

/**
 * Holds the camera screen layout and its strip of captured images: a tap on an image reports
 * [ZCameraUiListener.onItemClick], an image flung upwards off the strip reports
 * [ZCameraUiListener.onDelete].
 */
class ZCameraParentView(context: Context) : FrameLayout(context) {

    private var uiListener: ZCameraUiListener? = null
    private var recyclerView: RecyclerView? = null
    private var binding: ActivityPhotoCardBinding? = null

    /**
     * Call this before getBinding, since a binding made earlier would point at the views removed
     * here. If no view has recyclerViewId, recyclerView becomes null and no gestures are wired.
     */
    fun setCustomLayout(layoutRes: Int, recyclerViewId: Int) {
        removeAllViews()
        binding = null
        LayoutInflater.from(context).inflate(layoutRes, this, true)
        recyclerView = findViewById<RecyclerView>(recyclerViewId)?.also { attachTo(it) }
    }

    fun getBinding(): ActivityPhotoCardBinding {
        return binding ?: ActivityPhotoCardBinding.bind(getChildAt(0)).also { binding = it }
    }

    fun setUiListener(listener: ZCameraUiListener?) {
        uiListener = listener
    }

    /**
     * Lays the strip out again for the new screen size.
     */
    fun onConfigChange() {
        recyclerView?.adapter?.notifyDataSetChanged()
        requestLayout()
    }

    private fun attachTo(recycler: RecyclerView) {
        val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean = true
        })
        recycler.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // A tap is consumed only when it lands on an item with a settled adapter position;
                // taps on gaps, or on items without a position, fall through to the list.
                if (tapDetector.onTouchEvent(e)) {
                    val child = rv.findChildViewUnder(e.x, e.y) ?: return false
                    val position = rv.getChildAdapterPosition(child)
                    if (position != RecyclerView.NO_POSITION) {
                        uiListener?.onItemClick(child, position)
                        return true
                    }
                }
                return false
            }
        })
        // No drag directions are allowed and only UP counts as a swipe, so onMove is never
        // reached.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.UP) {
            override fun onMove(rv: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val position = viewHolder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    uiListener?.onDelete(position)
                }
            }
        }).attachToRecyclerView(recycler)
    }
}
