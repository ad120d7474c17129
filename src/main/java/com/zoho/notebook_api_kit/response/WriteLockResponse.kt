/*
 * Write lock result: an allowed size as Long, plus WriteLockUserDetails and WriteLockClientDetails
 * read from their writelock_ keys. All three are nullable.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class WriteLockResponse : BaseResponse() {
    @SerialName("allowed_size") var allowedSize: Long? = null
    @SerialName("writelock_user_details") var writeLockUserDetails: WriteLockUserDetails? = null
    @SerialName("writelock_client_details") var writeLockClientDetails: WriteLockClientDetails? = null
}
