/*
 * Forwards a dialog button click to ChatFragmentOnReceive.lambdaClick. Each click passes along the
 * fragment, flag and value fixed at construction, together with the clicked dialog and button
 * index.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface

internal class ReceiverDialogClickListener(
    private val fragment: ChatFragment,
    private val flag: Boolean,
    private val value: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        ChatFragmentOnReceive.lambdaClick(
            flag,
            fragment,
            value,
            dialog,
            which
        )
    }
}
