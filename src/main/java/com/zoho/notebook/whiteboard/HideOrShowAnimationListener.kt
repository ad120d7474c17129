/*
 * Animation listener that, when an animation ends, shows the page button labelled with the
 * selected page over the total page count and hides the activities ComposeView.
 */
package com.zoho.notebook.whiteboard

import android.view.View
import android.view.animation.Animation
import androidx.compose.ui.platform.ComposeView

internal class HideOrShowAnimationListener(
    private val activity: ZPageListActivity,
    private val activitiesComposeView: ComposeView
) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
        activity.pageButton?.visibility = View.VISIBLE
        // For example, page 3 of 10 reads "3/10".
        activity.pageButton?.text =
            "${activity.getSelectedPageNumber()}/${activity.totalPageCount.value}"
        activitiesComposeView.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {
        /*no-op*/
    }

    override fun onAnimationStart(animation: Animation?) {
        /*no-op*/
    }
}
