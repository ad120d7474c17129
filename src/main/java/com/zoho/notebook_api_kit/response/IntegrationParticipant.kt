/*
 * One participant's zuid, name, email and role, all optional mutable strings.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
data class IntegrationParticipant(
    var zuid: String? = null,
    var name: String? = null,
    var email: String? = null,
    var role: String? = null
)
