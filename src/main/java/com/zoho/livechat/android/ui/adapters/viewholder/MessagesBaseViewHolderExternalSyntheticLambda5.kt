/*
 * Click listener that carries two string values: classId 0 passes the holder, both strings and the
 * view to a holder handler, and any other id goes to the suggestions adapter's handler.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

import android.view.View

class MessagesBaseViewHolderExternalSyntheticLambda5(
    private val holder: MessagesBaseViewHolder,
    private val firstValue: String,
    private val secondValue: String,
    private val classId: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> MessagesBaseViewHolder.r8lambdaNm8YvFJ8Efi3VgIGijm5e8s_hzY(
                holder,
                firstValue,
                secondValue,
                view
            )

            else -> MessagesBaseViewHolder.SuggestionsAdapter.r8lambdatf__aQgDL_g13v6jIZmzPjsX6Yg(
                holder,
                firstValue,
                secondValue,
                view
            )
        }
    }
}
