/*
 * Holds organization-sharing details decoded by kotlinx.serialization; every field is nullable and
 * stays null when its JSON key is absent.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrgShareModel (
    @SerialName("is_org_shared") var isOrgShared: Boolean? = null,
    @SerialName("shared_time") val sharedTime: Long? = null,
    @SerialName("expiry_time") var expiryTime: Long? = null,
    val permission: String? = null
): BaseResponse()
