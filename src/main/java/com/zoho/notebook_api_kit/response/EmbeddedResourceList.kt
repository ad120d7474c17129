/*
 * Response listing embedded resources; an absent resources key decodes as an empty list, not null.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
class EmbeddedResourceList : BaseResponse() {
    var resources: List<EmbeddedResourceResponse> = listOf()
}
