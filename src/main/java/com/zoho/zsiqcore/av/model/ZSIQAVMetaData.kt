package com.zoho.zsiqcore.av.model

/**
 * The call a screen of the AV library shows: whom it is with and the conversation it belongs to.
 */
data class ZSIQAVMetaData(
    val mediaId: String? = null,
    val name: String,
    val location: String? = null,
    val conversationId: String? = null,
    val profileImage: Any? = null,
    val userEmail: String? = null,
    val isDirectCall: Boolean = false,
)
