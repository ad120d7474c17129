/*
 * Carries note card ids under the JSON key notecard_ids; null when the key is absent.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AssociateTagWithNoteModel(
    @SerialName("notecard_ids") var noteCardIds: List<String>? = null
)
