// Stand-in for the billing SDK (stubs/): a store that lists the products put on sale but takes no payment, so every
// account stays unpaid.
package com.zoho.android.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.ProductDetails
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stand-in for the billing SDK's store client. The store connects and answers the details (prices)
 * of the subscriptions put on sale with [Companion.sells]; it takes no payment, so purchases and
 * restores fail with [Companion.Errors.INIT_FAILED], no purchases are returned and every account
 * stays unpaid.
 */
class BillingProcessor private constructor(private val builder: Builder) {

    val subscriptionSkuIdList: List<String>
        get() = builder.subscriptionIds

    var availableSubscriptionTransactions: List<TransactionDetail>? = null
        private set

    fun startBillingClient() {
        builder.listener?.onInitializationComplete()
    }

    fun onReleaseClient() {
        builder.listener = null
    }

    fun getSubscriptionSkuDetail(callback: (BillingState<List<SkuDetail>>) -> Unit) {
        callback(BillingState(data = builder.subscriptionIds.mapNotNull { id -> onSale[id]?.let { skuDetail(it) } }))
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
        /** The subscriptions on sale, by product id, as Play Billing's product JSON. */
        private val onSale = HashMap<String, JSONObject>()

        fun newBuild(context: Context, activity: Activity): Builder = Builder(context, activity)

        /** Puts a subscription on sale at a price for each billing period (ISO 8601, e.g. P1M): the test's own call. */
        fun sells(productId: String, title: String, formattedPrice: String, priceAmountMicros: Long, currencyCode: String, billingPeriod: String) {
            val phase = JSONObject().put("formattedPrice", formattedPrice).put("priceAmountMicros", priceAmountMicros)
                .put("priceCurrencyCode", currencyCode).put("billingPeriod", billingPeriod).put("billingCycleCount", 0).put("recurrenceMode", 1)
            val offer = JSONObject().put("basePlanId", productId.substringAfterLast('.')).put("offerIdToken", "$productId:base")
                .put("offerTags", JSONArray().put("base-plan")).put("pricingPhases", JSONArray().put(phase))
            onSale[productId] = JSONObject().put("productId", productId).put("type", "subs").put("title", title).put("name", title)
                .put("description", title).put("subscriptionOfferDetails", JSONArray().put(offer))
        }

        /** Takes every product off sale. */
        fun clearSales() = onSale.clear()

        private fun skuDetail(json: JSONObject): SkuDetail {
            val phase = json.getJSONArray("subscriptionOfferDetails").getJSONObject(0).getJSONArray("pricingPhases").getJSONObject(0)
            // Play Billing builds product details from the store's JSON; its constructor is not public.
            val details = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
                .apply { isAccessible = true }.newInstance(json.toString())
            return SkuDetail().apply {
                productId = json.getString("productId")
                title = json.getString("title")
                description = json.getString("description")
                type = "subs"
                price = phase.getString("formattedPrice")
                oriPrice = price
                priceAmountMicros = phase.getLong("priceAmountMicros")
                priceCurrencyCode = phase.getString("priceCurrencyCode")
                oriPriceCurrencyCode = priceCurrencyCode
                subscriptionPeriod = phase.getString("billingPeriod")
                oriSubscriptionPeriod = subscriptionPeriod
                payload = json.toString()
                productDetails = details
            }
        }

        object Errors {
            const val INIT_FAILED = 1
        }
    }
}
