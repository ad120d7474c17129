/*
 * Passes a multipart body and query string to the payload encryptor, sending null in place of an
 * empty query string.
 */
package com.zoho.notebook_api_kit.encryption

import com.zoho.payload.encryptor.EncryptedRequestBodyWithParams
import okhttp3.MultipartBody

internal suspend fun encryptedResultTwo(
    util: PayloadEncryptionUtil,
    queryString: String,
    body: MultipartBody
): EncryptedRequestBodyWithParams? = util.encryptPayLoadWithMultiPartBody(
    queryString.ifEmpty { null },
    body
)
