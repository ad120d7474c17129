/*
 * Billing listener that consumes a one-time product by its purchase token. When product details
 * arrive, it consumes the product and then ends the client. Transaction success or failure only
 * ends the client and logs.
 */
package com.zoho.notebook.utils

import com.android.billingclient.api.ProductDetails
import com.zoho.android.billing.BillingProcessor
import com.zoho.android.billing.IBillingListener
import com.zoho.android.billing.ResponseType
import com.zoho.android.billing.TransactionDetail
import com.zoho.notebook.nb_core.log.Log
import kotlin.jvm.internal.Ref

class PaidUtilsRevokeOneTimePurchaseB1(private val billingProcessor: Ref.ObjectRef<BillingProcessor?>,
                                    private val purchaseToken: String): IBillingListener {
    override fun onReceive(skuDetails: MutableList<ProductDetails>?) {
        // The details list is ignored; its arrival is only the trigger for consuming the stored
        // token.
        billingProcessor.element?.consumeProduct(purchaseToken)
        billingProcessor.element?.endBillingClient()
    }

    override fun onTransactionFailed(responseCode: ResponseType, debugMessage: String) {
        billingProcessor.element?.endBillingClient()
        Log.d("Notes", "Transaction Failed: $responseCode : $debugMessage")
    }

    override fun onTransactionSuccess(transactionDetails: List<TransactionDetail>) {
        billingProcessor.element?.endBillingClient()
        Log.d("Notes", "Transaction success")
    }
}
