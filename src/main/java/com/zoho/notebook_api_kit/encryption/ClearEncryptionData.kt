/*
 * Suspends while the given utility clears its data by calling clearData directly.
 */
package com.zoho.notebook_api_kit.encryption

suspend fun clearEncryptionData(util: PayloadEncryptionUtil) {
    util.clearData()
}
