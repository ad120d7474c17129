/*
 * Serializable BaseResponse subclass carrying a contact list, which stays null when absent.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
data class ContactListResponse(
    val contacts: List<Contact>? = null
) : BaseResponse()
