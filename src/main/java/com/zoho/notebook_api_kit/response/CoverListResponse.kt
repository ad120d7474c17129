/*
 * Models a serializable response carrying a list of cover entries.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

/**
 * An absent covers field decodes to an empty list.
 */
@Serializable
data class CoverListResponse(
    var covers: List<CoverResponse> = listOf()
) : BaseResponse()
