package com.zoho.livechat.android.ui.adapters.viewholder

/**
 * Order follows x,y pairs clockwise from top-left: top-left and top-right get 10dp, bottom corners
 * zero.
 */
@Suppress("ClassName")
internal object MessagesBaseViewHolderCompanionImageViewTopCornerRadii2 : () -> FloatArray {
    /**
     * Returns an array of eight float values representing the corner radii for an image view,
     * with the two top corners rounded by 10dp and the two bottom corners left square.
     *
     * @return FloatArray A float array containing the corner radii for the image view.
     */
    override fun invoke(): FloatArray = floatArrayOf(
        MessagesBaseViewHolder._10DpInPixelsFloat,
        MessagesBaseViewHolder._10DpInPixelsFloat,
        MessagesBaseViewHolder._10DpInPixelsFloat,
        MessagesBaseViewHolder._10DpInPixelsFloat,
        0f,
        0f,
        0f,
        0f,
    )
}
