/*
 * Implements a view click listener bound to a ChatFragment that forwards the fragment and the
 * clicked view to one of four static handlers chosen by the construction-time selector.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.view.View

class `ChatFragment$$ExternalSyntheticLambda7` : View.OnClickListener {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$0`: ChatFragment

    constructor(i: Int, chatFragment: ChatFragment) {
        this.`$r8$classId` = i
        this.`f$0` = chatFragment
    }

    override fun onClick(view: View?) {
        val i = this.`$r8$classId`
        val chatFragment = this.`f$0`
        // Selectors 0 and 2 go to handlers on ChatFragment and 1 goes to the one on
        // `ChatFragment$handleBottomView$1`. Any other value goes to the final ChatFragment
        // handler.
        when (i) {
            0 -> ChatFragment.`$r8$lambda$XpksHxNd8aCxtro_uESQb0YGnEE`(chatFragment, view)
            1 -> `ChatFragment$handleBottomView$1`.`$r8$lambda$xjT_EVjae45qbF7rl3SA1_ymW8s`(chatFragment, view)
            2 -> ChatFragment.`$r8$lambda$BVt9shNukAutR19ODGbWAl7ZDIc`(chatFragment, view)
            else -> ChatFragment.`$r8$lambda$mOzoADRBTTNK2kHf6yEXPXLDJoI`(chatFragment, view)
        }
    }
}
