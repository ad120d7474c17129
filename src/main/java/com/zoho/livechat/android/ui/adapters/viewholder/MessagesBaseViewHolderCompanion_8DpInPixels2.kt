/*
 * Supplies 8dp converted to whole pixels through the dpToPx extension.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

import com.zoho.salesiqembed.ktx.dpToPx

internal object MessagesBaseViewHolderCompanion_8DpInPixels2 : () -> Int {
    override fun invoke(): Int = 8.dpToPx()
}
