/*
 * Implements a dialog button click listener that captures a ChatFragment and a string. On each
 * click it forwards both, with the dialog and the pressed button index, to one of nine static
 * handlers. Which handler runs depends only on the integer set when the listener is built.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface

class `ChatFragment$$ExternalSyntheticLambda13` : DialogInterface.OnClickListener {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$0`: ChatFragment
    @JvmField
    val `f$1`: String

    /**
     * The selector comes last in the argument list, unlike the order of the fields, so callers
     * pass the fragment, then the string, then the branch number.
     */
    constructor(chatFragment: ChatFragment, str: String, i: Int) {
        this.`$r8$classId` = i
        this.`f$0` = chatFragment
        this.`f$1` = str
    }

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        val i2 = this.`$r8$classId`
        val chatFragment = this.`f$0`
        val str = this.`f$1`
        // Values 0 to 7 each have a branch; 8 or any other unmatched number reaches the final
        // handler.
        when (i2) {
            0 -> ChatFragment.`$r8$lambda$pWxzFQLJYTxmSRIz6fH7Ghk8Ssc`(chatFragment, str, dialogInterface, i)
            1 -> `ChatFragment$mobilistenBroadcastReceiver$1$onReceive$1`.`$r8$lambda$8v6HFkIaTr2jDsKbGmBloIm0BhA`(chatFragment, str, dialogInterface, i)
            2 -> `ChatFragment$onClick$2`.`$r8$lambda$slA3te8lF7dIxIUUYsIt_SkOszQ`(chatFragment, str, dialogInterface, i)
            3 -> ChatFragment.`$r8$lambda$6lYSULZn_RYdQgBvvEMRMEsUm9c`(chatFragment, str, dialogInterface, i)
            4 -> ChatFragment.`$r8$lambda$3d4b8wX2kX6Q8uh3IBB_vNMLN9o`(chatFragment, str, dialogInterface, i)
            5 -> ChatFragment.`$r8$lambda$hPDSb5CIM5q7xeN_PJh7DvWiyGE`(chatFragment, str, dialogInterface, i)
            6 -> ChatFragment.`$r8$lambda$m585uGKKNh0S_1KgxfAldBymNE0`(chatFragment, str, dialogInterface, i)
            7 -> ChatFragment.`$r8$lambda$imJEM3ire7T_cmLVB_RuAYwvBC0`(chatFragment, str, dialogInterface, i)
            else -> ChatFragment.`$r8$lambda$BiTRKxnzJpZGWIhCqhPZwDwQ44w`(chatFragment, str, dialogInterface, i)
        }
    }
}
