package com.zoho.notebook_api_kit.extensions

/**
 * Only declares the two kinds; nothing shown here reads it.
 */
enum class ResponseType {
    STRING, JSON
}
