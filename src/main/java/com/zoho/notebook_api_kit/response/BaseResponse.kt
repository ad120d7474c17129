package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

/**
 * All response objects extend this base response class
 **/
@Serializable
sealed class BaseResponse(

) {
    /**
     * Nullable with null default, so payloads lacking these fields still deserialize.
     */
    var code: Int? = null
    var message: String? = null
    var status: String? = null
}
