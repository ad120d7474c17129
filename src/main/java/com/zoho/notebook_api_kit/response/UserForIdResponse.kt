/*
 * Response with a zuid string and an Int resource_type, both null when absent.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UserForIdResponse : BaseResponse() {
    var zuid: String? = null
    @SerialName("resource_type") var resourceType: Int? = null
}
