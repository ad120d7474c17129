/*
 * Function type that finds the siq_sender_avatar ImageView in the item view, returning null when
 * the layout lacks it.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

import android.view.View
import android.widget.ImageView

import com.zoho.livechat.android.R

internal class MessagesBaseViewHolderAvatarView2(private val itemView: View) : () -> ImageView? {
    override fun invoke(): ImageView? = itemView.findViewById(R.id.siq_sender_avatar)
}
