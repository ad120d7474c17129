/*
 * Holds the acting user's names, email and zuid decoded from JSON; every field is nullable and
 * stays null when its key is absent.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActionByUserDetails(

    @SerialName("display_name")
    val displayName: String? = null,

    @SerialName("email_id")
    val emailId: String? = null,

    @SerialName("full_name")
    val fullName: String? = null,

    @SerialName("zuid")
    val zuid: String? = null
)
