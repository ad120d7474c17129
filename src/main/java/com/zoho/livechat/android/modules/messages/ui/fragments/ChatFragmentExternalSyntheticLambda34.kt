/*
 * Implements a stateless view click listener that passes the clicked view to one of two static
 * ChatFragment handlers: selector 0 picks the first, any other value the second.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.view.View

class `ChatFragment$$ExternalSyntheticLambda34` : View.OnClickListener {
    @JvmField
    val `$r8$classId`: Int

    constructor(i: Int) {
        this.`$r8$classId` = i
    }

    override fun onClick(view: View?) {
        val i = this.`$r8$classId`
        when (i) {
            0 -> ChatFragment.`$r8$lambda$O_ob9LTzk7W1cgLqsQVuW2zp7RU`(view)
            else -> ChatFragment.`$r8$lambda$2Xd9kvM2kmigLam1d3RJkVH6mks`(view)
        }
    }
}
