package com.zoho.wms.pex

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Data model for PEx message.
 *
 * The response from the PEx server is in a JSON format, the SDK will convert it into this model.
 * The fields values will be set to default when keys are missing in the response.
 */
@Serializable
data class PexMessage(
    @SerialName("eid") internal val eventId: String? = null,
    @SerialName("rs") internal val status: Int = -1,
    @SerialName("mtype") val type: Int = -1,
    @SerialName("msg") val data: JsonElement? = null,
    @SerialName("err") internal val error: JsonElement? = null,
    @EncodeDefault val retry: Boolean = false,
    @SerialName("prd") val productId: String = "",
    @SerialName("seq") internal val sequence: Long = -1,
    @SerialName("hold_time") internal val holdTime: Long = -1
)
