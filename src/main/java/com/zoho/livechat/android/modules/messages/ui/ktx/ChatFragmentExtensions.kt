/*
 * Builds a standalone view that lists the message actions vertically, backed by ActionsAdapter.
 */
package com.zoho.livechat.android.modules.messages.ui.ktx

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zoho.livechat.android.databinding.MobilistenMessageActionsListBinding
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message

fun getMessageActionsListView(context: Context, salesIQChat: SalesIQChat, message: Message): View {
    // Inflated without a parent, so the caller must add or show the returned root itself.
    val binding: MobilistenMessageActionsListBinding = MobilistenMessageActionsListBinding.inflate(LayoutInflater.from(context))
    val adapter = ActionsAdapter()
    // LinearLayoutManager defaults to vertical orientation, so the actions stack from top to
    // bottom.
    binding.mobilistenMessageActionsRecyclerView.layoutManager = LinearLayoutManager(context)
    binding.mobilistenMessageActionsRecyclerView.adapter = adapter
    return binding.root
}
