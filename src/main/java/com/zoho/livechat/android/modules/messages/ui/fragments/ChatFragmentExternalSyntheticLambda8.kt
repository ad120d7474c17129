/*
 * Implements a Runnable bound to a ChatFragment that, when run, calls one of four static handlers
 * with the fragment as the only argument, picked by the stored selector.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

class `ChatFragment$$ExternalSyntheticLambda8` : Runnable {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$0`: ChatFragment

    constructor(i: Int, chatFragment: ChatFragment) {
        this.`$r8$classId` = i
        this.`f$0` = chatFragment
    }

    override fun run() {
        val i = this.`$r8$classId`
        val chatFragment = this.`f$0`
        // Selectors 0, 1 and 2 map to ChatFragment handlers; every other value runs the one on
        // `ChatFragment$onQueueFinish$1`.
        when (i) {
            0 -> ChatFragment.`$r8$lambda$lpWL_8eLZDm3JoU0HvJfpcV1dx4`(chatFragment)
            1 -> ChatFragment.`$r8$lambda$ViZhQZ6LopeqRVNyA3dA_FXJbaY`(chatFragment)
            2 -> ChatFragment.`$r8$lambda$nMJoxdA7nL3YiuIlEGbxF0azulU`(chatFragment)
            else -> `ChatFragment$onQueueFinish$1`.`$r8$lambda$He3UptgED6TvnNGFvqSmAL0jrNk`(chatFragment)
        }
    }
}
