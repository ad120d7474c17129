/*
 * Holds one currency with its monthly and yearly prices as strings.
 */
package com.zoho.notebook.paid_framework.model

data class APIPaymentPrice(
    val currency: String,
    val monthly: String,
    val yearly: String
)
