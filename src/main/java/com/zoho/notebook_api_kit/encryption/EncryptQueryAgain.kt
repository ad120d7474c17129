/*
 * Makes the same delegation as encryptQuery: the query string goes unchanged to
 * encryptQueryString.
 */
package com.zoho.notebook_api_kit.encryption

suspend fun encryptQueryAgain(util: PayloadEncryptionUtil, queryString: String) = util.encryptQueryString(queryString)
