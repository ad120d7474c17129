/*
 * One plan with its platform id, title, store plan id and PriceDetails. The store plan id is a
 * non-null Long that stays 0 when the key is absent, while the other fields stay null.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import com.zoho.notebook_api_kit.data_classes.PriceDetails
import kotlinx.serialization.Serializable

@Serializable
class SupportedPlan {
    @SerialName("plan_platform_id") var planPlatformId: String? = null
    var title: String? = null
    @SerialName("zoho_store_plan_id") var zohoStorePlanId: Long = 0
    @SerialName("price_details") var priceDetails: PriceDetails? = null
}
