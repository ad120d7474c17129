/*
 * Keeps the participantlist array as raw JSON elements, so the caller must interpret each
 * participant entry.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray

@Serializable
data class GetParticipantsDetailsResponse(
    @SerialName("participantlist")
    val participantList: JsonArray?
)
