/*
 * A BaseResponse with a users list of Collaborators; null when users is absent.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
data class CollaboratorsResponse(
    var users: List<Collaborators>? = null
) : BaseResponse()
