/*
 * Response holding a list of offers. Each is a nested immutable Offer with country, plan-platform
 * and offer codes, an expiry time as Long, a platform and a banner URL. All of them default to
 * null.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class OfferResponse : BaseResponse() {
    var offers: List<Offer>? = null

    @Serializable
    data class Offer(
        @SerialName("country_code") val countryCode: String? = null,
        @SerialName("plan_platform_code") val planPlatformCode: String? = null,
        @SerialName("offer_code") val offerCode: String? = null,
        @SerialName("expiry_time") val expiryTime: Long? = null,
        val platform: String? = null,
        @SerialName("banner_url") val bannerUrl: String? = null
    )
}
