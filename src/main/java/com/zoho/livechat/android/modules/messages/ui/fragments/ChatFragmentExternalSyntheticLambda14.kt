/*
 * Implements a dialog cancel listener that keeps a ChatFragment and a string. When the dialog is
 * cancelled it passes them, with the dialog, to one of three static handlers picked by the stored
 * integer.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface

class `ChatFragment$$ExternalSyntheticLambda14` : DialogInterface.OnCancelListener {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$0`: ChatFragment
    @JvmField
    val `f$1`: String

    constructor(chatFragment: ChatFragment, str: String, i: Int) {
        this.`$r8$classId` = i
        this.`f$0` = chatFragment
        this.`f$1` = str
    }

    override fun onCancel(dialogInterface: DialogInterface?) {
        val i = this.`$r8$classId`
        val chatFragment = this.`f$0`
        val str = this.`f$1`
        // Selectors 0 and 1 have their own handlers; every other value uses the last one.
        when (i) {
            0 -> ChatFragment.`$r8$lambda$1uhonDLk_V8GQ8c6AW_ZUYFDAjw`(chatFragment, str, dialogInterface)
            1 -> ChatFragment.`$r8$lambda$yu6Fo8_AkHFGRbdhPRsTFUnP0EE`(chatFragment, str, dialogInterface)
            else -> ChatFragment.`$r8$lambda$N9qEk969TP_6b2LEVkAWim3OQUA`(chatFragment, str, dialogInterface)
        }
    }
}
