/*
 * Serializable request body whose nullable fields all default to null; most are mapped through
 * @SerialName to short wire keys such as oscode or duid.
 */
package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RegisterRequest {
    @SerialName("oscode") var osCode: String? = null
    @SerialName("appid") var appId: String? = null
    @SerialName("nfid") var notificationId: String? = null
    @SerialName("insid") var installationId: String? = null
    var apnsmode: String? = null
    @SerialName("sinfo") var systemInfo: String? = null
    @SerialName("dinfo") var osModel: String? = null
    @SerialName("duid") var appInstallKey: String? = null
    @SerialName("user_agent") var userAgent: String? = null
    var provider: String? = null
}
