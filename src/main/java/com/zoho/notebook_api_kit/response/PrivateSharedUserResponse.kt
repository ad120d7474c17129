/*
 * Response listing UserData entries under shared_list, null when the key is absent.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PrivateSharedUserResponse : BaseResponse() {
    @SerialName("shared_list") var sharedList: List<UserData>? = null
}
