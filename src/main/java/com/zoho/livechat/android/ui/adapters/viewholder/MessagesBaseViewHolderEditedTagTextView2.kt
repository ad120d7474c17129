/*
 * Function type that looks up the siq_message_edited TextView in the item view, yielding null when
 * the layout lacks it.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

import android.view.View
import android.widget.TextView

import com.zoho.livechat.android.R

internal class MessagesBaseViewHolderEditedTagTextView2(private val itemView: View) : () -> TextView? {
    override fun invoke(): TextView? = itemView.findViewById<TextView?>(R.id.siq_message_edited)
}
