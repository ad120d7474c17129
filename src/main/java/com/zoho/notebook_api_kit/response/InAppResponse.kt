package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The in-app notification the server has for this user, field for field as ZNNotification reads it. */
@Serializable
class InAppResponse(
    @SerialName("in_app_notification_id") val inAppNotificationId: String? = null,
    val platform: String? = null,
    @SerialName("version_code") val versionCode: String? = null,
    @SerialName("country_code") val countryCode: String? = null,
    @SerialName("expiry_time") val expiryTime: String? = null,
    val title: String? = null,
    val description: String? = null,
    @SerialName("icon_url") val iconUrl: String? = null,
    @SerialName("cta_title") val ctaTitle: String? = null,
    @SerialName("banner_url") val bannerUrl: String? = null,
    val type: String? = null,
    @SerialName("is_dismissable") val isDismissable: Boolean? = null,
) : BaseResponse()
