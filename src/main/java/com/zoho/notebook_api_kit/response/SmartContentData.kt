/*
 * One smart content entry: its id, whether a reminder is available, and the SmartContent payload;
 * all optional.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmartContentData(
    @SerialName("smart_id") var smartId: String? = null,
    @SerialName("reminder_available") var reminderAvailable: Boolean? = null,
    @SerialName("smart_content") var smartContent: SmartContent? = null
)
