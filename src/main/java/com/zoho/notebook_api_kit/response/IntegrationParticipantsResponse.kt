/*
 * Response holding a nullable list of IntegrationParticipant entries.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
class IntegrationParticipantsResponse : BaseResponse() {
    var participants: List<IntegrationParticipant>? = null
}
