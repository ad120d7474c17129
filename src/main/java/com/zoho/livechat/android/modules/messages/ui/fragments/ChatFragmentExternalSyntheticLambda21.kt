/*
 * Implements a dialog button click listener that binds a ChatFragment, a responded message and a
 * string. On click it passes all three, with the dialog and button index, to one of two static
 * handlers.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface

import com.zoho.livechat.android.modules.messages.domain.entities.Message

class `ChatFragment$$ExternalSyntheticLambda21` : DialogInterface.OnClickListener {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$0`: ChatFragment
    @JvmField
    val `f$1`: Message.RespondedMessage
    @JvmField
    val `f$2`: String

    /**
     * The fields keep the order in which the handlers take them; the selector is the trailing
     * argument.
     */
    constructor(chatFragment: ChatFragment, respondedMessage: Message.RespondedMessage, str: String, i: Int) {
        this.`$r8$classId` = i
        this.`f$0` = chatFragment
        this.`f$1` = respondedMessage
        this.`f$2` = str
    }

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        val i2 = this.`$r8$classId`
        val chatFragment = this.`f$0`
        val respondedMessage = this.`f$1`
        val str = this.`f$2`
        // Only 0 selects the first handler; every other value, including 1, selects the second.
        when (i2) {
            0 -> ChatFragment.`$r8$lambda$3ezX5urLKLIXDj82w4oHqBqWfE8`(chatFragment, respondedMessage, str, dialogInterface, i)
            else -> ChatFragment.`$r8$lambda$ggk_KnDBxx0zDB0liusRIvTKC3I`(chatFragment, respondedMessage, str, dialogInterface, i)
        }
    }
}
