/*
 * Implements a dialog button click listener whose second captured value is held as Any and cast
 * back on click, so one class serves handlers that need a department, message operation data or a
 * list. The selector picks both the handler and the cast.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface

import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet

import java.util.ArrayList

class `ChatFragment$$ExternalSyntheticLambda22` : DialogInterface.OnClickListener {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$1`: Any
    @JvmField
    val `f$0`: ChatFragment

    /**
     * Fixes the selector at 1, which matches the MessageOperationData cast used for that branch.
     */
    constructor(chatFragment: ChatFragment, data: MessageActionsBottomSheet.MessageOperationData) {
        this.`$r8$classId` = 1
        this.`f$1` = data
        this.`f$0` = chatFragment
    }

    /**
     * The object must match the selector: a Channel.Department for 0, MessageOperationData for 1,
     * and an ArrayList for any other value. Otherwise the cast in onClick throws.
     */
    constructor(chatFragment: ChatFragment, obj: Any, i: Int) {
        this.`$r8$classId` = i
        this.`f$0` = chatFragment
        this.`f$1` = obj
    }

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        val i2 = this.`$r8$classId`
        val chatFragment = this.`f$0`
        val obj = this.`f$1`
        when (i2) {
            0 -> ChatFragment.`$r8$lambda$D8RojSzdeXHp65soDlpbNYDbNzw`(chatFragment, obj as Channel.Department, dialogInterface, i)
            1 -> `ChatFragment$messageActionsBottomSheetView$2$1`.`$r8$lambda$r2AplmqCud3uuQf91oievDyc7I8`(obj as MessageActionsBottomSheet.MessageOperationData, chatFragment, dialogInterface, i)
            else -> `ChatFragment$onRequestLog$1$1$1`.`$r8$lambda$X0WWTKfVxmDNjmrYXpA6uUUQoHA`(chatFragment, obj as ArrayList<*>, dialogInterface, i)
        }
    }
}
