/*
 * Response listing UserData users plus ErrorResponse entries read from error_response; both are
 * nullable.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UserListResponse : BaseResponse() {
    var users: List<UserData>? = null
    @SerialName("error_response") var shareErrorResponse: List<ErrorResponse>? = null
}
