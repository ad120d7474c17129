package com.zoho.notebook.search

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewConfiguration
import com.zoho.notebook.interfaces.ItemSelectListener

/**
 * Click listener that tells a single click from a double one: a second click within the double-tap
 * timeout goes to onDoubleClickSelectedItem; a lone click goes to onItemSelected once the timeout
 * has passed. The item handed on is the view's tag.
 */
class DoubleClick(private val listener: ItemSelectListener) : View.OnClickListener {
    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    override fun onClick(view: View) {
        val single = pending
        if (single != null) {
            handler.removeCallbacks(single)
            pending = null
            listener.onDoubleClickSelectedItem(view.tag, view)
            return
        }
        val click = Runnable {
            pending = null
            listener.onItemSelected(view.tag, view)
        }
        pending = click
        handler.postDelayed(click, ViewConfiguration.getDoubleTapTimeout().toLong())
    }
}
