package com.zoho.payload.encryptor

import okhttp3.RequestBody

/**
 * Simple container for request bodies separated into encryption header and body parts.
 */
data class EncryptedRequestBody(val body: RequestBody? = null,val header : String)
