package com.zoho.notebook_api_kit.network

/**
 * Fails the resource download, reporting the given validation message.
 */
internal suspend fun validateDownloadedResource(context: String) {
    // Always throws, so code after a call never runs.
    throw Exception("Resource download validation failed: $context")
}
