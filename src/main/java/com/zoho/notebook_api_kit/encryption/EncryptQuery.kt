/*
 * Encrypts a query string alone by passing it unchanged to encryptQueryString.
 */
package com.zoho.notebook_api_kit.encryption

suspend fun encryptQuery(util: PayloadEncryptionUtil, queryString: String) = util.encryptQueryString(queryString)
