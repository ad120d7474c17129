/*
 * Forwards each WebSocket message whose data is a non-empty JSON object with an opr field to the
 * repository. It passes the opr text along with the whole object serialized back to JSON.
 */
package com.zoho.rtcplatform.meetingsclient.data

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Messages arrive in lists. Any message with null, non-object or empty data, or no opr, is dropped
 * without notice.
 */
internal val collectMessages: suspend (RTCPMeetingsRepository) -> Unit = { repository ->
    repository.webSocket?.messages?.collect { messages ->
        messages.forEach { message ->
            message.data?.takeIf { it is JsonObject && it.jsonObject.isNotEmpty() }
                ?.let { data ->
                    data.jsonObject["opr"]?.jsonPrimitive?.content?.let { opr ->
                        repository.onWMSMessage(opr, data.toString())
                    }
                }
        }
    }
}
