/*
 * Always throws, prefixing the message, so callers never resume.
 */
package com.zoho.notebook_api_kit.network

internal suspend fun validationFailure(
    message: String
): Nothing {
    throw Exception("Shared resource download validation failed: $message")
}
