package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so callers set only what they need; permission has no SerialName
 * and keeps its Kotlin name.
 */
@Suppress("PropertyName")
@Serializable
data class NoteCardSharingRequest(

    /**
     * The permission of the notecard.
     */
    var permission: Int? = null,

    /**
     * Whether the notecard should be sharable publicly or not.
     */
    @SerialName("is_shared_public")
    val isSharedPublic: Boolean? = null,
    /**
     * The time when the notecard was shared.
     */
    @SerialName("shared_time")
    val sharedTime: Long? = null,
    /**
     * The expiry time of the sharing link.
     */
    @SerialName("expiry_time")
    var expiryTime: Long? = null,
)
