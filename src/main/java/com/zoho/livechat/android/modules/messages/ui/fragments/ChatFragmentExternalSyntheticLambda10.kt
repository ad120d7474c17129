/*
 * Implements a dialog button click listener that holds a ChatFragment and an integer selector. On
 * each click it hands the fragment, the dialog and the clicked button index to one of six static
 * handlers chosen by that selector. The selector is a val set at construction, so one instance
 * always routes to the same handler.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface

class `ChatFragment$$ExternalSyntheticLambda10` : DialogInterface.OnClickListener {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$0`: ChatFragment

    constructor(i: Int, chatFragment: ChatFragment) {
        this.`$r8$classId` = i
        this.`f$0` = chatFragment
    }

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        val i2 = this.`$r8$classId`
        val chatFragment = this.`f$0`
        // Selector values 0 through 4 each pick their own handler; any other value, for example 5
        // or -1, falls through to the last branch.
        when (i2) {
            0 -> ChatFragment.`$r8$lambda$rXpnX6oxzb1l_lgKx4lkhsGO_yI`(chatFragment, dialogInterface, i)
            1 -> `ChatFragment$filePickerResultLauncher$1$1$1$2`.`$r8$lambda$1AZ3QRQ3Li1Om58zyRtJUWSuVg4`(chatFragment, dialogInterface, i)
            2 -> `ChatFragment$mobilistenBroadcastReceiver$1$onReceive$1$13`.`$r8$lambda$hTtHP0j268PabGRAllj9Ph2Rvr0`(chatFragment, dialogInterface, i)
            3 -> ChatFragment.`$r8$lambda$_FYTX7fjpEXONqso34t63h043oo`(chatFragment, dialogInterface, i)
            4 -> ChatFragment.`$r8$lambda$lPd9KCuUTezrh03kf02rrr4Lwcc`(chatFragment, dialogInterface, i)
            else -> ChatFragment.`$r8$lambda$H1PFRhni25y1lpx4x1rFwAR3uis`(chatFragment, dialogInterface, i)
        }
    }
}
