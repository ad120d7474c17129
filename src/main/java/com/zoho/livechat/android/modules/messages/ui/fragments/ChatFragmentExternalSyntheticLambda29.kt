/*
 * Implements a view click listener that holds two untyped values and casts them according to the
 * selector when the view is clicked.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.view.View
import android.view.WindowManager

import com.zoho.livechat.android.ui.ChatViewHolder

class `ChatFragment$$ExternalSyntheticLambda29` : View.OnClickListener {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$0`: Any
    @JvmField
    val `f$1`: Any

    constructor(i: Int, obj: Any, obj2: Any) {
        this.`$r8$classId` = i
        this.`f$0` = obj
        this.`f$1` = obj2
    }

    override fun onClick(view: View?) {
        val i = this.`$r8$classId`
        val obj = this.`f$1`
        val obj2 = this.`f$0`
        // Selector 0 expects f$0 to be a ChatViewHolder and f$1 the ChatFragment; any other value
        // expects a WindowManager and a View. A mismatched pair fails the cast at click time.
        when (i) {
            0 -> ChatFragment.`$r8$lambda$XJQAQJJmM8pytq5H_ZcondlCgfo`(obj2 as ChatViewHolder, obj as ChatFragment, view)
            else -> `ChatFragment$shareConfirmation$1`.`$r8$lambda$EZp91PBIDpaNACWyqQfYeoPtd6M`(obj2 as WindowManager, obj as View, view)
        }
    }
}
