/*
 * Dispatches view clicks to static handlers. Id 0 expects target to be a Handler; every other id
 * expects a VideoResourceFragment.
 */
package com.zoho.notebook.videocard

import android.os.Handler
import android.view.View

// Forwards clicks to the handler selected by actionId.
class VideoFragmentClickListener(val target: Any?, val actionId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> VideoFragment.onVideoViewClicked(target as Handler, view)
            1 -> VideoResourceFragment.onResourceViewClicked(target as VideoResourceFragment, view)
            else -> VideoResourceFragment.onResourceControlClicked(target as VideoResourceFragment, view)
        }
    }
}
