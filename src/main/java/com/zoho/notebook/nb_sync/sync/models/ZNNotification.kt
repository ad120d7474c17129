/*
 * Holds a notification payload parsed by Gson, with SerializedName mapping each snake_case JSON
 * key to its camelCase property and unannotated properties matched by name.
 */
package com.zoho.notebook.nb_sync.sync.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must handle null for any key the JSON leaves out.
 */
data class ZNNotification(
    val code: Int?,
    val status: String?,
    val message: String?,

    @SerializedName("in_app_notification_id")
    val inAppNotificationId: String?,

    val platform: String?,

    @SerializedName("version_code")
    val versionCode: String?,

    @SerializedName("country_code")
    val countryCode: String?,

    @SerializedName("expiry_time")
    val expiryTime: String?,

    val title: String?,
    val description: String?,

    @SerializedName("icon_url")
    val iconUrl: String?,

    @SerializedName("cta_title")
    val ctaTitle: String?,

    @SerializedName("banner_url")
    val bannerUrl: String?,

    val type: String?,

    @SerializedName("is_dismissable")
    val isDismissable: Boolean?
)
