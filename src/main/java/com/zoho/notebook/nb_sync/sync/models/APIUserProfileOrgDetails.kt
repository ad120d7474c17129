/*
 * Holds the organisation id, creation details, admin and multi-user flags and an optional
 * payload-encryption flag.
 */
package com.zoho.notebook.nb_sync.sync.models

import com.google.gson.annotations.SerializedName

/**
 * The organisation of the user, read from the org_details of the user profile.
 */
data class APIUserProfileOrgDetails(val zsoid: String,
                                    val created_time: String,
                                    val created_by: String,
                                    val is_admin: Boolean,
                                    val is_multi_user_org: Boolean,
                                    val zoho_store_service_id: String?,
                                    @SerializedName("is_payload_encryption_enabled")
                                    private val payloadEncryptionEnabled: Boolean?) {

    /**
     * Exposes the private annotated property; it is Boolean?, so null marks no value, distinct
     * from false.
     */
    fun is_payload_encryption_enabled(): Boolean? = payloadEncryptionEnabled
}
