/*
 * Returns MessagesBaseViewHolder._20DpInPixels as a Float, so 60 pixels gives 60.0f.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

internal object MessagesBaseViewHolderCompanion_20DpInPixelsFloat2 : () -> Float {
    override fun invoke(): Float =
        MessagesBaseViewHolder._20DpInPixels.toFloat()
}
