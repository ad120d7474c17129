/*
 * Billing listener for the plans-and-prices lookup. It passes the first product found to the
 * callback or reports the lookup as failed. It differs from the one-time purchase listener in
 * signalling an empty result through onFetchSkuDetailFailed instead of a toast. Every callback
 * ends the client held in the shared reference.
 */
package com.zoho.notebook.utils

import com.android.billingclient.api.ProductDetails
import com.zoho.android.billing.BillingProcessor
import com.zoho.android.billing.IBillingListener
import com.zoho.android.billing.ResponseType
import com.zoho.android.billing.TransactionDetail
import com.zoho.notebook.nb_core.log.Log
import kotlin.jvm.internal.Ref

class PaidUtilsPlansAndPricesBillingListener(
    private val paidUtilCallback: PaidUtils.PaidUtilCallback,
    private val billingProcessor: Ref.ObjectRef<BillingProcessor>
) : IBillingListener {
    override fun onReceive(skuDetails: MutableList<ProductDetails>?) {
        // Null and empty lists both count as a failed fetch.
        if (skuDetails.isNullOrEmpty()) {
            paidUtilCallback.onFetchSkuDetailFailed()
            Log.d("Notes", "No Purchase items found")
        } else {
            // Later products in the list are dropped.
            paidUtilCallback.onGetSkuDetail(skuDetails[0])
        }
        // Ended on both branches, so this listener serves a single lookup.
        billingProcessor.element?.endBillingClient()
    }

    override fun onTransactionFailed(
        responseCode: ResponseType,
        debugMessage: String
    ) {
        // The callback is not told of transaction failures here; only a log line records them.
        billingProcessor.element?.endBillingClient()
        Log.d("Notes", "Transaction Failed: $responseCode : $debugMessage")
    }

    override fun onTransactionSuccess(transactionDetails: MutableList<TransactionDetail>) {
        billingProcessor.element?.endBillingClient()
        Log.d("Notes", "Transaction Success in getPrices Method.")
    }
}
