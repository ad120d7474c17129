package com.zoho.android.billing

import com.android.billingclient.api.SkuDetails

fun SkuDetails.toSkuDetail(): SkuDetail {
    return SkuDetail().apply {
        productId = getSku()
        freeTrialPeriod = getFreeTrialPeriod()
        oriPrice = getOriginalPrice()
        oriPriceCurrencyCode = getPriceCurrencyCode()
        price = getPrice()
        type = getType()
        introductoryPrice = getIntroductoryPrice()
        // A negative cycle count leaves the field at whatever default SkuDetail holds instead of
        // copying it over.
        if (getIntroductoryPriceCycles() >= 0) {
            introductoryPriceCycles = getIntroductoryPriceCycles()
        }
        // An empty period string is likewise skipped, so only a real introductory period
        // overwrites the default.
        if (getIntroductoryPricePeriod() != "") {
            introductoryPricePeriod = getIntroductoryPricePeriod()
        }
        title = getTitle()
        description = getDescription()
        priceCurrencyCode = getPriceCurrencyCode()
        priceAmountMicros = getPriceAmountMicros()
        subscriptionPeriod = getSubscriptionPeriod()
        // Both period fields start from the same value.
        oriSubscriptionPeriod = getSubscriptionPeriod()
    }
}
