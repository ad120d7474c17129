/*
 * AnimationListener bound to one ComposeView and to the selected-page state. Only the end callback
 * does anything; the start and repeat callbacks are empty.
 */
package com.zoho.notebook.whiteboard

import android.view.animation.Animation
import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView

// Once the activities view has animated out, shows the page button with the current page and hides the view.
class `ZPageListActivity$SpaceActivitiesView$4$1$2$1$1`(
    @JvmField val `this$0`: ZPageListActivity,
    @JvmField val `$activitiesComposeView`: ComposeView,
    @JvmField val `$selectedPageNumber$delegate`: MutableState<Int>
) : Animation.AnimationListener {

    override fun onAnimationStart(anim: Animation) {
    }

    override fun onAnimationRepeat(anim: Animation) {
    }

    override fun onAnimationEnd(anim: Animation) {
        // pageButton may be null, so each use reads it again and checks it, and nothing is updated
        // when it is absent.
        val textView: TextView? = `this$0`.pageButton
        if (textView != null) {
            // The label shows the selected page over the total; for example, page 3 of 10 shows
            // "3/10". The page number is read from the delegate through a ZPageListActivity
            // helper.
            textView.setText(ZPageListActivity.`SpaceActivitiesView$lambda$77$lambda$66`(`$selectedPageNumber$delegate`).toString() + "/" + `this$0`.totalPageCount.value)
        }
        val textView2: TextView? = `this$0`.pageButton
        if (textView2 != null) {
            // 0 is View.VISIBLE.
            textView2.setVisibility(0)
        }
        // 8 is View.GONE, so the ComposeView no longer takes layout space as well as no longer
        // being drawn.
        `$activitiesComposeView`.setVisibility(8)
    }
}
