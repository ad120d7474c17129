/*
 * Supplies 16dp converted to whole pixels through the dpToPx extension.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

import com.zoho.salesiqembed.ktx.dpToPx

internal object MessagesBaseViewHolderCompanion_16DpInPixels2 : () -> Int {
    override fun invoke(): Int = 16.dpToPx()
}
