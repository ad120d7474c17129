/*
 * Holds organization details decoded from JSON by kotlinx.serialization, with each snake_case key
 * mapped to its property through SerialName.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a response that lacks any of these keys still decodes and
 * leaves that property null.
 */
@Serializable
class OrgDetails {
    @SerialName("created_by")
    var createdBy: String? = null
    @SerialName("created_time")
    var createdTime: String? = null
    @SerialName("is_admin")
    var isAdmin: Boolean? = null
    @SerialName("is_multi_user_org")
    var isMultiUserOrg: Boolean? = null
    @SerialName("zoho_store_service_id")
    var zohoStoreServiceId: String? = null
    @SerialName("zsoid")
    var zsoid: String? = null
    @SerialName("is_payload_encryption_enabled")
    var isPayloadEncryptionEnabled: Boolean? = null
}
