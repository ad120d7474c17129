/*
 * Holds one user's sharing details decoded by kotlinx.serialization, alongside the fields
 * inherited from BaseResponse. SerialName maps snake_case JSON keys to these properties, and keys
 * absent from the JSON keep their defaults.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UserData : BaseResponse(){
    @SerialName("email_id")
    var emailId: String? = null
    var permission: String? = null
    var zuid: String? = null
    @SerialName("full_name")
    var fullName: String? = null
    @SerialName("display_name")
    var displayName: String? = null
    @SerialName("shared_type")
    var sharedType: String? = null
    @SerialName("expiry_time")
    var expiryTime: String? = null
    @SerialName("shared_time")
    var sharedTime: String? = null
    /**
     * A plain Boolean, so a missing key reads as false rather than null.
     */
    @SerialName("is_new_contact")
    var isNewContact = false
    @SerialName("shared_by_user_details")
    var sharedByUserDetails: ZNShareUser? = null
    @SerialName("owner_user_details")
    var ownerUserDetails: ZNShareUser? = null
    /**
     * Nullable, unlike isNewContact, so a missing key stays distinguishable from false.
     */
    @SerialName("is_shared_private")
    var isSharedPrivate: Boolean? = null
    @SerialName("public_shared_url")
    var publicSharedUrl: String? = null
}
