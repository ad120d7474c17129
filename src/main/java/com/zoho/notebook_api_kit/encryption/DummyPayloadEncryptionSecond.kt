/*
 * Makes the same call as encryptDummyPayload: a null query and an empty body go to
 * encryptPayLoadWithRequestBody.
 */
package com.zoho.notebook_api_kit.encryption

suspend fun encryptDummyPayloadSecond(util: PayloadEncryptionUtil) = util.encryptPayLoadWithRequestBody(null, "")
