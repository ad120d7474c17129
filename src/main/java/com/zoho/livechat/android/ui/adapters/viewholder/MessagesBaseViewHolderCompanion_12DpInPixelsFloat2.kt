/*
 * Returns MessagesBaseViewHolder._12DpInPixels as a Float, so 36 pixels gives 36.0f.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

internal object MessagesBaseViewHolderCompanion_12DpInPixelsFloat2 : () -> Float {
    override fun invoke(): Float =
        MessagesBaseViewHolder._12DpInPixels.toFloat()
}
