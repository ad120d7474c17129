package com.zoho.rtcplatform.meetingsclient.data.wms.wmshandler

import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonObject

/**
 * Thin adapter between raw WMS frames and the protocol; it keeps no state beyond the protocol it
 * forwards to.
 */
class RTCPWMSHandler (
    private var protocol: RTCPWMSHandlerProtocol
){
    // Reads the "opr" field of the wmsMessage and forwards it with the raw message to the protocol
    fun onMessage(wmsMessage: JsonObject?) {
        wmsMessage?.let {
            // A missing "opr" key gives null; a present but non-string value makes the decode
            // throw rather than return null.
            val opr = if (wmsMessage.containsKey("opr")) RTCPJson.decodeFromJsonElement(String.serializer(), wmsMessage["opr"]!!) else null
            // A null message or a missing "opr" drops the frame silently, so the protocol only
            // ever receives messages with an operation name.
            protocol.onMessage(opr ?: return, wmsMessage.toString())
        }
    }
}
