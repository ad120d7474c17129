package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates a serializer for these five properties, each of which is
 * nullable.
 */
@Serializable()
internal data class HandleAllocatedIPDetailsResponse(
    val conferenceId: String?,
    val addressMap: Map<String, String>?,
    val module: String?,
    val userId: String?,
    val messageTime: Long?,
) {
    /**
     * Prints the same five fields as the generated data-class toString, but in braces and without
     * the class name.
     */
    override fun toString(): String {
        return "{conferenceId=$conferenceId, addressMap=$addressMap, module=$module, userId=$userId, messageTime=$messageTime}"
    }
}
