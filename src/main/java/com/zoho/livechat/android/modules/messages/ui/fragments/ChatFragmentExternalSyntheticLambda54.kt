/*
 * Implements a dialog button click listener that binds a ChatFragment to a Message. On click it
 * forwards both, with the dialog and the pressed button index, to one of three static handlers
 * picked by the stored selector.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface

import com.zoho.livechat.android.modules.messages.domain.entities.Message

class `ChatFragment$$ExternalSyntheticLambda54` : DialogInterface.OnClickListener {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$0`: ChatFragment
    @JvmField
    val `f$1`: Message

    constructor(chatFragment: ChatFragment, message: Message, i: Int) {
        this.`$r8$classId` = i
        this.`f$0` = chatFragment
        this.`f$1` = message
    }

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        val i2 = this.`$r8$classId`
        val chatFragment = this.`f$0`
        val message = this.`f$1`
        // Selectors 0 and 1 have dedicated handlers; 2 and all other values share the last one.
        // The button index is passed through unchanged, so the handlers can tell which button was
        // pressed.
        when (i2) {
            0 -> ChatFragment.`$r8$lambda$GC_i7E9GuQ7I0fQBMdNHF0apKtA`(chatFragment, message, dialogInterface, i)
            1 -> ChatFragment.`$r8$lambda$4_NjGLt7_PLelXvpM_LBkp8xG_I`(chatFragment, message, dialogInterface, i)
            else -> ChatFragment.`$r8$lambda$IDyTwHcSDIcMbrwq_gAV94vk0Qo`(chatFragment, message, dialogInterface, i)
        }
    }
}
