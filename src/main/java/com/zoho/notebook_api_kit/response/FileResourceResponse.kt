/*
 * Holds a file resource decoded from JSON, with every field optional and defaulting to null, so
 * absent keys decode without error.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys with SerialName use those JSON names, such as the hyphenated "file-size", while the status
 * flags and name use their property names as keys.
 */
@Serializable
data class FileResourceResponse (
    @SerialName("docs_version_id") val docsVersionId: String? = null,
    @SerialName("download_url") val downloadUrl: String? = null,
    @SerialName("file-size") val fileSize: Int? = null,
    val isdeleted: Boolean? = null,
    val isedited: Boolean? = null,
    val isrenamed: Boolean? = null,
    val istrashed: Boolean? = null,
    val name: String? = null
): BaseResponse()
