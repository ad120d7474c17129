/*
 * Serializable request holding users and an optional shared time.
 */
package com.zoho.notebook_api_kit.data_classes

import com.zoho.notebook_api_kit.response.UserData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * sharedTime serializes as shared_time; users has no default, so callers must supply it.
 */
@Serializable
data class ShareUserListRequest(
    @SerialName("shared_time")
    var sharedTime: Long? = null,
    var users: MutableList<UserData>
)
