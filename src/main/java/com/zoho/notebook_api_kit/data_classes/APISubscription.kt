/*
 * Models a serialized subscription payload in which every field is nullable and defaults to null
 * when its key is absent.
 */
package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only installationId maps to a different JSON key, installation_id; the other fields keep their
 * property names.
 */
@Serializable
data class APISubscription(
    var customerData: APISubscriptionCustomerData? = null,
    @SerialName("installation_id")
    var installationId: String? = null,
    val subscriptionData: APISubscriptionData? = null,
    val recieptSignature: String? = null,
)
