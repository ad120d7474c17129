/*
 * Holds one resource's detail values read from a serialized response; every property is nullable
 * and defaults to null, so keys missing from the payload still decode.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
data class ZNResourceDetail(
    var isdeleted: Boolean? = null,
    val isrenamed: Boolean? = null,
    val isedited: Boolean? = null,
    val istrashed: Boolean? = null,
    val name: String? = null,
    val docs_version_id: String? = null,
    val objects_detected: String? = null,
    val ocr_text: String? = null,
    val download_url: String? = null,
    val original_resource_id: String? = null,
    val ocr_resource_id: String? = null
)
