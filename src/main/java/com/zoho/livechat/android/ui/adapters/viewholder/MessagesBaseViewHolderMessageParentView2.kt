/*
 * Function type that returns the siq_base_message_layout ConstraintLayout from the item view, or a
 * new empty one built on the holder's context when the lookup fails, so the result is never null.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.zoho.livechat.android.R

internal class MessagesBaseViewHolderMessageParentView2(
    private val itemView: View,
    private val holder: MessagesBaseViewHolder,
) : () -> ConstraintLayout {
    override fun invoke(): ConstraintLayout = itemView.findViewById<ConstraintLayout?>(
        R.id.siq_base_message_layout
    ) ?: ConstraintLayout(holder.context)
}
