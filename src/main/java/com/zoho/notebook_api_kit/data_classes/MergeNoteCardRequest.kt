/*
 * Serializable body holding note card IDs plus a modified time, serialized under the key
 * modified_time.
 */
package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MergeNoteCardRequest(
    var ids: List<String>,
    @SerialName("modified_time") var modifiedTime: String
)
