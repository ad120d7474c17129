/*
 * Serializable BaseResponse subclass with three nullable lists: resource strings, ResourceOrder
 * entries and FailedResource entries.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
data class APICustomSortResponse(
    val resources: List<String>? = null,
    val partial_success_resources: List<ResourceOrder>? = null,
    val failed_resources: List<FailedResource>? = null
) : BaseResponse()
