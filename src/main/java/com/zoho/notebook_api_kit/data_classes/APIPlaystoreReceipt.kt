/*
 * Holds one purchase receipt as a serializable value; orderId is its only nullable field.
 */
package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.Serializable

/**
 * Properties map to keys by their own names, and those without defaults must be present when
 * decoding.
 */
@Serializable
data class APIPlaystoreReceipt(
    val orderId: String?,
    val packageName: String,
    val productId: String,
    val purchaseTime: Long,
    val purchaseState: Int,
    val developerPayload: String,
    val purchaseToken: String,
    val autoRenewing: Boolean
)
