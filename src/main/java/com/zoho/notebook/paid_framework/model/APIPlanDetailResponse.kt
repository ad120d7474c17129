/*
 * Mutable plan description whose every field starts null until it is assigned.
 */
package com.zoho.notebook.paid_framework.model

class APIPlanDetailResponse {
    var plan_banner_url: String? = null
    var plan_name: String? = null
    var plan_description: String? = null
    var price_details: APIPaymentPrice? = null
    var tab_name: String? = null
    /**
     * Each entry is an APISupportedPlanFeature, and the whole array may be null.
     */
    var feature_list: Array<APISupportedPlanFeature>? = null
    var notebook_plan_id: String? = null
}
