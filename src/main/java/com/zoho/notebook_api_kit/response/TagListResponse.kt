/*
 * Page of ZNTag entries with the PageContext from page_context; both are nullable.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TagListResponse : BaseResponse() {
    var tags: List<ZNTag>? = null
    @SerialName("page_context") var pageContext: PageContext? = null
}
