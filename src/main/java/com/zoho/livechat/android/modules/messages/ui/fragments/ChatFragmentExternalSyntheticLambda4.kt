/*
 * Implements a dialog button click listener that captures a SalesIQChat and a ChatFragment. On
 * click it forwards both, with the dialog and button index, to one of two static handlers.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface

import com.zoho.livechat.android.models.SalesIQChat

class `ChatFragment$$ExternalSyntheticLambda4` : DialogInterface.OnClickListener {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$1`: SalesIQChat
    @JvmField
    val `f$0`: ChatFragment

    /**
     * Passing the chat first selects handler 1, while passing the fragment first, in the
     * constructor below, selects handler 0. The argument order alone decides the branch.
     */
    constructor(salesIQChat: SalesIQChat, chatFragment: ChatFragment) {
        this.`$r8$classId` = 1
        this.`f$1` = salesIQChat
        this.`f$0` = chatFragment
    }

    constructor(chatFragment: ChatFragment, salesIQChat: SalesIQChat) {
        this.`$r8$classId` = 0
        this.`f$0` = chatFragment
        this.`f$1` = salesIQChat
    }

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        val i2 = this.`$r8$classId`
        val salesIQChat = this.`f$1`
        val chatFragment = this.`f$0`
        when (i2) {
            0 -> ChatFragment.`$r8$lambda$74ZJe4PyILFQq2j2wGkGy4zBdAg`(salesIQChat, chatFragment, dialogInterface, i)
            else -> ChatFragment.`$r8$lambda$HAmrIFtGkne7PWSAkop0QUW_ceI`(salesIQChat, chatFragment, dialogInterface, i)
        }
    }
}
