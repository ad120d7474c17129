/*
 * Callbacks for clicks and long clicks on sketch drawing tools, plus a swipe-down notification.
 */
package com.zoho.notebook.handdraw

import android.view.View

interface SketchDrawToolsOnClickListener {
    fun onSelectedViewClicked(v: View)
    fun onSketchDrawToolsClick(v: View, displayStrokePopUP: Boolean)
    fun onSketchDrawToolsLongClick(v: View, displayStrokePopUP: Boolean)
    fun onSwipeDownListener()
}
