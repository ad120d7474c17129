@file:JvmName("LatestStatusDepartments")

package com.zoho.livechat.android.modules.conversations.domain.entities

import com.zoho.livechat.android.modules.core.domain.entities.Channel

/**
 * The departments of [chatDepartments] that these attributes name, by id or else by name,
 * in the brand's latest status.
 */
fun SalesIQConversationAttributes.getLatestStatusDepartments(chatDepartments: List<Channel.Department>): List<Channel.Department> =
    chatDepartments.filter { department ->
        departments.orEmpty().any { (it.id != null && it.id == department.id) || (it.id == null && it.name == department.name) }
    }
