/*
 * Flattens a Play Billing Purchase into a TransactionDetail by passing its fields to the
 * constructor in order.
 */
package com.zoho.android.billing

import com.android.billingclient.api.Purchase

fun Purchase.toTransactionDetail(): TransactionDetail {
    // Only the first product id is kept, so the purchase must list at least one product.
    val productId = products[0]
    return TransactionDetail(
        productId,
        orderId,
        purchaseToken,
        purchaseTime,
        packageName,
        developerPayload,
        quantity,
        signature,
        purchaseState,
        isAutoRenewing
    )
}

/**
 * toTransactionDetail passes its arguments by position, so reordering same-typed parameters such
 * as packageName and payload would swap their values.
 */
data class TransactionDetail(var productId: String = "",
                             var orderId: String?,
                             var purchaseToken: String,
                             var purchaseTime: Long,
                             var packageName: String,
                             var payload: String,
                             var quantity: Int = 0,
                             var signature: String,
                             var purchaseState: Int,
                             var isAutoRenewing: Boolean)
