/*
 * Decodes an organization's sharing and AI preference flags from JSON with kotlinx.serialization,
 * mapping each snake_case key onto a property.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing sharing key decodes as false, while a missing AI key stays null, so an absent AI flag
 * can be told apart from an explicit false.
 */
@Serializable
data class OrgPreferenceResponse(
    @SerialName("can_share_outside_org")
    val canShareOutsideOrg: Boolean = false,
    @SerialName("can_share_public")
    val canSharePublic: Boolean = false,
    @SerialName("can_share_to_org")
    val canShareToOrg: Boolean = false,
    @SerialName("nb_ai_enable") val nbAIEnable: Boolean? = null,
    @SerialName("nb_ai_allowed") val nbAIAllowed: Boolean? = null,
    @SerialName("hide_disable_ai") val hideDisableAI: Boolean? = null,
) : BaseResponse()
