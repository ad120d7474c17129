/*
 * Billing listener for a one-time product lookup. It hands the first returned product to the
 * callback, or shows an error toast when nothing comes back. Every callback ends the billing
 * client held in the shared reference. When the reference is still empty, that step is skipped.
 */
package com.zoho.notebook.utils

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.ProductDetails
import com.zoho.android.billing.BillingProcessor
import com.zoho.android.billing.IBillingListener
import com.zoho.android.billing.ResponseType
import com.zoho.android.billing.TransactionDetail
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.widgets.NBToast
import kotlin.jvm.internal.Ref

class PaidUtilsOneTimePurchaseBillingListener(
    private val paidUtilCallback: PaidUtils.PaidUtilCallback,
    private val mActivity: AppCompatActivity,
    private val billingProcessor: Ref.ObjectRef<BillingProcessor>
) : IBillingListener {
    override fun onReceive(skuDetails: MutableList<ProductDetails>?) {
        // A null list and an empty list are handled alike, as no products found.
        if (skuDetails.isNullOrEmpty()) {
            NBToast.makeText(
                mActivity,
                R.string.something_wrong,
                Toast.LENGTH_LONG,
                ThemeUtils.isDarkMode()
            ).show()
            Log.d("Notes", "No Purchase items found")
        } else {
            // Only the first product reaches the callback; any further entries are ignored.
            paidUtilCallback.onGetSkuDetail(skuDetails[0])
        }
        // The client is ended whether or not products arrived, so each lookup must start a new
        // billing connection.
        billingProcessor.element?.endBillingClient()
    }

    override fun onTransactionFailed(
        responseCode: ResponseType,
        debugMessage: String
    ) {
        // Failure only ends the client and logs the code, and nothing reaches the callback.
        billingProcessor.element?.endBillingClient()
        Log.d("Notes", "Transaction Failed: $responseCode : $debugMessage")
    }

    override fun onTransactionSuccess(transactionDetails: MutableList<TransactionDetail>) {
        // Success also only ends the client and logs, without telling the callback.
        billingProcessor.element?.endBillingClient()
        Log.d("Notes", "Transaction Success in getPrices Method.")
    }
}
