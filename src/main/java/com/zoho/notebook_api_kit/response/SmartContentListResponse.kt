/*
 * Response listing SmartContentData entries under smart_contents, null when the key is absent.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SmartContentListResponse : BaseResponse() {
    @SerialName("smart_contents") var smartContents: List<SmartContentData>? = null
}
