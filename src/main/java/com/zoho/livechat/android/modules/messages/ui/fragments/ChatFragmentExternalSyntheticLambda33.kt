/*
 * Implements a dialog button click listener that captures no state beyond its selector. It
 * forwards the pressed button index and the dialog to one of two static handlers.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface

class `ChatFragment$$ExternalSyntheticLambda33` : DialogInterface.OnClickListener {
    @JvmField
    val `$r8$classId`: Int

    constructor(i: Int) {
        this.`$r8$classId` = i
    }

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        val i2 = this.`$r8$classId`
        // Selector 0 routes to the ChatFragment handler; anything else goes to the one on
        // `ChatFragment$messageActionsBottomSheetView$2$1`.
        when (i2) {
            0 -> ChatFragment.`$r8$lambda$hVQv6E_6VbIUuryZU_O4hcjqKvQ`(i, dialogInterface)
            else -> `ChatFragment$messageActionsBottomSheetView$2$1`.`$r8$lambda$dnVOZo9Im54s3jB7RJ5LpaCQv_w`(i, dialogInterface)
        }
    }
}
