/*
 * Describes one promotional offer; every field is nullable, so missing values stay null.
 */
package com.zoho.notebook.nb_sync.sync.models

data class PromoOffer(
        val country_code: String?,
        val plan_platform_code: String?,
        val offer_code: String?,
        val expiry_time: Long?,
        val platform: String?,
        val banner_url: String?)
