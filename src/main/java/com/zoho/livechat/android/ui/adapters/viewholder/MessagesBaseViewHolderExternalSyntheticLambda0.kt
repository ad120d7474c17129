/*
 * One click listener class serves several holder actions, with classId choosing which static
 * handler receives the holder and the clicked view. Ids 0 through 4 map to fixed handlers, and any
 * other id, negatives included, falls through to the last handler.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

import android.view.View

class MessagesBaseViewHolderExternalSyntheticLambda0(
    private val holder: MessagesBaseViewHolder,
    private val classId: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> MessagesBaseViewHolder.r8lambdaVnexZO8UdbfTryfpqJ7ZEHkKROw(
                holder,
                view
            )

            // Id 1 routes to a handler on the failed-status icon helper rather than on the holder
            // itself.
            1 -> MessagesBaseViewHolderStatusFailedIcon2.r8lambdaUr6hvZRKHB8dJqMAe1ofCBV7BFo(
                holder,
                view
            )

            2 -> MessagesBaseViewHolder.r8lambdacyvyPl8WCTBD3s2SLGqABLspJE4(
                holder,
                view
            )

            3 -> MessagesBaseViewHolder.r8lambdaHv4O9HjRgzhLZBKSIeHV99D7Sxo(
                holder,
                view
            )

            4 -> MessagesBaseViewHolder.r8lambda6lViYVJZNmwfLAvUcKh0ldjTypg(
                holder,
                view
            )

            else -> MessagesBaseViewHolder.r8lambda5ep8AL8WleaM4SESpRaTJS__3Qo(
                holder,
                view
            )
        }
    }
}
