/*
 * Implements a dialog dismiss listener that holds a ChatFragment. When the dialog goes away it
 * calls one of four static handlers with the fragment and the dialog, chosen by the integer stored
 * at construction.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface

class `ChatFragment$$ExternalSyntheticLambda18` : DialogInterface.OnDismissListener {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$0`: ChatFragment

    constructor(i: Int, chatFragment: ChatFragment) {
        this.`$r8$classId` = i
        this.`f$0` = chatFragment
    }

    override fun onDismiss(dialogInterface: DialogInterface?) {
        val i = this.`$r8$classId`
        val chatFragment = this.`f$0`
        // Selectors 0, 1 and 2 map to their own handlers; 3 or any other value goes to the final
        // branch.
        when (i) {
            0 -> ChatFragment.`$r8$lambda$PO6Cz_ybwM78E8NsKdr_CPk__fA`(chatFragment, dialogInterface)
            1 -> `ChatFragment$mobilistenBroadcastReceiver$1$onReceive$1$13`.`$r8$lambda$feEt2WEtA8tdcOf9uhazwOadqxw`(chatFragment, dialogInterface)
            2 -> ChatFragment.`$r8$lambda$Db50nYK5op6cnNxXOvI5CYneB8I`(chatFragment, dialogInterface)
            else -> ChatFragment.`$r8$lambda$MhohPivALK_UzeC6lxtrx0oZmCU`(chatFragment, dialogInterface)
        }
    }
}
