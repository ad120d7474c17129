/*
 * Serializable kotlinx.serialization model pairing a previous and an assigned host id with a
 * conference id, nested co-host details and a message time; the JSON key "cohostsDetails" maps to
 * the property coHostsDetails, whose casing differs.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class HandleReplacedHostResponse(
    @SerialName("previousHostId") val previousHostId: String?,
    @SerialName("assignedHostId") val assignedHostId: String?,
    @SerialName("conferenceId") val conferenceId: String?,
    @SerialName("cohostsDetails") val coHostsDetails: CoHostsDetailsResponse?,
    @SerialName("messageTime") val messageTime: Long?
) {
    /**
     * Puts conferenceId first, unlike the declaration order, and renders the nested details
     * through their own toString.
     */
    override fun toString(): String {
        return "{conferenceId=$conferenceId, previousHostId=$previousHostId, assignedHostId=$assignedHostId, " +
            "coHostsDetails=$coHostsDetails, messageTime=$messageTime}"
    }
}
