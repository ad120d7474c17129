/*
 * Models a stop-ringing message as a serializable class whose fields are all nullable: conference,
 * module, timestamp, targets and connection type.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.Serializable

@Serializable
data class StopRingingResponse(
    val conferenceId: String?,
    val module: String?,
    val messageTime: Long?,
    val target:List<TargetResponse>?,
    val connectionType:String?
) {
    override fun toString(): String {
        // Each target prints via TargetResponse.toString, e.g. {id=a}.
        return "{conferenceId=$conferenceId, messageTime=$messageTime, module=$module, target=$target, connectionType=$connectionType}"
    }
}
