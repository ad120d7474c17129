/*
 * Pairs a provider string with a nested receipt object for serialization.
 */
package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.Serializable

@Serializable
data class APISubscriptionData(
    val provider: String,
    val receiptJson: APIPlaystoreReceipt
)
