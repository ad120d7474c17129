// Stand-in for the billing SDK (stubs/): no Play Store here, so every account stays unpaid.
package com.zoho.android.billing

import android.os.Bundle

/**
 * Callbacks of [BillingProcessor]: the store connection, purchases and purchase history.
 */
abstract class BillingListener {

    open fun onInitializationComplete() {
    }

    open fun onInitializationFailure(error: Int) {
    }

    open fun onPurchaseSuccess(transactionDetails: MutableList<TransactionDetail>?, bundle: Bundle?) {
    }

    open fun onPurchaseHistoryFailure(errorCode: Int, extra: Bundle?) {
    }
}
