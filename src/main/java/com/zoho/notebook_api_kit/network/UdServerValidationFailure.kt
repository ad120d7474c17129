/*
 * Throws a generic Exception carrying the given validation failure message.
 */
package com.zoho.notebook_api_kit.network

internal fun udServerValidationFailed(message: String): Nothing = throw Exception("UDServer download validation failed: $message")
