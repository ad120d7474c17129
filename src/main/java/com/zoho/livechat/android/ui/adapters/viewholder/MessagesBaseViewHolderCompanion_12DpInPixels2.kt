/*
 * Supplies 12dp converted to whole pixels through the dpToPx extension.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

import com.zoho.salesiqembed.ktx.dpToPx

internal object MessagesBaseViewHolderCompanion_12DpInPixels2 : () -> Int {
    override fun invoke(): Int = 12.dpToPx()
}
