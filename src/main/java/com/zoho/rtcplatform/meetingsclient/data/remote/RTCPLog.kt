package com.zoho.rtcplatform.meetingsclient.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The addinfo fields have no defaults, so decoding needs their keys present even when the value is
 * null.
 */
@Serializable
data class RTCPLog(
    @SerialName("actionid") val actionId: Long,
    @SerialName("subcategory") @Serializable(with = EnumeratorSerializer::class) val subCategory: SubCategory,
    @SerialName("sessionid") val sessionId: String,
    @Serializable(with = EnumeratorSerializer::class) val message: Message,
    @SerialName("ctime") val createdTime: Long,
    @SerialName("addinfo1") val additionalInfo1: Int?,
    @SerialName("addinfo2") val additionalInfo2: AdditionalInfo2?,
    @SerialName("addinfo3") val additionalInfo3: AdditionalInfo3?,
) {
    /**
     * Subtypes are written through AdditionalInfo2Serializer, not the generated sealed-class
     * polymorphic format.
     */
    @Serializable(with = AdditionalInfo2Serializer::class)
    sealed class AdditionalInfo2(val value: String = "")
}
