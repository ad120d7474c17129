/*
 * Holds the JSON reply to a resource upload, decoded with kotlinx.serialization; every property
 * defaults to null, so missing keys still decode.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the JSON keys resource_id, cover_id and the hyphenated file-size onto camelCase
 * properties.
 */
@Serializable
data class UploadResourceResponse(
    val name: String? = null,
    val format: String? = null,
    @SerialName("resource_id") val resourceId: String? = null,
    @SerialName("cover_id") val coverId: String? = null,
    @SerialName("file-size") val fileSize: Long? = null,
    ): BaseResponse()
