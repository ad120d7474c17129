/*
 * Packs the pieces for a resource download request: a relative path, the service header value, the
 * event id and a JSON client message.
 */
package com.obvotec.util

import com.zoho.notebook_api_kit.data_classes.UDsRequest
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object ResourceDownloadUrlBuilder {

    data class UdResourceDownloadRequest(
        val baseUrl: String,
        val xService: String?,
        val eventId: String,
        val cliMsgJson: String
    )

    fun buildUdResourceDownloadRequest(
        remoteId: String?,
        eventId: String?,
        xService: String?,
        status: String?,
        isPrivilegeNote: Boolean
    ): UdResourceDownloadRequest? {
        /**
         * Both ids are required; a blank one yields null rather than a partial request.
         */
        if (remoteId.isNullOrBlank() || eventId.isNullOrBlank()) return null

        /**
         * Privilege notes mark the request public and carry the status. Other notes send only the
         * resource type.
         */
        val cliMsg = if (isPrivilegeNote) {
            UDsRequest(resourceType = "resource", isPublic = true, status = status)
        } else {
            UDsRequest(resourceType = "resource")
        }

        /**
         * Path stays relative, e.g. remote id "r1" gives "r1/download".
         */
        val baseUrl = "$remoteId/download"
        /**
         * Serialized with the default Json settings, so the message shape follows UDsRequest's
         * serializable fields.
         */
        val cliMsgJson = Json.encodeToString(cliMsg)
        return UdResourceDownloadRequest(
            baseUrl = baseUrl,
            xService = xService,
            eventId = eventId,
            cliMsgJson = cliMsgJson
        )
    }
}
