/*
 * Click listener that carries a department: classId 0 sends the holder, department and view to a
 * holder handler, and every other id goes to the department suggestions adapter's handler.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

import android.view.View

import com.zoho.livechat.android.modules.core.domain.entities.Channel

class MessagesBaseViewHolderExternalSyntheticLambda4(
    private val holder: MessagesBaseViewHolder,
    private val department: Channel.Department,
    private val classId: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> MessagesBaseViewHolder.r8lambdaGEU8qS0GhI7UVuwZ4rhbD7nvu58(
                holder,
                department,
                view
            )

            else -> MessagesBaseViewHolder.DepartmentSuggestionsAdapter.r8lambdaqV_nVg6Q1xi92qZcCI7_kYhF1QE(
                holder,
                department,
                view
            )
        }
    }
}
