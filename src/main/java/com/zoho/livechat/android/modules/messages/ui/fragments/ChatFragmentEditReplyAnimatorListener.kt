/*
 * Handles the end of the edit-or-reply panel's animation: the panel goes back to wrap-content
 * height, the message image is loaded into its holder, and the chat scrolls down if item 0 was
 * visible.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.animation.Animator
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.ChatViewHolder

class ChatFragmentEditReplyAnimatorListener(private val layoutEditOrReply: ConstraintLayout, private val firstVisibleItemPosition: Int, private val fragment: ChatFragment, private val message: Message, private val holder: ChatViewHolder): Animator.AnimatorListener {
    override fun onAnimationStart(p0: Animator) {}

    override fun onAnimationEnd(p0: Animator) {
        layoutEditOrReply.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutEditOrReply.requestLayout()
        ChatFragment.loadImageIfAvailable(message, holder)
        // The position is fixed when the listener is built, so this reflects the list before the
        // animation ran, not after it.
        if(firstVisibleItemPosition==0) {
            fragment.scrollToBottom()
        }
    }

    override fun onAnimationCancel(p0: Animator) {}

    override fun onAnimationRepeat(p0: Animator) {}
}
