// Stand-in for the billing SDK (stubs/): no Play Store here, so every account stays unpaid.
package com.zoho.android.billing

import android.app.Activity
import android.content.Context

/**
 * Stand-in for the billing SDK's store client. There is no Play Store here, so the store
 * connection fails: [startBillingClient] reports [Companion.Errors.INIT_FAILED] to the listener,
 * no product details or purchases are returned and every account stays unpaid.
 */
class BillingProcessor private constructor(private val builder: Builder) {

    val subscriptionSkuIdList: List<String>
        get() = builder.subscriptionIds

    var availableSubscriptionTransactions: List<TransactionDetail>? = null
        private set

    fun startBillingClient() {
        builder.listener?.onInitializationFailure(Companion.Errors.INIT_FAILED)
    }

    fun onReleaseClient() {
        builder.listener = null
    }

    fun getSubscriptionSkuDetail(callback: (BillingState<List<SkuDetail>>) -> Unit) {
        callback(BillingState(exception = BillingException(Companion.Errors.INIT_FAILED)))
    }

    fun getOneTimePurchaseSkuDetail(callback: (BillingState<List<SkuDetail>>) -> Unit) {
        callback(BillingState(exception = BillingException(Companion.Errors.INIT_FAILED)))
    }

    fun purchaseSubscription(activity: Activity, skuId: String, callback: (BillingState<List<TransactionDetail>>) -> Unit, offerCode: String?) {
        callback(BillingState(exception = BillingException(Companion.Errors.INIT_FAILED)))
    }

    fun changePurchase(activity: Activity, skuId: String, purchaseToken: String?, callback: (BillingState<List<TransactionDetail>>) -> Unit, offerCode: String?) {
        callback(BillingState(exception = BillingException(Companion.Errors.INIT_FAILED)))
    }

    fun restorePurchases(isNeedToShowConfirmation: Boolean, callback: (AppsFlyerData) -> Unit) {
        callback(AppsFlyerData.Failure(BillingException(Companion.Errors.INIT_FAILED)))
    }

    fun revokePlayStoreService(purchaseToken: String, isOneTime: Boolean) {
        builder.listener?.onPurchaseHistoryFailure(Companion.Errors.INIT_FAILED, null)
    }

    class Builder internal constructor(val context: Context, val activity: Activity) {
        internal var listener: BillingListener? = null
        internal val subscriptionIds = ArrayList<String>()
        internal val productIds = ArrayList<String>()

        fun setListener(listener: BillingListener): Builder {
            this.listener = listener
            return this
        }

        fun subscribe(skuIds: List<String>): Builder {
            subscriptionIds.addAll(skuIds)
            return this
        }

        fun purchase(skuIds: List<String>): Builder {
            productIds.addAll(skuIds)
            return this
        }

        fun build(): BillingProcessor = BillingProcessor(this)
    }

    companion object {
        fun newBuild(context: Context, activity: Activity): Builder = Builder(context, activity)

        object Errors {
            const val INIT_FAILED = 1
        }
    }
}
