/*
 * Animation-end listener that restores the holder's sent drawable, sets the image view's read
 * description, and drops the holder's animator and final-icon references.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView

@Suppress("ClassName")
class MessagesBaseViewHolderAnimateDrawableAlpha2OnAnimationEnd2(
    private val holder: MessagesBaseViewHolder,
    private val imageView: ImageView?
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Drawable alpha runs from 0 to 255, so 255 makes it fully opaque.
        holder.sentDrawable.alpha = 255
        imageView?.contentDescription = "Message read"
        holder.fadeOutAnimator = null
        holder.fadeInAnimator = null
        holder.finalStatusIconDrawable = null
    }
}
