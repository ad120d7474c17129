package com.zoho.notebook_api_kit.response

import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class NetworkResponse : BaseResponse() {
    /** The sync capsule whose request this response answers; set by the sender, never serialized. */
    @Transient
    var request: ZSyncCapsule? = null
}
