package com.zoho.livechat.android.ui.adapters.viewholder

/**
 * Same layout as the 10dp variant: four 12dp values for the top pair, four zeros for the bottom.
 */
@Suppress("ClassName")
internal object MessagesBaseViewHolderCompanionImageViewTopCornerRadiiSecondary2 : () -> FloatArray {
    /**
     * Returns an array of eight float values representing the corner radii for an image view,
     * with the two top corners rounded by 12dp and the two bottom corners left square.
     *
     * @return FloatArray A float array containing the corner radii for the image view.
     */
    override fun invoke(): FloatArray = floatArrayOf(
        MessagesBaseViewHolder._12DpInPixelsFloat,
        MessagesBaseViewHolder._12DpInPixelsFloat,
        MessagesBaseViewHolder._12DpInPixelsFloat,
        MessagesBaseViewHolder._12DpInPixelsFloat,
        0f,
        0f,
        0f,
        0f,
    )
}
