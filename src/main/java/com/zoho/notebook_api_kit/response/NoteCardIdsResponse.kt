/*
 * Response listing notecard id strings from notecard_ids, null when absent.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class NoteCardIdsResponse : BaseResponse() {
    @SerialName("notecard_ids") var noteCardIdsList: List<String>? = null
}
