/*
 * Deserializable password-check reply that adds an access token and a lock duration to the
 * BaseResponse fields.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class VerifyPasswordResponse : BaseResponse() {

    @SerialName("access_token")
    var accessToken: String? = null
        /**
         * Private setters keep these read-only outside the class.
         */
        private set

    @SerialName("lock_duration")
    var lockDuration: Int? = null
        private set

}
