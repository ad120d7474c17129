/*
 * Encrypts the query and body together, passing an empty query on as null, so "" becomes null
 * while "a=1" passes unchanged.
 */
package com.zoho.notebook_api_kit.encryption

suspend fun encryptBody(util: PayloadEncryptionUtil, queryString: String, bodyString: String) =
    util.encryptPayLoadWithRequestBody(queryString.ifEmpty { null }, bodyString)
