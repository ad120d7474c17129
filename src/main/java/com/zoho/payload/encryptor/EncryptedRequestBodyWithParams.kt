package com.zoho.payload.encryptor

import okhttp3.RequestBody

/**
 * Holds the HTTP body, the encrypted parameters, and the encryption header.
 *
 * @property body Encrypted request body.
 * @property encryptedParams Encrypted parameters, or `null`.
 * @property header Encryption header attached to the HTTP request.
 */
data class EncryptedRequestBodyWithParams(val body: RequestBody? = null,val encryptedParams : String? = null,val header: String)
