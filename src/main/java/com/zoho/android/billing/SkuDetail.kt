/*
 * Converts a legacy Play Billing SkuDetails into the SDK's own SkuDetail by copying each store
 * value into a new object. payload and productDetails are not set here, so they keep their
 * defaults of an empty string and null.
 */
package com.zoho.android.billing

import com.android.billingclient.api.ProductDetails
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
        // Only a cycle count of zero or more is copied. A negative count leaves
        // introductoryPriceCycles at its default of 0.
        if (getIntroductoryPriceCycles() >= 0) {
            introductoryPriceCycles = getIntroductoryPriceCycles()
        }
        // An empty period is skipped, so the field keeps its default.
        if (getIntroductoryPricePeriod() != "") {
            introductoryPricePeriod = getIntroductoryPricePeriod()
        }
        title = getTitle()
        description = getDescription()
        // The same currency code fills both oriPriceCurrencyCode and priceCurrencyCode.
        priceCurrencyCode = getPriceCurrencyCode()
        priceAmountMicros = getPriceAmountMicros()
        subscriptionPeriod = getSubscriptionPeriod()
        // oriSubscriptionPeriod starts equal to subscriptionPeriod, since both are read from the
        // same getter.
        oriSubscriptionPeriod = getSubscriptionPeriod()
    }
}

/**
 * A store product as the billing SDK hands it on: prices and periods as the store reports them,
 * the raw product JSON in [payload] and the Play Billing [productDetails].
 */
class SkuDetail {
    var productId: String = ""
    var title: String = ""
    var description: String = ""
    var type: String = ""
    var price: String = ""
    var priceAmountMicros: Long = 0L
    var priceCurrencyCode: String = ""
    var oriPrice: String = ""
    var oriPriceCurrencyCode: String = ""
    var freeTrialPeriod: String = ""
    var subscriptionPeriod: String = ""
    var oriSubscriptionPeriod: String = ""
    var introductoryPrice: String = ""
    var introductoryPriceCycles: Int = 0
    var introductoryPricePeriod: String = ""
    var payload: String = ""
    var productDetails: ProductDetails? = null
}
