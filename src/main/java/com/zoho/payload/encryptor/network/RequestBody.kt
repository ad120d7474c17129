/*
 * Serializable payload holding scope, algorithm, size and data, all kept as strings.
 */
package com.zoho.payload.encryptor.network

import kotlinx.serialization.Serializable

@Serializable
data class RequestBody(
    var scope: String,
    var algorithm: String,
    var size: String,
    var data: String
)
