/*
 * Serializable feedback message with optional sender, subject and content, each null unless set.
 */
package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackRequest(
    var sender: String? = null,
    var content: String? = null,
    var subject: String? = null
)
