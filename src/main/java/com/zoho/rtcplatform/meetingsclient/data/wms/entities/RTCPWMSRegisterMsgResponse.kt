/*
 * Holds a register message response decoded with kotlinx.serialization, mapping short JSON keys to
 * readable property names.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only sId is non-null, so a null sid fails decoding; with no defaults declared, default Json
 * settings require every key in the input.
 */
@Serializable
data class RTCPWMSRegisterMsgResponse (

    @SerialName(value = "emailid")
    val emailId: String?,

    @SerialName(value = "nname")
    val nName: String?,

    @SerialName(value = "orgid")
    val orgId: String?,

    @SerialName(value = "rsid")
    val rsID: String?,

    @SerialName(value = "sid")
    val sId: String,

    @SerialName(value = "t")
    val t: String?,

    @SerialName(value = "uid")
    val uId: String?,

    @SerialName(value = "uname")
    val uName: String?,

    @SerialName(value = "xa")
    val xa: String?,

    @SerialName(value = "zuid")
    val zuId: String?
) {
    /**
     * Replaces the data-class form without the class name; null fields concatenate as the text
     * null.
     */
    override fun toString(): String {
        return "{emailId=" + emailId + ", nName=" + nName + ", orgId=" + orgId + ", rsID=" + rsID + ", sId=" + sId +
                ", t=" + t + ", uId=" + uId + ", uName=" + uName + ", xa=" + xa + ", zuId=" + zuId + "}"
    }
}
