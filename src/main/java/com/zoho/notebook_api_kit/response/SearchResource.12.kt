package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

/**
 * Decoded by the custom ResourceSerializer, not the default sealed-class polymorphic format.
 */
@Serializable(with = ResourceSerializer::class)
sealed class SearchResource() {
    @Serializable
    class Notecard() : SearchResource()
}
