package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

/**
 * Decoding goes through ResourceSerializer, not the generated sealed-class serializer.
 */
@Serializable(with = ResourceSerializer::class)
sealed class SearchResource {

    /**
     * Carries no fields, so it serializes with no properties.
     */
    @Serializable
    class Collection: SearchResource() {

    }
}
