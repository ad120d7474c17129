/*
 * Wraps CardVersionNotes under the serialized key version_notes, which has no default and must be
 * present.
 */
package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CardVersionNotesRequest(
    @SerialName("version_notes")  val versionNotes: CardVersionNotes
)
