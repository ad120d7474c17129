/*
 * Returns MessagesBaseViewHolder._10DpInPixels as a Float, so 30 pixels gives 30.0f.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

internal object MessagesBaseViewHolderCompanion_10DpInPixelsFloat2 : () -> Float {
    override fun invoke(): Float =
        MessagesBaseViewHolder._10DpInPixels.toFloat()
}
