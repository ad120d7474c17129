package com.zoho.notebook.widgets

/**
 * What the payment page is opened with: theme, plan, the current payment frequency, the
 * status-bar and navigation-bar insets in pixels, the originating feature and the service.
 */
data class IapPaymentPageInitContext(
    val theme: String,
    val planId: String?,
    val paymentFrequency: String,
    val statusBarHeight: Int,
    val navigationBarHeight: Int,
    val isMobileApp: Boolean,
    val isBottomSheet: Boolean,
    val featureId: String?,
    val serviceName: String
)
