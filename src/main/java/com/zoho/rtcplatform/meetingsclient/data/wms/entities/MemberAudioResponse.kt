/*
 * Serializable audio state where muted and unmuteRestricted fall back to false when their keys are
 * absent.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MemberAudioResponse(
    @SerialName("unmuteRestricted")
    val unMuteRestricted:Boolean = false,
    val muted:Boolean = false,
    val time:Long?
) {
    /**
     * Prints the Kotlin property name, not the serialized key unmuteRestricted.
     */
    override fun toString(): String {
        return "{unMuteRestricted=$unMuteRestricted, muted=$muted, time=$time}"
    }
}
