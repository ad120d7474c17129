/*
 * Serializable envelope that keeps its nested message body as a raw JsonObject.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Only msg has a default, so under default Json settings an absent mtype, prd or seq fails
 * decoding.
 */
@Serializable
internal data class RTCPWMSResponse(
    @SerialName("msg") val rtcpBaseWMSMessage: JsonObject? = null,
    @SerialName("mtype") val mType: String?,
    val prd: String?,
    val seq: Int?
)
