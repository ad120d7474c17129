/*
 * Holds one conference record read from JSON by Gson. Each constructor property is bound to the
 * snake_case key in its annotation.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.base

import com.google.gson.annotations.SerializedName

/**
 * conferenceKey is the only non-null property without a default. The other six are nullable and
 * default to null.
 */
data class ZConference(@SerializedName("conference_key") val conferenceKey: String,
                       @SerializedName("resource_id") var resourceId: String? = null,
                       @SerializedName("user_id") var userId: String? = null,
                       @SerializedName("conference_owner") var conferenceOwner: String? = null,
                       @SerializedName("title") var title: String? = null,
                       @SerializedName("resource_type") var resourceType: Int? = null,
                       @SerializedName("client_otp") var clientOtp: String? = null) : BaseResponseAPI()
