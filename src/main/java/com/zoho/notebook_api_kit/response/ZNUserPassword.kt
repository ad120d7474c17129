/*
 * Password fields together with user and server salts, a hint, a password type, an Int lock
 * duration and two Boolean flags, all nullable. Each field is written under its snake_case key,
 * and any absent field decodes as null, so a body may carry only some of them.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ZNUserPassword : BaseResponse() {
    @SerialName("old_password") var oldPassword: String? = null
    @SerialName("current_password") var currentPassword: String? = null
    @SerialName("hashed_password") var hashedPassword: String? = null
    @SerialName("user_salt") var userSalt: String? = null
    @SerialName("server_salt") var serverSalt: String? = null
    var hint: String? = null
    @SerialName("password_type") var passwordType: String? = null
    @SerialName("lock_duration") var lockDuration: Int? = null
    @SerialName("is_app_locked") var isAppLocked: Boolean? = null
    @SerialName("is_enabled") var isEnabled: Boolean? = null
}
