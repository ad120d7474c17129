package com.zoho.notebook.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

class ZCustomRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Told when a touch starts anywhere on the layout, its children included.
     */
    interface ZCustomLayoutListener {
        fun onLayoutTouched()
    }

    private var listener: ZCustomLayoutListener? = null

    fun setListener(listener: ZCustomLayoutListener?) {
        this.listener = listener
    }

    // Watches touches on the way down without taking them, so the children still get theirs.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            listener?.onLayoutTouched()
        }
        return super.onInterceptTouchEvent(ev)
    }
}
