/*
 * Adds attach and visibility hooks to an image view. Apart from calling super, the overrides only
 * write to the "Cache" log tag.
 */
package com.zoho.notebook.nb_core.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import kotlinx.coroutines.Job

class CustomAdapterImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attrs, defStyleAttr), View.OnAttachStateChangeListener {

    var mCurrentJob : Job? = null
    init {
        // Registers the view as its own attach-state listener, so the two empty callbacks below
        // run on every attach and detach.
        this.addOnAttachStateChangeListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.d("Cache","Cache Detach")
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        Log.d("Cache","Cache cancel path ")
    }

    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
