/*
 * Runs the app's in-app purchase flows: reading product prices, starting subscriptions and
 * one-time purchases, restoring past Play Store purchases, and sending receipts to the server for
 * logged-in or guest users. Each flow builds its own BillingProcessor and stores it in a
 * Ref.ObjectRef, so the listener class built before it can still reach the processor and release
 * it when its callback ends. Receipts go from the billing listeners into restoreHandle or
 * syncPurchase, are stored as Gson JSON in user preferences, and are sent through APIUtil. The
 * APIUtil adapter callbacks then clear the receipt and report to PaidUtilCallback. The
 * syncPurchaseInProgress flag stops two syncs from overlapping, and the callback classes release
 * it through setSyncPurchaseInProgress(false). The object also guards the paywall bottom sheet
 * with platform checks and works out display values such as currency symbols and billing period
 * lengths.
 */
package com.zoho.notebook.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.PricingPhase
import com.google.gson.Gson
import com.obvotec.util.temp.APIUtil
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.android.billing.AppsFlyerData
import com.zoho.android.billing.BillingListener
import com.zoho.android.billing.BillingProcessor
import com.zoho.android.billing.TransactionDetail
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.editor.isGuestAccount
import com.zoho.notebook.editor.isUserLoggedIn
import com.zoho.notebook.extensions.currentPlanDetailsForGuest
import com.zoho.notebook.extensions.currentPlanDetailsList
import com.zoho.notebook.extensions.getPlanDetailsListInApiOrder
import com.zoho.notebook.extensions.getSupportedPlans
import com.zoho.notebook.extensions.getZNoteDataHelper
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PaidPlanHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.PaidPlan
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.nb_sync.sync.models.APIPaymentPlanGroup
import com.zoho.notebook.nb_sync.sync.models.APIPlaystoreReceipt
import com.zoho.notebook.nb_sync.sync.models.APIPriceDetails
import com.zoho.notebook.nb_sync.sync.models.APISubscription
import com.zoho.notebook.nb_sync.sync.models.APISubscriptionCustomerData
import com.zoho.notebook.nb_sync.sync.models.APISubscriptionData
import com.zoho.notebook.nb_sync.sync.models.GuestFreeDetails
import com.zoho.notebook.nb_sync.sync.models.PlanGroupForGuest
import com.zoho.notebook.nb_sync.sync.models.PromoOffer
import com.zoho.notebook.paid_framework.model.APIPlanDetailResponse
import com.zoho.notebook.service.IndexForSearchPojoService
import com.zoho.notebook.utils.PaidUtils.PaidUtilCallback
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.notebook.widgets.PaidFeaturesBottomSheet

import kotlin.jvm.internal.Ref

/**
 * Because this is a Kotlin object, the sync flag and the lazy mApiUtil below are single instances
 * shared by every caller in the process.
 */
object PaidUtils {

    /**
     * Guards processSyncPurchase and processSyncPurchaseForPlaystore. It is set to true when a
     * sync starts. It is cleared by their early-return branches, or by the APIUtil callback
     * classes at the bottom once the server answers. It is a plain var with no locking.
     */
    private var syncPurchaseInProgress = false

    /**
     * Events that a purchase screen receives from the billing, restore and sync flows.
     * restoreHandle calls onGetSkuDetail with null once it knows at least one transaction exists,
     * so implementations must accept a null detail.
     */
    interface PaidUtilCallback {
        fun onGetActiveOffers(promoOffers: MutableList<PromoOffer>)
        fun onGetSkuDetail(skuDetail: ProductDetails?)
        fun onFetchSkuDetailFailed()
        fun onPurchaseSuccess(bundle: Bundle?)
        fun onPurchaseFailure()
        fun onBannerCancel()
    }

    /**
     * No-op base class, so callers override only the events they need.
     * RestoreFromPlayStoreCallback and the anonymous callback in UpgradeAlertListener both extend
     * it this way.
     */
    abstract class PaidUtilImpl : PaidUtilCallback {
        override fun onGetActiveOffers(promoOffers: MutableList<PromoOffer>) {}
        override fun onGetSkuDetail(skuDetail: ProductDetails?) {}
        override fun onFetchSkuDetailFailed() {}
        override fun onPurchaseSuccess(bundle: Bundle?) {}
        override fun onPurchaseFailure() {}
        override fun onBannerCancel() {}
    }

    /**
     * The user counts as paid for a service only when its stored plan has source PAID or TRIAL. A
     * missing plan, or a source that fails isValidString, gives false.
     */
    fun isPaidUser(service: String): Boolean {
        val currentPlan = NoteBookApplication.getInstance().getzNoteDataHelper().getCurrentPlan(service)
        return currentPlan != null && currentPlan.source.isValidString() && ("PAID" == currentPlan.source
            || "TRIAL" == currentPlan.source)
    }

    /**
     * Applies the same PAID or TRIAL test to the plan of the NoteBook service. It repeats the
     * lookup rather than calling the overload.
     */
    fun isPaidUser(): Boolean {
        val currentPlan = NoteBookApplication.getInstance().getzNoteDataHelper().getCurrentPlan("NoteBook")
        return currentPlan != null && currentPlan.source.isValidString() && ("PAID" == currentPlan.source
            || "TRIAL" == currentPlan.source)
    }

    /**
     * Case-sensitive substring test on notebook_plan_id, so any plan id that contains the business
     * prefix passes. A missing plan or a null plan id gives false.
     */
    private fun isBusinessUser(): Boolean {
        val currentPlan = NoteBookApplication.getInstance().getzNoteDataHelper().getCurrentPlan("NoteBook")
        return currentPlan?.notebook_plan_id?.contains("com.zoho.notebook.business", ignoreCase = false) ?: false
    }

    /**
     * Same substring test as isBusinessUser, using the zoho_one organisation prefix.
     */
    private fun isZohoOneUser(): Boolean {
        val currentPlan = NoteBookApplication.getInstance().getzNoteDataHelper().getCurrentPlan("NoteBook")
        return currentPlan?.notebook_plan_id?.contains("com.zoho.notebook.org.zoho_one", ignoreCase = false) ?: false
    }

    fun isBusinessOrZohoOneUser(): Boolean {
        return isBusinessUser() || isZohoOneUser()
    }

    /**
     * Returns false only when the plan for the chosen service is paused on a platform other than
     * android, and it shows a blocking alert first. The PURCHASE_ADD_ON action checks the
     * NoteBookIA plan; any other action checks NoteBook. A paused android plan, an active plan or
     * no plan at all returns true, so the caller may go on.
     */
    fun preCheckForPaidBottomSheet(mActivity: Activity, action: String = "PURCHASE"): Boolean {
        val service = if (action == "PURCHASE_ADD_ON") "NoteBookIA" else "NoteBook"
        val currentPlan = NoteBookApplication.getInstance().getzNoteDataHelper().getCurrentPlan(service)
        // A null platform skips the block completely. Because the value is lowercased before the
        // comparison, Android and ANDROID both count as android.
        if (currentPlan != null && "paused" == currentPlan.plan_status && currentPlan.platform != null) {
            val planPlatform = currentPlan.platform?.lowercase()
            if ("android" != planPlatform) {
                CustomAlert(mActivity).apply {
                    setCancelable(false)
                    setCustomMessage(mActivity.resources.getString(
                        R.string.pause_sub_other_platform_desc, currentPlan.platform))
                    setPositiveBtnCaption(mActivity.resources.getString(R.string.COM_NOTEBOOK_OK))
                    setNegativeBtnCaption(mActivity.resources.getString(R.string.COM_NOTEBOOK_CANCEL))
                    // PauseAlertListener ignores every button, so the alert only informs. The
                    // false return is what stops the caller's purchase flow.
                    setCustomAlertListener(PauseAlertListener())
                    showAlertDialog(mActivity)
                }
                return false
            }
        }

        return true
    }

    /**
     * Blocks an upgrade when the service's plan is PAID and its platform is not android. The
     * comparison is against the lowercased value, so a null platform is blocked as well. A TRIAL
     * plan, any other source, or no plan returns true without an alert.
     */
    fun checkAndShowCrossPlatformUpgradeBlockIfNeeded(mActivity: Activity, service: String): Boolean {
        val currentPlan = NoteBookApplication.getInstance().getzNoteDataHelper().getCurrentPlan(service)
        if (currentPlan != null && "PAID" == currentPlan.source) {
            val planPlatform = currentPlan.platform?.lowercase()
            if ("android" != planPlatform) {
                // With a null or empty platform the message would have no platform name, so the
                // literal word another is put into the format string instead.
                val message = if (!currentPlan.platform.isNullOrEmpty()) {
                    mActivity.resources.getString(R.string.upgrade_requires_same_platform, currentPlan.platform)
                } else {
                    mActivity.resources.getString(R.string.upgrade_requires_same_platform, "another")
                }

                CustomAlert(mActivity).apply {
                    setCancelable(false)
                    setCustomMessage(message)
                    setPositiveBtnCaption(mActivity.resources.getString(R.string.COM_NOTEBOOK_OK))
                    setNegativeBtnCaption(mActivity.resources.getString(R.string.COM_NOTEBOOK_CANCEL))
                    setCustomAlertListener(CrossPlatformAlertListener())
                    showAlertDialog(mActivity)
                }
                return false
            }
        }
        return true
    }

    /**
     * Fetches promo offers for the country code of the device locale through the shared mApiUtil.
     * Only onFetchPromoOffers is forwarded, as a mutable copy of the list. bannerUrl is passed
     * through unchanged, and a null callback drops the result.
     */
    @JvmStatic
    fun getPromoOffers(bannerUrl: String? = null, paidUtilCallback: PaidUtilCallback?) {
        val country: String = NoteBookApplication.getInstance().applicationContext.resources.configuration.locale.country
        mApiUtil.getPromoOffers(country, bannerUrl, object : APIUtil.APIUtilAdapter() {
            override fun onFetchPromoOffers(promoOffers: List<PromoOffer>) {
                paidUtilCallback?.onGetActiveOffers(promoOffers.toMutableList())
            }
        })
    }

    /**
     * True when any pricing phase costs zero micros, wherever it sits in the list.
     */
    fun List<PricingPhase>.hasFreeTrial(): Boolean {
        return any { it.priceAmountMicros == 0.toLong() }
    }

    /**
     * Drops the leading zero-priced phases, then reports an offer when the paid phases that remain
     * differ in price. Example: phases of 0, 990000 and 1990000 micros leave min 990000 and max
     * 1990000, so the result is true. A single paid phase is both the min and the max, so it gives
     * false, and so does an empty list.
     */
    fun List<PricingPhase>.hasOffers(): Boolean {
        val phases = dropWhile { it.priceAmountMicros == 0.toLong() }
        val actualPhase = phases.maxByOrNull { it.priceAmountMicros }
        val offerPhase = phases.minByOrNull { it.priceAmountMicros }
        return offerPhase != null
                && actualPhase != null
                && offerPhase!!.priceAmountMicros != actualPhase?.priceAmountMicros
    }

    /**
     * First phase after the leading free ones. Without intro pricing this is the regular phase
     * itself; it is null when every phase is free or the list is empty.
     */
    fun List<PricingPhase>.getIntroOfferPhase(): PricingPhase? {
        val phases = dropWhile { it.priceAmountMicros == 0L }
        return phases.firstOrNull()
    }

    /**
     * The most expensive paid phase, which is taken as the regular price. Only leading zero phases
     * are removed, so a free phase placed later in the list stays in the comparison.
     */
    fun List<PricingPhase>.getActualPrice(): PricingPhase? {
        val phases = dropWhile { it.priceAmountMicros == 0L }
        return phases.maxByOrNull { it.priceAmountMicros }
    }

    /**
     * The cheapest phase after the leading free ones. With only one paid phase it is the same
     * object that getActualPrice returns.
     */
    fun List<PricingPhase>.getOfferPrice(): PricingPhase? {
        val phases = dropWhile { it.priceAmountMicros == 0L }
        return phases.minByOrNull { it.priceAmountMicros }
    }

    /**
     * Last phase in list order after the leading free ones. For a list of free trial, intro and
     * regular phases it returns the regular phase; it is null if nothing paid remains.
     */
    fun List<PricingPhase>.getRenewalPhase(): PricingPhase? {
        val phases = dropWhile { it.priceAmountMicros == 0L }
        return phases.lastOrNull()
    }

    /**
     * Worked out again on every access: it reads and parses the country_currency.json asset and
     * returns the code of the first entry whose countryCode equals the locale's country. It falls
     * back to USD when no entry matches, or when the locale has no country.
     */
    val currencyForCurrentLocale: String
        get() {
            val country: String = NoteBookApplication.getInstance().applicationContext.resources.configuration.locale.country
            val json = StorageUtils.getInstance().readFileFromAsset("country_currency.json")
            val countryCurrencies = Gson().fromJson<Array<CountryCurrency>>(json, Array<CountryCurrency>::class.java)
            countryCurrencies.forEach {
                if (it.countryCode == country) {
                    return it.code
                }
            }
            return "USD"
        }

    /**
     * Reads and parses currency_symbol.json on every call and takes the first entry whose
     * abbreviation equals code. The stored symbol goes through Html.fromHtml, so HTML character
     * entities in the asset become the real character. An unknown code returns an empty string,
     * not the code.
     */
    fun getCurrencySymbolForCurrencyCode(code: String): String {
        val json = StorageUtils.getInstance().readFileFromAsset("currency_symbol.json")
        val symbolArray = Gson().fromJson<Array<CurrencySymbol>>(json, Array<CurrencySymbol>::class.java)
        symbolArray.forEach {
            if (it.abbreviation == code) {
                return Html.fromHtml(it.symbol).toString()
            }
        }

        return ""
    }

    /**
     * Turns an ISO-8601 billing period, multiplied by its cycle count, into a number of months.
     * Units are tried in the order months, years, days, weeks, and find() matches anywhere in the
     * string, so for a compound period the first unit in that order wins. Examples: P1Y with one
     * cycle gives 12.0; P2W with three cycles gives 42 days / 30 = 1.4.
     */
    fun getPeriodDurationInMonths(phase: PricingPhase): Double {
        // A phase without a billing period counts as one month.
        val period = phase.billingPeriod ?: return 1.0

        // Play Billing reports a cycle count of 0 for an infinitely recurring phase. Any count
        // below 1 is raised to 1, so such a phase counts as a single period instead of giving zero
        // months.
        val billingCycleCount = if (phase.billingCycleCount < 1) 1 else phase.billingCycleCount

        // Month-based periods
        val monthMatch = Regex("P(\\d+)M").find(period)
        // toIntOrNull guards against digit runs too long for Int; on overflow this unit is skipped
        // and the next pattern is tried.
        if (monthMatch != null) {
            val months = monthMatch.groupValues[1].toIntOrNull()
            if (months != null) {
                return (months * billingCycleCount).toDouble()
            }
        }

        // Year-based periods
        val yearMatch = Regex("P(\\d+)Y").find(period)
        if (yearMatch != null) {
            val years = yearMatch.groupValues[1].toIntOrNull()
            if (years != null) {
                return (years * 12 * billingCycleCount).toDouble()
            }
        }

        // Day-based periods
        val dayMatch = Regex("P(\\d+)D").find(period)
        if (dayMatch != null) {
            val days = dayMatch.groupValues[1].toIntOrNull()
            if (days != null) {
                val totalDays = days * billingCycleCount
                // Days use a flat 30-day month, so P7D with one cycle gives 7 / 30 ≈ 0.233 months.
                return (totalDays / 30.0) // Convert to months
            }
        }

        // Week-based periods
        val weekMatch = Regex("P(\\d+)W").find(period)
        if (weekMatch != null) {
            val weeks = weekMatch.groupValues[1].toIntOrNull()
            if (weeks != null) {
                val days = weeks * billingCycleCount * 7
                return (days / 30.0) // Convert to months
            }
        }

        // Reached when no unit with digits is found, or when each matching number overflows Int.
        return 1.0 // Default to monthly
    }

    /**
     * Display names for a fixed set of pro, pro lite and askzia product ids. Any other id,
     * including personal and one-time products, gives an empty string, so callers must handle a
     * blank name.
     */
    fun getPlanNameForProductId(productId: String): String {
        return when (productId) {
            "com.zoho.notebook.pro.lite.yearly" -> "Notebook Pro Lite - Yearly"
            "com.zoho.notebook.pro.yearly" -> "Notebook Pro - Yearly"
            "com.zoho.notebook.pro.lite.monthly" -> "Notebook Pro Lite - Monthly"
            "com.zoho.notebook.askzia.yearly" -> "Notebook AI - Yearly"
            "com.zoho.notebook.pro.monthly" -> "Notebook Pro - Monthly"
            "com.zoho.notebook.askzia.monthly" -> "Notebook AI - Monthly"
            else -> ""
        }
    }

    /**
     * Built on first use with the application context, not an activity, so it lives as long as the
     * process. getPromoOffers, showPaidFeaturesBottomSheetForPro and checkAndRestoreFromPlayStore
     * share it; the other methods create a new APIUtil on each call.
     */
    val mApiUtil: APIUtil by lazy {
        APIUtil(NoteBookApplication.getInstance().applicationContext, NoteBookApplication.getInstance().getzNoteDataHelper())
    }

    /**
     * Registers planName as the only subscription product and starts the billing client on the UI
     * thread. PlansBillingListener then reads that product's details and passes them to
     * paidUtilCallback. The Ref is created first because the listener is built before the
     * processor exists and only receives it through the Ref.
     */
    fun getPlansAndPrices(mActivity: AppCompatActivity, planName: String, paidUtilCallback: PaidUtilCallback) {
        val billingProcessor = Ref.ObjectRef<BillingProcessor?>()
        val skuId = ArrayList<String>()
        skuId.add(planName)
        mActivity.runOnUiThread {
            billingProcessor.element = BillingProcessor.newBuild(
                NoteBookApplication.getInstance().applicationContext,
                mActivity
            )
                ?.setListener(PlansBillingListener(paidUtilCallback, billingProcessor))
                ?.subscribe(skuId)
                ?.build()
            // Starting the client is what later leads to the listener's onInitializationComplete,
            // so the processor is stored in the Ref just before this call.
            billingProcessor.element?.startBillingClient()
        }
    }

    /**
     * Same as getPlansAndPrices, but planName is registered through purchase() as a one-time
     * product, and OneTimePurchaseBillingListener also sets the Ref back to null after releasing
     * the client.
     */
    fun getPlansAndPricesForOneTimePurchase(mActivity: AppCompatActivity, planName: String, paidUtilCallback: PaidUtilCallback) {
        val billingProcessor = Ref.ObjectRef<BillingProcessor?>()
        val skuId = ArrayList<String>()
        skuId.add(planName)
        mActivity.runOnUiThread {
            billingProcessor.element = BillingProcessor.newBuild(
                NoteBookApplication.getInstance().applicationContext,
                mActivity
            )
                ?.setListener(OneTimePurchaseBillingListener(paidUtilCallback, mActivity, billingProcessor))
                ?.purchase(skuId)
                ?.build()
            billingProcessor.element?.startBillingClient()
        }
    }

    /**
     * Unlike the other builders, this runs on the calling thread rather than through
     * runOnUiThread. The product counts as one-time when its id contains onetime, matched
     * case-sensitively, and as a subscription otherwise. RevokeBillingListener revokes
     * purchaseToken once the client is ready.
     */
    fun revokeOneTimePurchase(mActivity: AppCompatActivity, planName: String, purchaseToken: String) {
        val skuId = ArrayList<String>()
        skuId.add(planName)
        val billingProcessor = Ref.ObjectRef<BillingProcessor?>()
        val builder = BillingProcessor.newBuild(
            NoteBookApplication.getInstance().applicationContext,
            mActivity
        ).setListener(RevokeBillingListener(billingProcessor, purchaseToken))
        if (planName.contains("onetime", ignoreCase = false)) {
            builder.purchase(skuId)
        } else {
            builder.subscribe(skuId)
        }
        val processor = builder.build()
        // Stored before startBillingClient so that the listener finds the processor when
        // initialization completes.
        billingProcessor.element = processor
        processor.startBillingClient()
    }

    /**
     * Asks the server for the supported plan groups and hands them to SupportPlansCallback. That
     * callback maps each group's service to a response holding only its plan id, then calls
     * successCallback with the map and the raw array. A guest who is not upgrading to pro requests
     * GUEST_PAID plans; logged-in users and guests buying pro request PAID plans.
     */
    @JvmStatic
    fun getSupportPlansWithDetails(
        mActivity: Activity,
        successCallback: (HashMap<String, APIPlanDetailResponse>, Array<APIPaymentPlanGroup>) -> Unit,
        failureCallback: () -> Unit,
        isProPurchaseFromGuest: Boolean,
        service: String? = null,
    ) {
        val responseHashMap = HashMap<String, APIPlanDetailResponse>()
        // Starts as an empty array, so the Ref never holds null. SupportPlansCallback replaces it
        // only when the server returns a non-empty array.
        val plansFromAPI = Ref.ObjectRef<Array<APIPaymentPlanGroup>>()
        plansFromAPI.element = arrayOf()
        val planSource = if (!isUserLoggedIn() && !isProPurchaseFromGuest) {
            "GUEST_PAID"
        } else {
            "PAID"
        }

        APIUtil(
            NoteBookApplication.getInstance().applicationContext,
            NoteBookApplication.getInstance().getzNoteDataHelper()
        ).getSupportedPlans(
            SupportPlansCallback(plansFromAPI, successCallback, responseHashMap, mActivity, failureCallback),
            planSource
        )
    }

    /**
     * Starts the real purchase on the UI thread. The processor is built for planName, registered
     * as one-time when the id contains onetime and as a subscription otherwise.
     * InitBillingListener then launches either a plan change that replaces purchaseToken or a new
     * subscription, in both cases with offerCode. When a transaction completes, the listener calls
     * syncPurchase with serviceId and the stored zsoid, and reports through paidUtilCallback.
     */
    @JvmStatic
    fun initBilling(
        mActivity: AppCompatActivity,
        planName: String,
        bundle: Bundle?,
        paidUtilCallback: PaidUtilCallback,
        isPlanChange: Boolean,
        purchaseToken: String?,
        service: String,
        serviceId: Long,
        offerCode: String?,
        view: View
    ) {
        // Passed to InitBillingListener, which releases the processor and sets this back to null
        // after a completed purchase or a user cancel.
        val flirtSubscription = Ref.ObjectRef<BillingProcessor?>()
        val skuId = ArrayList<String>()
        skuId.add(planName)
        mActivity.runOnUiThread {
            val builder = BillingProcessor.newBuild(
                NoteBookApplication.getInstance().applicationContext,
                mActivity
            ).setListener(
                InitBillingListener(
                    flirtSubscription, mActivity, isPlanChange, purchaseToken, offerCode, view,
                    paidUtilCallback, serviceId, service, bundle
                )
            )
            if (planName.contains("onetime", ignoreCase = false)) {
                builder.purchase(skuId)
            } else {
                builder.subscribe(skuId)
            }
            val processor = builder.build()
            flirtSubscription.element = processor
            processor.startBillingClient()
        }
    }

    /**
     * Builds a processor with no products registered. Once the client is ready,
     * RestoreBillingListener asks it to restore existing purchases and sends the result to
     * restoreHandle or restoreFailed. isNeedToShowConfirmation goes to the processor's restore
     * call; triggeredByUser decides whether a no-purchases toast appears and whether a
     * subscription retry is queued. A null serviceId later becomes -1.
     */
    fun restorePurchase(mActivity: AppCompatActivity, bundle: Bundle?, service: String, serviceId: Long?, paidUtilCallback: PaidUtilCallback?, triggeredByUser: Boolean, plans: Array<APIPaymentPlanGroup>, isNeedToShowConfirmation: Boolean) {
        val billingProcessor = Ref.ObjectRef<BillingProcessor?>()
        mActivity.runOnUiThread {
            billingProcessor.element = BillingProcessor.newBuild(
                NoteBookApplication.getInstance().applicationContext,
                mActivity
            ).setListener(
                RestoreBillingListener(
                    billingProcessor, isNeedToShowConfirmation, mActivity, bundle, service, serviceId,
                    paidUtilCallback, triggeredByUser, plans
                )
            )?.build()
            billingProcessor.element?.startBillingClient()
        }
    }

    // Restore handling for Play Store purchases
    fun restoreHandle(transactionDetails: List<TransactionDetail>, mActivity: AppCompatActivity, bundle: Bundle?, service: String, serviceId: Long, paidUtilCallback: PaidUtilCallback?, triggeredByUser: Boolean, plans: Array<APIPaymentPlanGroup>?) {
        // Picks one transaction and checks that the server lists its product as supported. It then
        // builds a Play Store receipt from it, stores the receipt JSON in preferences for the
        // service, and starts syncPurchaseForPlaystore. An empty list counts as no purchases and
        // goes to restoreFailed, which clears the stored receipts and guest plans.
        Log.d("Notes", "Restore handle called with ${transactionDetails.size} transactions")
        if (transactionDetails.isEmpty()) {
            restoreFailed(mActivity, triggeredByUser, service, paidUtilCallback)
            return
        }
        // Sent only after at least one transaction is known to exist. The detail is always null on
        // this path.
        paidUtilCallback?.onGetSkuDetail(null)

        // Find the most relevant transaction
        var validPlan: TransactionDetail? = null
        // Scans in list order. For a guest, a one-time personal purchase is remembered but
        // scanning goes on, so a later one-time purchase replaces it, and a personal yearly
        // purchase replaces it and ends the loop. For a logged-in user, the first pro product (for
        // NoteBook) or askzia product (for NoteBookIA) is taken. Any other transaction or service
        // name is skipped.
        for (plan in transactionDetails) {
            when {
                // Priority 1: Check for one-time purchase plans for guest users
                isGuestAccount() && plan.productId.contains(
                    "com.zoho.notebook.personal.onetime", ignoreCase = false
                ) -> {
                    validPlan = plan
                }

                // Priority 2: Check for yearly personal plans for guest users
                isGuestAccount() && plan.productId.contains(
                    "com.zoho.notebook.personal.yearly", ignoreCase = false
                ) -> {
                    validPlan = plan
                    break
                }

                // Priority 3: Check for Pro versions for logged-in users
                isUserLoggedIn() -> {
                    when (service) {
                        "NoteBook" -> {
                            if (plan.productId.contains("com.zoho.notebook.pro", ignoreCase = false)) {
                                validPlan = plan
                                break
                            }
                        }

                        "NoteBookIA" -> {
                            if (plan.productId.contains("com.zoho.notebook.askzia", ignoreCase = false)) {
                                validPlan = plan
                                break
                            }
                        }
                    }
                }
            }
        }

        // Nothing relevant was found. The method returns without restoreFailed or any callback, so
        // stored receipts stay as they are and the sync flag is not touched.
        if (validPlan == null) {
            return
        }

        // Validate that the restored plan is in the supported plans list
        var isPlanSupported = false
        // The product id must equal a plan_platform_id exactly in one of the groups. A null or
        // empty plans array leaves the plan unsupported. Each group must carry a non-null
        // supported_plans array. The break leaves only the inner loop, so later groups are still
        // scanned, though the result can no longer change.
        if (!plans.isNullOrEmpty()) {
            for (plansFromApi in plans) {
                for (supportedPlan in plansFromApi.supported_plans!!) {
                    if (supportedPlan?.plan_platform_id == validPlan.productId) {
                        isPlanSupported = true
                        break
                    }
                }
            }
        }

        // An unsupported product is reported as a purchase failure rather than through
        // restoreFailed, so preferences and feature limits are left untouched.
        if (!isPlanSupported) {
            Log.d("Notes", "Restored plan not supported: ${validPlan.productId}")
            paidUtilCallback?.onPurchaseFailure()
            return
        }

        // Process the valid subscription
        val apiPlayStoreReceipt = APIPlaystoreReceipt(
            orderId = validPlan.orderId,
            packageName = validPlan.packageName,
            productId = validPlan.productId,
            purchaseTime = validPlan.purchaseTime,
            purchaseState = validPlan.purchaseState,
            developerPayload = validPlan.payload,
            purchaseToken = validPlan.purchaseToken,
            autoRenewing = validPlan.isAutoRenewing,
        )

        // Labels the receipt with the store name playstore inside the subscription payload.
        val apiSubscriptionData = APISubscriptionData("playstore", apiPlayStoreReceipt)

        // Customer data is attached only for logged-in users. Both name fields take the account
        // display name, and storage is sent as the literal NA. Guests send no customer block;
        // processSyncPurchaseForPlaystore may instead add the installation id.
        val apiSubscriptionCustomerData = if (isUserLoggedIn()) {
            val zuId: String = AccountUtil().zuid
            val planId = validPlan.productId
            val serviceId = serviceId.toString()
            val soid = "" + NoteBookApplication.getInstance().userPreferences.zsoid
            val firstName = IAMOAuth2SDK.getInstance(mActivity).currentUser!!.displayName
            val lastName = IAMOAuth2SDK.getInstance(mActivity).currentUser!!.displayName
            val country = mActivity.resources.configuration.locale.country
            val storage = "NA"
            APISubscriptionCustomerData(
                zuId,
                planId,
                serviceId,
                soid,
                firstName,
                lastName,
                country,
                storage
            )
        } else {
            null
        }

        // The purchase signature travels in the same payload as the receipt fields.
        val signedData = validPlan.signature
        val apiSubscription = APISubscription(
            apiSubscriptionCustomerData,
            null,
            apiSubscriptionData,
            signedData
        )

        // Store the subscription receipt based on service type
        when (service) {
            "NoteBook" -> {
                // The NoteBook receipt and the receipt of every other service live in separate
                // preferences. These are the same keys that processSyncPurchase reads and that the
                // sync callbacks clear.
                NoteBookApplication.getInstance().userPreferences.purchaseReceipt = Gson().toJson(apiSubscription)
            }
            else -> {
                NoteBookApplication.getInstance().userPreferences.iaPurchaseReceipt = Gson().toJson(apiSubscription)
            }
        }

        // Only a restore started by the user calls retrySubscriptionForService. The automatic
        // check in checkAndRestoreFromPlayStore passes false and skips it.
        if (triggeredByUser) {
            NoteBookApplication.getInstance().userPreferences.retrySubscriptionForService(service)
        }

        // serviceId here is the method's Long parameter as text; it is -1 when the plan group or
        // the restore listener had no service id.
        syncPurchaseForPlaystore(bundle, paidUtilCallback, service, serviceId.toString(), NoteBookApplication.getInstance().userPreferences.zsoid.toString(), apiSubscription)
    }

    /**
     * Shows a success toast on the UI thread when showUIAlerts is true. For a logged-in account it
     * then queues a fixed series of sync commands through BaseActivity. Otherwise it requests the
     * phone number through a new APIUtil whose callback overrides nothing. In both cases the
     * search index service is started afterwards.
     */
    fun purchaseSuccessHandle(mActivity: AppCompatActivity, showUIAlerts: Boolean) {
        mActivity.runOnUiThread {
            if (showUIAlerts)
                Toast.makeText(mActivity, R.string.subscription_success, Toast.LENGTH_LONG).show()
        }
        if (AccountUtil().isLoggedIn) {
            (mActivity as BaseActivity).apply {
                sendSyncCommand(200, -1L)
                sendSyncCommand(630, -1L)
                sendSyncCommand(634, -1L)
                sendSyncCommand(636, -1L)
                sendSyncCommand(638, -1L)
                sendSyncCommand(637, -1L)
            }
        } else {
            APIUtil(
                mActivity, getZNoteDataHelper() as ZNoteDataHelper
            ).getPhoneNumber(PhoneNumberCallback())
        }
        mActivity.startService(Intent(mActivity, IndexForSearchPojoService::class.java))
    }

    /**
     * Everything runs on the UI thread, in this order: the no-purchases toast, but only when
     * triggeredByUser; clearing the stored receipt for this service; clearing both guest plan
     * preferences whatever the service; deleting the PAID-source feature meta and limits for the
     * account; and finally onPurchaseFailure. The sync flag is not changed here.
     */
    fun restoreFailed(
        mActivity: AppCompatActivity,
        triggeredByUser: Boolean,
        service: String,
        paidUtilCallback: PaidUtilCallback?
    ) {
        mActivity.runOnUiThread {
            if (triggeredByUser) {
                Toast.makeText(
                    NoteBookApplication.getInstance().applicationContext,
                    R.string.no_purchases_found,
                    Toast.LENGTH_LONG
                ).show()
            }
            if (service == "NoteBook") {
                NoteBookApplication.getInstance().userPreferences.purchaseReceipt = ""
            } else {
                NoteBookApplication.getInstance().userPreferences.iaPurchaseReceipt = ""
            }
            NoteBookApplication.getInstance().userPreferences.apply {
                guestPaidPlan = ""
                guestProPaidPlan = ""
            }
            val paidPlanHelper = PaidPlanHelper(NoteBookApplication.getInstance().getzNoteDataHelper())
            val userAccount: String = AccountUtil().zuid
            // AccountUtil().zuid must be numeric, because String.toLong throws
            // NumberFormatException on anything else.
            paidPlanHelper.deleteFeatureMetaAndLimitsBySource(
                "PAID",
                userAccount.toLong(),
                "ALLOWED"
            )
            paidUtilCallback?.onPurchaseFailure()
        }
    }


    /**
     * The APIUtil callback classes live outside this object and use this to release the sync guard
     * once the server answers.
     */
    fun setSyncPurchaseInProgress(inProgress: Boolean) {
        syncPurchaseInProgress = inProgress
    }

    fun getSyncPurchaseInProgress(): Boolean {
        return syncPurchaseInProgress
    }

    /**
     * Public entry used by InitBillingListener after a completed purchase or plan change. It only
     * forwards to processSyncPurchase.
     */
    @JvmStatic
    fun syncPurchase(
        bundle: Bundle?,
        paidUtilCallback: PaidUtilCallback?,
        service: String,
        serviceId: String,
        zsoid: String
    ) {
        processSyncPurchase(bundle, paidUtilCallback, service, serviceId, zsoid)
    }

    /**
     * Reads the stored receipt for the service and sends it. A logged-in user gets a server
     * subscription created. A guest buying pro only gets a local plan stored. Any other guest
     * purchase is uploaded once as a guest subscription, and the guest feature template is then
     * fetched. When retryCreateSubscriptionsList fails isValidString, nothing is sent and the
     * caller gets onPurchaseFailure.
     */
    private fun processSyncPurchase(
        bundle: Bundle?,
        paidUtilCallback: PaidUtilCallback?,
        service: String,
        serviceId: String,
        zsoid: String
    ) {

        // A call made while a sync is still pending is dropped; the caller gets no callback at
        // all.
        if (syncPurchaseInProgress) {
            Log.d("Notes", "Sync Purchase is in progress")
            return
        }
        // Set before any branch. The network paths leave its release to SyncPurchaseCallback,
        // GuestSyncCallback or GuestFeatureTemplateCallback; the local-only branches clear it
        // themselves.
        syncPurchaseInProgress = true
        val userPreferences = NoteBookApplication.getInstance().userPreferences

        // The pending-retry list gates this path, but the receipt itself comes from a separate
        // preference. That receipt must parse to a non-null APISubscription, or the !! below
        // throws.
        if(userPreferences.retryCreateSubscriptionsList.isValidString()) {
            val purchaseReceipt = if (service == "NoteBook") {
                Gson().fromJson<APISubscription>(
                    userPreferences.purchaseReceipt,
                    APISubscription::class.java
                )!!
            } else {
                Gson().fromJson<APISubscription>(
                    userPreferences.iaPurchaseReceipt,
                    APISubscription::class.java
                )!!
            }

            APIUtil(
                NoteBookApplication.getInstance().applicationContext,
                NoteBookApplication.getInstance().getzNoteDataHelper()
            ).apply {
                if (isUserLoggedIn()) {
                    createSubscription(
                        purchaseReceipt,
                        SyncPurchaseCallback(
                            paidUtilCallback,
                            userPreferences,
                            service,
                            this,
                            bundle
                        ), serviceId, zsoid
                    )
                } else if (isGuestAccount()) {
                    /*
                    guest flow
                     */
                    var productId = purchaseReceipt.subscriptionData.receiptJson.productId

                    // A pro product bought as a guest is not sent to the server. A local PaidPlan
                    // is built from the receipt and stored as guestProPaidPlan, success is
                    // reported at once, and the guard is released here.
                    if (purchaseReceipt.subscriptionData.receiptJson.productId.contains(
                            "com.zoho.notebook.pro",
                            ignoreCase = false
                        )
                    ) {
                        val paidPlan = getPaidPlanFromReceipt(purchaseReceipt)
                        NoteBookApplication.getInstance().userPreferences.apply {
                            guestProPaidPlan = Gson().toJson(paidPlan)
                        }
                        paidUtilCallback?.onPurchaseSuccess(bundle)
                        Log.d("Notes", "Purchase sync ignored for PRO in guest mode")
                        syncPurchaseInProgress = false
                        return

                    } else {
                        // isGuestPurchaseSynced makes the guest upload happen at most once,
                        // because GuestSyncCallback sets it only after the server accepts the
                        // upload. Before sending, the app install key is written into the receipt
                        // as installation_id.
                        if (!NoteBookApplication.getInstance().userPreferences.isGuestPurchaseSynced) {
                            purchaseReceipt.installation_id =
                                NoteBookApplication.getInstance().appPreferences.getAppInstallKey()
                            createSubscriptionForGuest(
                                purchaseReceipt,
                                GuestSyncCallback(
                                    purchaseReceipt,
                                    paidUtilCallback,
                                    bundle
                                )
                            )
                        }

                        // One-time products are looked up by a template id with .one appended; for
                        // example com.zoho.notebook.personal.onetime becomes
                        // com.zoho.notebook.personal.onetime.one. Subscription products use their
                        // product id unchanged.
                        productId = if (purchaseReceipt.subscriptionData.receiptJson.productId.contains(
                                "onetime",
                                ignoreCase = false
                            )
                        ) {
                            "${purchaseReceipt.subscriptionData.receiptJson.productId}.one"
                        } else {
                            purchaseReceipt.subscriptionData.receiptJson.productId
                        }
                        // The template is requested even when the guest purchase was already
                        // synced. If the upload also ran, whichever callback finishes first
                        // releases the guard.
                        getGuestFeatureTemplate(GuestFeatureTemplateCallback(), productId)
                    }
                }
            }
        } else {
            // No pending retry is recorded, so the guard is released and the caller hears a
            // failure.
            syncPurchaseInProgress = false
            paidUtilCallback?.onPurchaseFailure()
        }
    }

    /**
     * Entry used by restoreHandle. Unlike syncPurchase, it takes the receipt object directly
     * instead of reading it back from preferences.
     */
    @JvmStatic
    fun syncPurchaseForPlaystore(
        bundle: Bundle?,
        paidUtilCallback: PaidUtilCallback?,
        service: String,
        serviceId: String,
        zsoid: String,
        apiSubscription: APISubscription
    ) {
        processSyncPurchaseForPlaystore(bundle, paidUtilCallback, service, serviceId, zsoid, apiSubscription)
    }

    /**
     * Follows processSyncPurchase but uses the Play Store callback classes and has no retry-list
     * check, so a restored receipt is always sent. If the user is neither logged in nor a guest,
     * the guard is released and failure is reported.
     */
    private fun processSyncPurchaseForPlaystore(
        bundle: Bundle?,
        paidUtilCallback: PaidUtilCallback?,
        service: String,
        serviceId: String,
        zsoid: String,
        apiSubscription: APISubscription
    ) {
        // Shares its guard with processSyncPurchase, so a restore sync and a purchase sync cannot
        // run at the same time. The later call is dropped without a callback.
        if (syncPurchaseInProgress) {
            Log.d("Notes", "Sync Purchase is in progress")
            return
        }
        syncPurchaseInProgress = true
        Log.d("Notes", "Processing Play Store subscription sync for service: $service")
        val userPreferences = NoteBookApplication.getInstance().userPreferences

        APIUtil(
            NoteBookApplication.getInstance().applicationContext,
            NoteBookApplication.getInstance().getzNoteDataHelper()
        ).apply {
            if (isUserLoggedIn()) {
                createSubscription(
                    apiSubscription,
                    PlaystoreSyncCallback(
                        paidUtilCallback,
                        userPreferences,
                        service,
                        this,
                        bundle
                    ), serviceId, zsoid
                )
            } else if (isGuestAccount()) {
                // The non-pro guest case comes first here: the receipt is uploaded once, and the
                // feature template is then fetched.
                if (!apiSubscription.subscriptionData.receiptJson.productId.contains(
                        "com.zoho.notebook.pro",
                        ignoreCase = false
                    )
                ) {
                    if (!NoteBookApplication.getInstance().userPreferences.isGuestPurchaseSynced) {
                        apiSubscription.installation_id =
                            NoteBookApplication.getInstance().appPreferences.getAppInstallKey()
                        createSubscriptionForGuest(
                            apiSubscription,
                            PlaystoreGuestSyncCallback(
                                apiSubscription,
                                paidUtilCallback,
                                bundle
                            )
                        )
                    }

                    val productId = apiSubscription.subscriptionData.receiptJson.productId
                    // Same template id rule as processSyncPurchase: one-time ids get .one
                    // appended, and subscription ids are used as they are.
                    val templateId = if (productId.contains("onetime", ignoreCase = false)) {
                        "$productId.one"
                    } else {
                        productId
                    }
                    getGuestFeatureTemplate(PlaystoreGuestFeatureTemplateCallback(), templateId)
                } else {
                    // A pro product bought as a guest stays local, exactly as in
                    // processSyncPurchase.
                    val paidPlan = getPaidPlanFromReceipt(apiSubscription)
                    NoteBookApplication.getInstance().userPreferences.apply {
                        guestProPaidPlan = Gson().toJson(paidPlan)
                    }
                    paidUtilCallback?.onPurchaseSuccess(bundle)
                    Log.d("Notes", "Purchase sync ignored for PRO in guest mode")
                    syncPurchaseInProgress = false
                }
            } else {
                syncPurchaseInProgress = false
                paidUtilCallback?.onPurchaseFailure()
            }
        }
    }

    /**
     * Builds a local PAID plan record from the receipt, with a fixed grace period and an expiry a
     * fixed span after the purchase time. The name is chosen in this order: any id containing
     * onetime, then the exact personal yearly id, then any id containing the pro prefix. Any other
     * id leaves plan_name unset.
     */
    private fun getPaidPlanFromReceipt(purchaseReceipt: APISubscription) =
        PaidPlan().apply {
            notebook_plan_id = purchaseReceipt.subscriptionData.receiptJson.productId
            source = "PAID"
            grace_period = 2592000000
            purchase_time = purchaseReceipt.subscriptionData.receiptJson.purchaseTime
            expiry_time = purchaseReceipt.subscriptionData.receiptJson.purchaseTime + 31536000000

            if (purchaseReceipt.subscriptionData.receiptJson.productId.contains("onetime", ignoreCase = false)) {
                plan_name = "Notebook Personal - One Time"
            } else if (purchaseReceipt.subscriptionData.receiptJson.productId == "com.zoho.notebook.personal.yearly") {
                plan_name = "Notebook Personal - Yearly"
            } else if (purchaseReceipt.subscriptionData.receiptJson.productId.contains("com.zoho.notebook.pro", ignoreCase = false)) {
                plan_name = "Notebook Pro"
            }
        }

    /**
     * Rebuilds the stored NoteBook receipt with customer data from the account signed in now,
     * keeping the original subscription data and signature. With no signed-in user, the customer
     * data becomes null. Only purchaseReceipt is rewritten; iaPurchaseReceipt is left alone, and
     * an invalid stored receipt means nothing happens.
     */
    fun rewriteSubscriptionPreference(mActivity: AppCompatActivity) {
        if (NoteBookApplication.getInstance().userPreferences.purchaseReceipt.isValidString()) {
            val existingPurchaseData: APISubscription = Gson().fromJson<APISubscription>(
                NoteBookApplication.getInstance().userPreferences.purchaseReceipt,
                APISubscription::class.java
            )
            val apiSubscriptionCustomerData = if (IAMOAuth2SDK.getInstance(mActivity).currentUser != null) {
                APISubscriptionCustomerData(
                    IAMOAuth2SDK.getInstance(mActivity).currentUser!!.zuid,
                    existingPurchaseData.subscriptionData.receiptJson.productId,
                    NoteBookApplication.getInstance().userPreferences.zServiceId.toString(),
                    "" + NoteBookApplication.getInstance().userPreferences.zsoid,
                    IAMOAuth2SDK.getInstance(mActivity).currentUser!!.displayName,
                    IAMOAuth2SDK.getInstance(mActivity).currentUser!!.displayName,
                    mActivity.resources.configuration.locale.country,
                    "NA"
                )
            } else {
                null
            }
            val validReceipt = APISubscription(
                apiSubscriptionCustomerData,
                null,
                existingPurchaseData.subscriptionData,
                existingPurchaseData.recieptSignature
            )
            NoteBookApplication.getInstance().userPreferences.purchaseReceipt = Gson().toJson(validReceipt)
        }
    }

    /**
     * Creates the paywall sheet, adds the action, FEATURE_ID and SERVICE_NAME keys to its
     * arguments, and shows it unless the activity is finishing. The fragment is returned either
     * way. Both analytics events are logged even when nothing is shown.
     */
    fun showBottomSheet(
        action: String,
        mActivity: AppCompatActivity,
        supportFragmentManager: FragmentManager,
        featureId: String?,
        bundle: Bundle? = null,
        paidUtilCallback: PaidUtilImpl?,
        isCancellable: Boolean = true,
        serviceName: String
    ): PaidFeaturesBottomSheet{
        Analytics.logEvent(ZAEvents.SUBSCRIPTION.PREMIUM_SUBSCRIBE)
        val fragment = PaidFeaturesBottomSheet.getInstance(mActivity, isCancellable = isCancellable)
        // A bundle passed in by the caller is changed in place, so afterwards the caller's bundle
        // also holds these three keys.
        val tempBundle = bundle ?: Bundle()
        tempBundle.apply {
            putString("action", action)
            putString("FEATURE_ID", featureId)
            putString("SERVICE_NAME", serviceName)
        }
        fragment.arguments = tempBundle
        if (!mActivity.isFinishing) {
            fragment.show(
                supportFragmentManager,
                fragment.tag,
                tempBundle,
                paidUtilCallback
            )
        }
        Analytics.logEvent(ZAEvents.SUBSCRIPTION_BANNER.OPEN)
        return fragment
    }

     /**
     * Shows the paid features bottom sheet.
     * handles OAuth2 scope enhancement for logged-in users
     * @param mActivity The hosting activity
     * @param supportFragmentManager Fragment manager for showing bottom sheet
     * @param featureId Feature identifier (optional)
     * @param bundle Bundle for bottom sheet arguments (optional)
     * @param paidUtilCallback Callback for purchase events
     * @param isCancellable Whether bottom sheet can be cancelled
     * @param action Action to perform (default: PURCHASE)
     * @return PaidFeaturesBottomSheet instance or null if purchase flow cannot proceed
     */
    @JvmStatic
    @JvmOverloads
    fun showPaidFeaturesBottomSheet(
        mActivity: AppCompatActivity,
        supportFragmentManager: FragmentManager,
        featureId: String?,
        bundle: Bundle? = null,
        paidUtilCallback: PaidUtilImpl?,
        isCancellable: Boolean = true,
        action: String = "PURCHASE",
        serviceName: String = "NoteBook"
    ): PaidFeaturesBottomSheet? {
        // Perform the preCheck and return early if it fails.
        val preCheckResult = preCheckForPaidBottomSheet(
            mActivity = mActivity,
            action = action
        )

        // A false pre-check has already shown the paused-subscription alert, so the caller only
        // needs to handle the null.
        if (!preCheckResult) return null

        // When scope enhancement runs, this is assigned inside the listener. If enhanceScopes
        // calls back only after this method has returned, the method returns null even though a
        // sheet appears later.
        var bottomSheet: PaidFeaturesBottomSheet? = null

        // Check for logged-in user.
        if (isUserLoggedIn()) {
            val account = IAMOAuth2SDK.getInstance(mActivity).currentUser
            if (account != null && IntegrationUtils.isNeedToEnhancePaymentsScope(
                    mActivity
                )
            ) {
                // Enhance scope and set listener for callback.
                IntegrationUtils.enhanceScopes(
                    mActivity,
                    object : IntegrationUtils.ScopeEnhanceListener {
                        override fun onFinished(iamToken: IAMToken?) {
                            bottomSheet = showBottomSheet(
                                action = action,
                                mActivity = mActivity,
                                supportFragmentManager = supportFragmentManager,
                                featureId = featureId,
                                bundle = bundle,
                                paidUtilCallback = paidUtilCallback,
                                isCancellable = isCancellable,
                                serviceName = serviceName
                            )
                        }

                        // When enhancement fails, no sheet is shown and paidUtilCallback hears
                        // nothing.
                        override fun onFailed(iamErrorCodes: IAMErrorCodes?) {
                            Log.d("Notes", "Payment scope enhacement failed")
                        }
                    }
                )
            } else {
                // Show bottom sheet directly if scope enhancement is not needed.
                bottomSheet = showBottomSheet(
                    action = action,
                    mActivity = mActivity,
                    supportFragmentManager = supportFragmentManager,
                    featureId = featureId,
                    bundle = bundle,
                    paidUtilCallback = paidUtilCallback,
                    isCancellable = isCancellable,
                    serviceName = serviceName
                )
            }
        } else {
            // Show bottom sheet for non-logged-in users.
            bottomSheet = showBottomSheet(
                action = action,
                mActivity = mActivity,
                supportFragmentManager = supportFragmentManager,
                featureId = featureId,
                bundle = bundle,
                paidUtilCallback = paidUtilCallback,
                isCancellable = isCancellable,
                serviceName = serviceName
            )
        }

        return bottomSheet
    }

    /**
     * Marks the account as logged in and starts a supported-plans fetch with an empty callback. If
     * the stored guest plan is a personal plan, it asks whether to upgrade to pro or go on as a
     * guest, and UpgradeAlertListener handles the answer. With no stored guest plan, no alert
     * appears. A stored plan must have a non-null notebook_plan_id, because of the !! below.
     */
    @JvmStatic
    fun showUpgradeToProAlert(
        mActivity: BaseActivity, 
        purchaseSuccess: () -> Unit,
        onLogout:  () -> Unit
    ) {
        AccountUtil().isLoggedIn = true

        mActivity.getSupportedPlans {
        }
        val guestPaidPlan = Gson().fromJson(
            NoteBookApplication.getInstance().userPreferences.guestPaidPlan,
            PaidPlan::class.java
        )
        if (guestPaidPlan != null && guestPaidPlan.notebook_plan_id!!.contains("com.zoho.notebook.personal", false)) {
            CustomAlert(mActivity).apply {
                setCancelable(false)
                setCustomMessage(mActivity.resources.getString(R.string.no_pro_in_account))
                setPositiveBtnCaption(mActivity.resources.getString(R.string.caption_upgrade))
                setNegativeBtnCaption(mActivity.resources.getString(R.string.continue_as_guest))
                setCustomAlertListener(UpgradeAlertListener(mActivity, purchaseSuccess, onLogout))
                showAlertDialog(mActivity)
            }
        }
    }

    /**
     * Builds the PRO_PURCHASE paywall from local data. It fills the shared guest plan list from
     * the current NoteBook plan and assembles price details and free-trial details. It then
     * requests the IAP page HTML, which is saved as a file URL in app preferences. The action is
     * placed in the fragment arguments, while show() receives the caller's bundle.
     */
    @JvmStatic
    @JvmOverloads
    fun showPaidFeaturesBottomSheetForPro(
        mActivity: AppCompatActivity,
        supportFragmentManager: FragmentManager,
        bundle: Bundle? = null,
        paidUtilCallback: PaidUtilImpl?,
        isCancellable: Boolean = true
    ){
        // Setup state from local plans
        val paidPlanHelper = PaidPlanHelper(getZNoteDataHelper()!!)
        val fragment = PaidFeaturesBottomSheet.getInstance(mActivity, isCancellable = isCancellable)
        val tempBundle = Bundle()
        tempBundle.apply {
            putString("action", "PRO_PURCHASE")
        }
        fragment.arguments = tempBundle

        // From DB
        val personalPaidPlan = paidPlanHelper.getCurrentPlan("NoteBook")
        val planSource = personalPaidPlan?.source
        // The current plan becomes the only upgrade entry in the guest details. Without a plan or
        // a source, the list stays empty.
        val guestPlan = if (personalPaidPlan != null && planSource != null) {
            PlanGroupForGuest(
                source = planSource,
                plan_name = personalPaidPlan.plan_name,
                expiry_time = personalPaidPlan.expiry_time,
                purchase_time = personalPaidPlan.purchase_time,
                userAction = "upgrade"
            )
        } else {
            null
        }
        // From DB
        val currentPlanDetailsForGuest = com.zoho.notebook.extensions.currentPlanDetailsForGuest
        currentPlanDetailsForGuest.clear()
        guestPlan?.let { currentPlanDetailsForGuest.add(it) }

        // An empty plan list is sent as null rather than as an empty list. The call with true
        // provides the list used for the free-trial details.
        val skuList = getPlanDetailsListInApiOrder(false).takeIf { it.isNotEmpty() }
        val planList = currentPlanDetailsList

        // From DB
        val apiPriceDetails = APIPriceDetails(
            plan_details = skuList,
            current_plan_details = planList
        )

        val skuListForFreeTrial = getPlanDetailsListInApiOrder(true)
        val currentPlanDetailsForGuestForCurrentPlan = currentPlanDetailsForGuest

        val guestFreeDetails = GuestFreeDetails(
            plan_details = skuListForFreeTrial,
            current_plan_details = currentPlanDetailsForGuestForCurrentPlan
        )

        val isDarkMode = ThemeUtils.isDarkMode()
        mApiUtil.getIAPPageUrl(
            apiPriceDetails,
            object : APIUtil.APIUtilAdapter() {
                override fun onSuccess(any: Any?) {
                    super.onSuccess(any)
                    // Only a String result is used; any other result type is ignored, and failures
                    // are only logged.
                    if (any is String) {
                        val htmlContent = any.toString()
                        val pageUrl = StorageUtils.getInstance().writeIapFileInInternalStorage(htmlContent, "IAPHtmlContent.html")
                        pageUrl?.let {
                            NoteBookApplication.getInstance().appPreferences.setIapPageUrl("file://${it}")
                            NoteBookApplication.getInstance().appPreferences.setIapPageUrlDeleted(false)
                        }
                    }
                }

                override fun onFailure(errorCode: Int) {
                    super.onFailure(errorCode)
                    Log.d("IAPURL", "Error: $errorCode")
                }
            },
            isDarkMode = isDarkMode,
            guestFreeDetails = guestFreeDetails
        )
        if (!mActivity.isFinishing) fragment.show(supportFragmentManager, fragment.tag, bundle, paidUtilCallback)
    }

    /**
     * Fetches the PAID supported plans. For every service the user has not already paid for, it
     * runs a silent restore, with no toast and no confirmation, reporting to
     * RestoreFromPlayStoreCallback. A group without a service is treated as NoteBook, and a
     * missing service id becomes -1.
     */
    @JvmStatic
    fun checkAndRestoreFromPlayStore(mActivity: AppCompatActivity) {
        Log.d("Notes", "Starting Play Store restoration check")

        mApiUtil.getSupportedPlans(object : APIUtil.APIUtilAdapter() {
            override fun onGetSupportedPlans(plans: Array<APIPaymentPlanGroup>) {
                super.onGetSupportedPlans(plans)
                // An empty list or a failed request is only logged, so no restore is attempted.
                if (plans.isNotEmpty()) {
                    Log.d("Notes", "Found ${plans.size} supported plans, checking Play Store for active subscriptions")
                    for (plansFromApi in plans) {
                        // Skip restoration if user is already paid for that specific service
                        if (isPaidUser(
                                plansFromApi.service ?: "NoteBook"
                            )
                        ) {
                            Log.d(
                                "Notes",
                                "User is already a paid user for service: ${plansFromApi.service}, skipping restoration check"
                            )
                            continue
                        }

                        val service = plansFromApi.service ?: "NoteBook"
                        val serviceId = plansFromApi.service_id ?: -1L

                        Log.d("Notes", "Checking Play Store for service: $service with ID: $serviceId")

                        restorePurchase(
                            mActivity = mActivity,
                            bundle = null,
                            service = service,
                            serviceId = serviceId,
                            paidUtilCallback = RestoreFromPlayStoreCallback(service, mActivity),
                            triggeredByUser = false,
                            plans = plans,
                            isNeedToShowConfirmation = false
                        )
                    }
                } else {
                    Log.d("Notes", "No supported plans found")
                }
            }

            override fun onFailure(errorCode: Int) {
                super.onFailure(errorCode)
                Log.d("Notes", "Failed to get supported plans: $errorCode")
            }
        }, "PAID")
    }

    /**
     * Delegates completely to checkAndRestoreFromPlayStore.
     */
    @JvmStatic
    fun checkAndSyncPurchase(mActivity: AppCompatActivity) {
        checkAndRestoreFromPlayStore(mActivity)
    }
}

/**
 * Callback for the automatic restore. A successful sync runs purchaseSuccessHandle with the toast
 * enabled, while a failure is only logged.
 */
class RestoreFromPlayStoreCallback(
    private val service: String,
    private val mActivity: AppCompatActivity
) : PaidUtils.PaidUtilImpl() {
    override fun onPurchaseSuccess(bundle: Bundle?) {
        Log.i("Notes", "Successfully restored $service subscription")
        PaidUtils.purchaseSuccessHandle(mActivity, true)
    }

    override fun onPurchaseFailure() {
        Log.i("Notes", "Failed to restore $service subscription")
    }
}

/**
 * Handles the server's answer to createSubscription in processSyncPurchase. On success it marks
 * the service as synced and clears that service's stored receipt before reporting success. On
 * failure the receipt is kept. Either way, the sync guard is released last.
 */
class SyncPurchaseCallback(
    private val paidUtilCallback: PaidUtilCallback?,
    private val userPreferences: UserPreferences,
    private val service: String,
    private val mAPIUtil: APIUtil,
    private val bundle: Bundle?
) : APIUtil.APIUtilAdapter() {
    override fun onFailure(errorCode: Int) {
        paidUtilCallback?.onPurchaseFailure()
        PaidUtils.setSyncPurchaseInProgress(false)
    }

    override fun onSuccess() {
        userPreferences.markSubscriptionAsSynced(service)
        if(service == "NoteBook"){
            userPreferences.purchaseReceipt = ""
        } else {
            userPreferences.iaPurchaseReceipt = ""
        }
        paidUtilCallback?.onPurchaseSuccess(bundle)
        PaidUtils.setSyncPurchaseInProgress(false)
    }
}

/**
 * Handles the answer to the guest subscription upload. It marks the guest purchase as synced so it
 * is not sent again, and stores the whole receipt JSON as guestProPaidPlan or guestPaidPlan
 * depending on whether the product id has the pro prefix. It then reports success and releases the
 * guard. Only success is overridden, so after a failed upload isGuestPurchaseSynced stays false
 * and a later sync uploads again.
 */
class GuestSyncCallback(
    private val purchaseReceipt: APISubscription,
    private val paidUtilCallback: PaidUtilCallback?,
    private val bundle: Bundle?
) : APIUtil.APIUtilAdapter() {

    override fun onSuccess() {

        val productId =
            purchaseReceipt.subscriptionData.receiptJson.productId        //Update Preference with succeeded Guest Purchase
        NoteBookApplication.getInstance().userPreferences.apply {
            isGuestPurchaseSynced = true
            purchaseReceipt.let {
                if (productId.contains(
                        "com.zoho.notebook.pro",
                        ignoreCase = false
                    )
                ) {
                    guestProPaidPlan = Gson().toJson(it)
                } else {
                    guestPaidPlan = Gson().toJson(it)
                }
            }
        }
        paidUtilCallback?.onPurchaseSuccess(bundle)
        PaidUtils.setSyncPurchaseInProgress(false)
    }
}

/**
 * The result must be a PaywallRenderResult. From its first plan, the allowed_entries of the
 * realtime backup feature and the share feature are copied into the guest preferences as booleans;
 * a feature that is absent gives null. The guard is released whether or not a template arrived.
 */
class GuestFeatureTemplateCallback : APIUtil.APIUtilAdapter() {
    override fun onGuestPaidPlanFeatureTemplate(any: Any?) {
        if (any != null) {
            NoteBookApplication.getInstance().userPreferences.apply {
                guestAutoBackup =
                    (any as PaywallRenderResult).plans[0]?.features?.toList()
                        ?.find { it.name == FeatureConstants.REALTIME_BACKUP_AUTOMATION }?.allowed_entries?.toBoolean()
                guestCollaborateForGuest =
                    (any as PaywallRenderResult).plans[0]?.features?.toList()
                        ?.find { it.name == FeatureConstants.SHARE }?.allowed_entries?.toBoolean()
            }
        }
        PaidUtils.setSyncPurchaseInProgress(false)
    }
}

/**
 * Listener for restorePurchase. Once the client is ready, it asks the processor to restore
 * purchases, passes a failure result to restoreFailed and a success to restoreHandle.
 */
class RestoreBillingListener(
    private val ref: Ref.ObjectRef<BillingProcessor?>,
    private val isNeedToShowConfirmation: Boolean,
    private val mActivity: AppCompatActivity,
    private val bundle: Bundle?,
    private val service: String,
    private val serviceId: Long?,
    private val paidUtilCallback: PaidUtilCallback?,
    private val triggeredByUser: Boolean,
    private val plans: Array<APIPaymentPlanGroup>
) : BillingListener() {

    override fun onInitializationComplete() {
        ref.element?.restorePurchases(isNeedToShowConfirmation) {
            if (it is AppsFlyerData.Failure) {
                Log.i("Notes", it.e.stackTraceToString())
                PaidUtils.restoreFailed(mActivity, triggeredByUser, service, paidUtilCallback)
            } else if (ref.element?.availableSubscriptionTransactions?.isEmpty() != true) {
                @Suppress("UNCHECKED_CAST")
                val content = (it as AppsFlyerData.Success<List<TransactionDetail>>).content
                PaidUtils.restoreHandle(content, mActivity, bundle, service, serviceId ?: -1L, paidUtilCallback, triggeredByUser, plans)
            }
        }
    }

    /**
     * Treats a failed initialization as if no purchases were found, which includes clearing the
     * stored receipt and the guest plans.
     */
    override fun onInitializationFailure(error: Int) {
        PaidUtils.restoreFailed(mActivity, triggeredByUser, service, paidUtilCallback)
        super.onInitializationFailure(error)
    }

    /**
     * Purchases that arrive through this event also go to restoreHandle. A null list becomes empty
     * and so ends in restoreFailed.
     */
    override fun onPurchaseSuccess(transactionDetails: MutableList<TransactionDetail>?, bundle: Bundle?) {
        super.onPurchaseSuccess(transactionDetails, bundle)
        PaidUtils.restoreHandle(transactionDetails.orEmpty(), mActivity, bundle, service, serviceId ?: -1L, paidUtilCallback, triggeredByUser, plans)
    }
}

/**
 * Turns the supported plan groups into a map keyed by service, where each value holds only that
 * group's plan id. It also stores the array in the shared Ref. An empty array or a network failure
 * calls failureCallback.
 */
class SupportPlansCallback(
    private val ref: Ref.ObjectRef<Array<APIPaymentPlanGroup>>,
    private val successCallback: (HashMap<String, APIPlanDetailResponse>, Array<APIPaymentPlanGroup>) -> Unit,
    private val map: HashMap<String, APIPlanDetailResponse>,
    private val mActivity: Activity,
    private val failureCallback: () -> Unit
) : APIUtil.APIUtilAdapter() {

    override fun onGetSupportedPlans(obj: Array<APIPaymentPlanGroup>) {
        super.onGetSupportedPlans(obj)
        if (obj.isNotEmpty()) {
            ref.element = obj

            for (planDetail in obj) {
                val key = planDetail.service
                val apiPlanDetailResponse = APIPlanDetailResponse().apply {
                    notebook_plan_id = planDetail.notebook_plan_id
                }
                // Every group must have a service, or the !! throws. Groups with the same service
                // overwrite each other, so the last one in the array wins.
                map[key!!] = apiPlanDetailResponse
            }

            // Success callback with populated map
            successCallback.invoke(map, obj)

        } else {
            failureCallback.invoke()
        }
    }

    override fun onFailure(errorCode: Int) {
        super.onFailure(errorCode)
        failureCallback.invoke()
    }
}

/**
 * The positive button opens the pro paywall as non-cancellable: a completed purchase runs
 * purchaseSuccess, and a failed details fetch runs onLogout. The negative button (continue as
 * guest) runs onLogout. Cancel and dismiss do nothing.
 */
class UpgradeAlertListener(
    private val mActivity: BaseActivity,
    private val purchaseSuccess: () -> Unit,
    private val onLogout: () -> Unit
) : CustomAlert.CustomAlertListener {

    override fun onPositiveBtnClicked() {
        PaidUtils.showPaidFeaturesBottomSheetForPro(
            mActivity,
            supportFragmentManager = mActivity.supportFragmentManager,
            null,
            object : PaidUtils.PaidUtilImpl() {
                override fun onPurchaseSuccess(bundle: Bundle?) {
                    super.onPurchaseSuccess(bundle)
                    purchaseSuccess.invoke()
                }

                override fun onFetchSkuDetailFailed() {
                    super.onFetchSkuDetailFailed()
                    onLogout.invoke()
                }
            }, false
        )
    }

    override fun onNegativeBtnClicked() {
        onLogout.invoke()
    }

    override fun onCancel() {
    }

    override fun onDismiss() {
    }
}

/**
 * Once billing is ready, reads the one-time product's details and reports the first entry, or
 * onFetchSkuDetailFailed for an empty list. It then posts the client release to the UI thread and
 * clears the Ref. A null data list counts as success and reaches onGetSkuDetail with null, because
 * only an empty list is treated as failure.
 */
class OneTimePurchaseBillingListener(
    private val paidUtilCallback: PaidUtils.PaidUtilCallback,
    private val mActivity: AppCompatActivity,
    private val ref: Ref.ObjectRef<BillingProcessor?>
) : BillingListener() {

    override fun onInitializationComplete() {
        getSkuDetails()
    }

    private fun getSkuDetails() {
        ref.element?.getOneTimePurchaseSkuDetail {
            it.data?.forEach { details ->
                Log.i("Notes", "sku data --> ${details.payload}")
            }

            if (it.data?.isEmpty() == true) {
                paidUtilCallback.onFetchSkuDetailFailed()
            } else {
                paidUtilCallback.onGetSkuDetail(it.data?.get(0)?.productDetails)
            }
            mActivity.runOnUiThread {
                ref.element?.onReleaseClient()
            }
            ref.element = null
        }
    }

    /**
     * This processor is used only to read product details, so purchase events are ignored.
     */
    override fun onPurchaseSuccess(transactionDetails: MutableList<TransactionDetail>?, bundle: Bundle?) {
    }

    /**
     * Only INIT_FAILED reaches the caller. Other error codes just release the client without any
     * callback.
     */
    override fun onInitializationFailure(error: Int) {
        if (error == BillingProcessor.Companion.Errors.INIT_FAILED) {
            paidUtilCallback.onFetchSkuDetailFailed()
        }
        mActivity.runOnUiThread {
            ref.element?.onReleaseClient()
        }
        ref.element = null
    }
}

/**
 * Subscription version of OneTimePurchaseBillingListener. It reports the first subscription
 * product's details or a fetch failure, then releases the client directly on the current thread
 * and leaves the Ref set.
 */
class PlansBillingListener(
    private val paidUtilCallback: PaidUtils.PaidUtilCallback,
    private val ref: Ref.ObjectRef<BillingProcessor?>
) : BillingListener() {

    override fun onInitializationComplete() {
        getSkuDetails()
    }

    private fun getSkuDetails() {
        ref.element?.getSubscriptionSkuDetail {
            it.data?.forEach { details ->
                Log.i("Notes", "sku data --> ${details.payload}")
            }
            if (it.data?.isEmpty() == true) {
                paidUtilCallback.onFetchSkuDetailFailed()
            } else {
                paidUtilCallback.onGetSkuDetail(it.data?.get(0)?.productDetails)
            }
            ref.element?.onReleaseClient()
        }
    }

    override fun onPurchaseSuccess(transactionDetails: MutableList<TransactionDetail>?, bundle: Bundle?) {
    }

    override fun onInitializationFailure(error: Int) {
        if (error == BillingProcessor.Companion.Errors.INIT_FAILED) {
            paidUtilCallback.onFetchSkuDetailFailed()
        }
        ref.element?.onReleaseClient()
    }
}

/**
 * Revokes the given purchase token once billing is ready. It releases the client when the
 * processor reports a purchase success or a purchase history failure.
 */
class RevokeBillingListener(
    private val ref: Ref.ObjectRef<BillingProcessor?>,
    private val purchaseToken: String
) : BillingListener() {

    override fun onInitializationComplete() {
        ref.element?.revokePlayStoreService(purchaseToken, isOneTime = true)
    }

    override fun onPurchaseSuccess(transactionDetails: MutableList<TransactionDetail>?, bundle: Bundle?) {
        ref.element?.onReleaseClient()
    }

    override fun onPurchaseHistoryFailure(errorCode: Int, extra: Bundle?) {
        super.onPurchaseHistoryFailure(errorCode, extra)
        ref.element?.onReleaseClient()
    }
}

/**
 * Launches the purchase flow for the first registered subscription SKU: a plan change that
 * replaces purchaseToken, or a new subscription, both using offerCode. A completed transaction
 * runs syncPurchase and releases the processor. A user cancel makes the given view visible again
 * and releases it.
 */
class InitBillingListener(
    private val ref: Ref.ObjectRef<BillingProcessor?>,
    private val mActivity: AppCompatActivity,
    private val isPlanChange: Boolean,
    private val purchaseToken: String?,
    private val offerCode: String?,
    private val view: View,
    private val paidUtilCallback: PaidUtilCallback,
    private val serviceId: Long,
    private val service: String,
    private val bundle: Bundle?
) : BillingListener() {

    override fun onInitializationComplete() {
        // If the Ref was never filled, or has already been cleared, there is nothing to launch.
        val billingProcessor = ref.element ?: return
        if(isPlanChange) {
            // The registered subscription SKU list must have at least one entry, because its first
            // id is the one bought.
            billingProcessor.changePurchase(mActivity, billingProcessor.subscriptionSkuIdList[0], purchaseToken, { purchaseTransactionState ->
                purchaseTransactionState.data?.let {
                    PaidUtils.syncPurchase(bundle, paidUtilCallback, service, serviceId.toString(), NoteBookApplication.getInstance().userPreferences.zsoid.toString())
                    billingProcessor.onReleaseClient()
                    ref.element = null
                }
                purchaseTransactionState.exception?.let {
                    // USER_CANCELED is the Play Billing response code for a purchase dialog the
                    // user dismissed. The view passed in by the caller is made visible again so
                    // the screen can be used.
                    if (it.data is Int && it.data == BillingResponseCode.USER_CANCELED) {
                        view.visible()
                        billingProcessor.onReleaseClient()
                        ref.element = null
                    }
                }
            }, offerCode)
        } else {
            val skuIdList = billingProcessor.subscriptionSkuIdList
            billingProcessor.purchaseSubscription(mActivity, skuIdList[0], { purchaseTransactionState ->
                purchaseTransactionState.data?.let {
                    PaidUtils.syncPurchase(bundle, paidUtilCallback, service, serviceId.toString(), NoteBookApplication.getInstance().userPreferences.zsoid.toString())
                    billingProcessor.onReleaseClient()
                    ref.element = null
                }
                purchaseTransactionState.exception?.let {
                    if (it.data is Int && it.data == BillingResponseCode.USER_CANCELED) {
                        view.visible()
                        billingProcessor.onReleaseClient()
                        ref.element = null
                    }
                }
            }, offerCode)
        }
    }

    override fun onPurchaseSuccess(transactionDetails: MutableList<TransactionDetail>?, bundle: Bundle?) {
    }

    override fun onInitializationFailure(error: Int) {
        // A failed initialization is only logged; paidUtilCallback hears nothing, and the
        // processor is not released.
        Log.d("Notes", "Billing Failure $error")
    }
}

/**
 * Every button and dismissal does nothing. The alert only informs, and the false return from
 * checkAndShowCrossPlatformUpgradeBlockIfNeeded is what stops the caller.
 */
class CrossPlatformAlertListener : CustomAlert.CustomAlertListener {

    override fun onPositiveBtnClicked() {
    }

    override fun onNegativeBtnClicked() {
    }

    override fun onCancel() {
    }

    override fun onDismiss() {
    }
}

/**
 * Used by preCheckForPaidBottomSheet; like CrossPlatformAlertListener, it ignores every event.
 */
class PauseAlertListener : CustomAlert.CustomAlertListener {

    override fun onPositiveBtnClicked() {

    }

    override fun onNegativeBtnClicked() {

    }

    override fun onCancel() {
    }

    override fun onDismiss() {
    }
}

/**
 * Overrides nothing, so the phone number request from purchaseSuccessHandle runs with the
 * adapter's default handlers.
 */
class PhoneNumberCallback : APIUtil.APIUtilAdapter()

/**
 * Restore-path version of GuestSyncCallback with the same effects: the guest purchase is marked
 * synced, the receipt JSON is stored as the pro or non-pro guest plan, success is reported and the
 * guard is released.
 */
class PlaystoreGuestSyncCallback(
    private val purchaseReceipt: APISubscription,
    private val paidUtilCallback: PaidUtilCallback?,
    private val bundle: Bundle?
) : APIUtil.APIUtilAdapter() {

    override fun onSuccess() {
        val productId = purchaseReceipt.subscriptionData.receiptJson.productId
        //Update Preference with succeeded Guest Purchase
        NoteBookApplication.getInstance().userPreferences.apply {
            isGuestPurchaseSynced = true
            purchaseReceipt.let {
                if (productId.contains(
                        "com.zoho.notebook.pro",
                        ignoreCase = false
                    )
                ) {
                    guestProPaidPlan = Gson().toJson(it)
                } else {
                    guestPaidPlan = Gson().toJson(it)
                }
            }
        }
        paidUtilCallback?.onPurchaseSuccess(bundle)
        PaidUtils.setSyncPurchaseInProgress(false)
    }
}

/**
 * Handles the createSubscription answer for restored Play Store receipts. It logs both outcomes
 * and otherwise matches SyncPurchaseCallback, clearing the service's receipt only after the server
 * accepts it.
 */
class PlaystoreSyncCallback(
    private val paidUtilCallback: PaidUtilCallback?,
    private val userPreferences: UserPreferences,
    private val service: String,
    private val mAPIUtil: APIUtil,
    private val bundle: Bundle?
) : APIUtil.APIUtilAdapter() {

    override fun onFailure(errorCode: Int) {
        Log.d("Notes", "Play Store subscription sync failed for $service: $errorCode")
        paidUtilCallback?.onPurchaseFailure()
        PaidUtils.setSyncPurchaseInProgress(false)
    }

    override fun onSuccess() {
        Log.i("Notes", "Play Store subscription sync successful for $service")
        userPreferences.markSubscriptionAsSynced(service)

        // Clear the appropriate subscription receipt
        if(service == "NoteBook"){
            userPreferences.purchaseReceipt = ""
        } else {
            userPreferences.iaPurchaseReceipt = ""
        }

        paidUtilCallback?.onPurchaseSuccess(bundle)
        PaidUtils.setSyncPurchaseInProgress(false)

    }
}

/**
 * Restore-path version of GuestFeatureTemplateCallback: the same two guest feature flags are taken
 * from the first plan, and the guard is released in every case.
 */
class PlaystoreGuestFeatureTemplateCallback : APIUtil.APIUtilAdapter() {
    override fun onGuestPaidPlanFeatureTemplate(any: Any?) {
        if (any != null) {
            NoteBookApplication.getInstance().userPreferences.apply {
                guestAutoBackup =  (any as PaywallRenderResult).plans[0]?.features?.toList()
                    ?.find { it.name == FeatureConstants.REALTIME_BACKUP_AUTOMATION }?.allowed_entries?.toBoolean()
                guestCollaborateForGuest = (any as PaywallRenderResult).plans[0]?.features?.toList()
                    ?.find { it.name == FeatureConstants.SHARE }?.allowed_entries?.toBoolean()
            }
        }
        PaidUtils.setSyncPurchaseInProgress(false)

    }
}
