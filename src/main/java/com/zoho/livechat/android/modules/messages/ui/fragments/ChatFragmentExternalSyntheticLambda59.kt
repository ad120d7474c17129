/*
 * Implements a Runnable that, when run, hands a captured RecyclerView and an integer to one of two
 * static ChatFragment handlers.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import androidx.recyclerview.widget.RecyclerView

class `ChatFragment$$ExternalSyntheticLambda59` : Runnable {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$0`: RecyclerView
    @JvmField
    val `f$1`: Int

    /**
     * The second argument is the value passed to the handler and the third is the selector. For
     * (list, 12, 0), the first handler later receives list and 12.
     */
    constructor(recyclerView: RecyclerView, i: Int, i2: Int) {
        this.`$r8$classId` = i2
        this.`f$0` = recyclerView
        this.`f$1` = i
    }

    override fun run() {
        val i = this.`$r8$classId`
        val recyclerView = this.`f$0`
        val i2 = this.`f$1`
        when (i) {
            0 -> ChatFragment.`$r8$lambda$c07_wHZNb03mEFm5UfV01XoHVAs`(recyclerView, i2)
            else -> ChatFragment.`$r8$lambda$WZZwDxu8VQ396X4ftwEpEu3PEmM`(recyclerView, i2)
        }
    }
}
