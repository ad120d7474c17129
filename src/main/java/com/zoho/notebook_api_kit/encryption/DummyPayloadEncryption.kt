/*
 * Encrypts an empty body with a null query through encryptPayLoadWithRequestBody and returns its
 * result.
 */
package com.zoho.notebook_api_kit.encryption

suspend fun encryptDummyPayload(util: PayloadEncryptionUtil) = util.encryptPayLoadWithRequestBody(null, "")
