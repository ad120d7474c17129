/*
 * Converts presence-response departments into channel domain departments, turning missing strings
 * into empty text, a missing online flag into false and missing operators into an empty list.
 */
package com.zoho.livechat.android.modules.brand.data.repositories.mappers

import com.zoho.livechat.android.modules.brand.data.remote.entities.BrandStatus
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.salesiqembed.ktx.orFalse

internal fun BrandStatus.Component.Department.toChannelDepartment(): Channel.Department = Channel.Department(
    displayName = displayName.orEmpty(),
    isEngaged = engaged,
    id = id.orEmpty(),
    name = name.orEmpty(),
    isOnline = online.orFalse(),
    operators = operators ?: emptyList()
)

/**
 * Null entries are dropped first, so the result can be shorter than the input.
 */
internal fun List<BrandStatus.Component.Department?>.toChannelDepartments(): List<Channel.Department> = filterNotNull().map { department -> department.toChannelDepartment() }
