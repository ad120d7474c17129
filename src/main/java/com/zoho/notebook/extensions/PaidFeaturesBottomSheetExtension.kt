/*
 * Loads the subscription plans offered for purchase, prices them from Google Play Billing product
 * details and promo offers, and requests the in-app purchase page for either a guest or a
 * signed-in user. Control runs from getSupportedPlans to setupPlansTab, then loadFeatureDetails
 * once per plan group, then the promo-offer and SKU lookups, fetchYearlyPlans, loadIAPWebWithPlans
 * and getPriceDetails. Only the call that finds every supported group present goes on to request
 * the page. All state lives in file-level variables shared by every activity that uses these
 * extensions: lookup maps keyed by notebook_plan_id, plan group lists, pricing-phase maps keyed by
 * platform ID, an in-progress flag and lazily cached helpers. getSupportedPlans must run first on
 * each load, since it clears that state, though the pricing-phase maps keep their entries until
 * overwritten.
 */
package com.zoho.notebook.extensions

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.ProductDetails
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.activities.PlansWebView
import com.zoho.notebook.adapters.PremiumFeatureTemplateAdapter
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidList
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PaidPlanHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_sync.sync.models.APICurrentPlanGroup
import com.zoho.notebook.nb_sync.sync.models.APIPaymentPlan
import com.zoho.notebook.nb_sync.sync.models.APIPaymentPlanGroup
import com.zoho.notebook.nb_sync.sync.models.APIPriceDetails
import com.zoho.notebook.nb_sync.sync.models.GuestFreeDetails
import com.zoho.notebook.nb_sync.sync.models.PlanGroupForGuest
import com.zoho.notebook.nb_sync.sync.models.PriceDetail
import com.zoho.notebook.nb_sync.sync.models.PriceDetails
import com.zoho.notebook.nb_sync.sync.models.PromoOffer
import com.zoho.notebook.paid_framework.model.APIPlanDetailResponse
import com.zoho.notebook.paid_framework.model.APISupportedPlanFeature
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.PaidUtils.getActualPrice
import com.zoho.notebook.utils.PaidUtils.getIntroOfferPhase
import com.zoho.notebook.utils.PaidUtils.getOfferPrice
import com.zoho.notebook.utils.PaidUtils.getRenewalPhase
import com.zoho.notebook.utils.PaidUtils.hasFreeTrial
import com.zoho.notebook.utils.ThemeUtils

import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

/**
 * Turns a pricing phase's ISO 8601 billing period into a count and a unit, with the count
 * multiplied by the phase's billing cycles. Day, week, month and year patterns are tried in that
 * order and the first that parses wins. Each pattern needs its digits right after the P, so for
 * P1Y6M only the year pattern matches. Example: P1M over 3 cycles gives (3, month), and P2W over 1
 * cycle gives (2, week). With no match the fallback's unit is used with a count of 1; a null phase
 * or a missing fallback returns null.
 */
private fun getNumberOfUnitsAndUnitFromPricingPhase(phase: ProductDetails.PricingPhase?, fallbackUnitFromPlanId: (() -> String)?): Pair<String, String>? {
    if (phase == null) {
        return null
    }
    val billingPeriod = phase.billingPeriod ?: return null
    var billingCycles = phase.billingCycleCount
    // Counts below 1 are raised to 1, so the result is one billing period rather than zero; for
    // example P1Y with 0 cycles gives (1, year).
    if (billingCycles < 1) {
        billingCycles = 1
    }

    val dailyMatch = Regex("P(\\d+)D").find(billingPeriod)
    if (dailyMatch != null) {
        val base = dailyMatch.groupValues[1].toIntOrNull()
        if (base != null) {
            return Pair((base * billingCycles).toString(), "day")
        }
    }
    val weeklyMatch = Regex("P(\\d+)W").find(billingPeriod)
    if (weeklyMatch != null) {
        val base = weeklyMatch.groupValues[1].toIntOrNull()
        if (base != null) {
            return Pair((base * billingCycles).toString(), "week")
        }
    }
    val monthFromPeriod = Regex("P(\\d+)M").find(billingPeriod)
    if (monthFromPeriod != null) {
        val base = monthFromPeriod.groupValues[1].toIntOrNull()
        if (base != null) {
            return Pair((base * billingCycles).toString(), "month")
        }
    }
    val yearMatch = Regex("P(\\d+)Y").find(billingPeriod)
    if (yearMatch != null) {
        val base = yearMatch.groupValues[1].toIntOrNull()
        if (base != null) {
            return Pair((base * billingCycles).toString(), "year")
        }
    }
    // Reached only when no pattern matched; callers pass a fallback that picks month or year by
    // whether the platform ID contains monthly.
    return fallbackUnitFromPlanId?.invoke()?.let { unit ->
        Pair("1", unit)
    }
}

/**
 * Parses a free-trial billing period into a value and a plural unit for the trial discount row.
 * Unlike the unit helper above, it checks only days, months and years, has no week case and
 * ignores billing cycles. So P1W or an empty period yields null, and the trial's unit fields stay
 * unset. Example: P7D gives (7, days) and P1Y gives (1, years).
 */
private fun getTrialPeriodFromBillingPeriod(billingPeriod: String?): TrialPeriodInfo? {
    if (billingPeriod.isNullOrEmpty()) {
        return null
    }
    val dayPattern = Regex("P(\\d+)D")
    val dayMatch = dayPattern.find(billingPeriod)
    if (dayMatch != null) {
        val days = dayMatch.groupValues[1].toIntOrNull()
        if (days != null) {
            return TrialPeriodInfo(days, "days")
        }
    }
    val monthPattern = Regex("P(\\d+)M")
    val monthMatch = monthPattern.find(billingPeriod)
    if (monthMatch != null) {
        val months = monthMatch.groupValues[1].toIntOrNull()
        if (months != null) {
            return TrialPeriodInfo(months, "months")
        }
    }
    val yearPattern = Regex("P(\\d+)Y")
    val yearMatch = yearPattern.find(billingPeriod)
    if (yearMatch != null) {
        val years = yearMatch.groupValues[1].toIntOrNull()
        if (years != null) {
            return TrialPeriodInfo(years, "years")
        }
    }
    return null
}

// Prefers a tagged (non-custom) offer, falling back to the plain base plan.
fun getBaseSubscriptionOffer(subscriptionOfferDetails: List<ProductDetails.SubscriptionOfferDetails>): ProductDetails.SubscriptionOfferDetails? {
    // Returns null when the list is not valid. With two or more offers, the tagged-offer search
    // and then the base-plan search can both fail, and null comes back even though offers exist. A
    // single offer is returned whatever its tags.
    if (subscriptionOfferDetails.isValidList()) {
        if (subscriptionOfferDetails.size > 1) {
            return subscriptionOfferDetails.firstOrNull { offer -> offer.offerTags.size > 1 && !offer.offerTags.contains("custom") }
                ?: subscriptionOfferDetails.firstOrNull { offer -> offer.offerTags.size == 1 && offer.offerTags.contains("base-plan") }
        }
        return subscriptionOfferDetails[0]
    }
    return null
}

/**
 * Sorts in place by each group's position in mSupportedPlans. A group whose notebook_plan_id is
 * not there gets Int.MAX_VALUE and moves to the end, and since sortBy is stable such groups keep
 * their relative order. Example: supported [A, B] and list [X, B, A] give [A, B, X]. Nothing
 * happens until the supported plans have arrived.
 */
fun sortPlanDetailsListBySupportedPlansOrder(targetList: ArrayList<APIPaymentPlanGroup>) {
    if (mSupportedPlans.isEmpty()) {
        return
    }
    if (targetList.size > 1) {
        targetList.sortBy { group: APIPaymentPlanGroup ->
            getSupportedPlanOrderIndex(group.notebook_plan_id)
        }
    }
}

/**
 * Returns a new list, so callers can hold or reorder it without touching the shared list; the
 * group objects inside are the same ones getPriceDetails writes to.
 */
fun getPlanDetailsListInApiOrder(isGuest: Boolean): ArrayList<APIPaymentPlanGroup> {
    val sourceList = if (isGuest) planDetailsListForGuest else planDetailsList
    val orderedList = ArrayList(sourceList)
    sortPlanDetailsListBySupportedPlansOrder(orderedList)
    return orderedList
}

/**
 * Completeness test made before the purchase page is requested: true when every notebook_plan_id
 * in mSupportedPlans appears in the list. An empty mSupportedPlans counts as complete. The size
 * check is only a shortcut, since extra or duplicate groups in the list do not make the test fail.
 */
private fun areAllSupportedPlansLoaded(targetList: ArrayList<APIPaymentPlanGroup>): Boolean {
    if (mSupportedPlans.isEmpty()) {
        return true
    }
    if (targetList.size < mSupportedPlans.size) {
        return false
    }
    val expectedPlanIds = mSupportedPlans
        .map { group -> group.notebook_plan_id }
        .toSet()
    val loadedPlanIds = targetList
        .map { group -> group.notebook_plan_id }
        .toSet()
    return expectedPlanIds.all { expectedId -> loadedPlanIds.contains(expectedId) }
}

/**
 * Position of the matching supported group, or Int.MAX_VALUE when it is absent, so unknown groups
 * sort last.
 */
private fun getSupportedPlanOrderIndex(notebookPlanId: String?): Int {
    return mSupportedPlans
        .indexOfFirst { group -> group.notebook_plan_id == notebookPlanId }
        .takeIf { index -> index >= 0 }
        ?: Int.MAX_VALUE
}

/**
 * Entry point for a load. It resets all shared plan state, then asks PaidUtils for the supported
 * plan groups and their plan details. On success the groups are stored before setupPlansTab runs,
 * because ordering and the completeness check read them. The callback is posted to the UI thread
 * and can run once per group, since setupPlansTab hands it to each group's chain. A failure is
 * only logged, and the callback is not run.
 */
fun AppCompatActivity.getSupportedPlans(onSupportedPlansLoaded: (() -> Unit)? = null) {
    planDetailsList.clear()
    mSupportedPlans = emptyArray()
    currentPlanDetailsList.clear()
    planDetailsListForGuest.clear()
    currentPlanDetailsForGuest.clear()
    // Cleared here so a fresh load can request the purchase page even when an earlier request left
    // the flag set.
    isIapPageUrlRequestInProgress = false
    try {
        val actionType: String? = intent.getStringExtra("action")
        // Exact, case-sensitive comparison; a missing action extra compares as false.
        val isProPurchaseAction = actionType.equals("PRO_PURCHASE", ignoreCase = false)
        PaidUtils.getSupportPlansWithDetails(
            this,
            { map, plans ->
                mSupportedPlans = plans
                setupPlansTab(map, plans) {
                    if (onSupportedPlansLoaded != null) {
                        runOnUiThread { onSupportedPlansLoaded.invoke() }
                    }
                }
            },
            {
                Log.e("Plan Failure", "Failed to get supported plans")
            },
            isProPurchaseAction
        )
    } catch (e: Exception) {
        // Only exceptions thrown while the request is being started land here; errors inside the
        // asynchronous callbacks are not caught by this block.
        Log.logException(e)
    }
}

/**
 * Fills the per-group lookup maps from the supported plans and starts a feature and price load for
 * each group. The three maps are cleared first, so they describe only this batch. With no groups,
 * it fetches the current plan instead and reports completion on the UI thread after success, and
 * no price or page work follows.
 */
fun AppCompatActivity.setupPlansTab(map: HashMap<String,
        APIPlanDetailResponse>, plans: Array<APIPaymentPlanGroup>, onAllPlanDetailsLoaded: (() -> Unit)?) {
    mPlan_platform_id.clear()
    mTitle.clear()
    mZohoStoreId.clear()
    if (plans.isEmpty()) {
        val apiUtil = getAPIUtil()
        apiUtil?.getCurrentPlan(object : APIUtil.APIUtilAdapter() {
            override fun onSuccess(any: Any?) {
                super.onSuccess(any)
                runOnUiThread { onAllPlanDetailsLoaded?.invoke() }
            }
        }, "NoteBook")
    } else {
        // Each group gets its own chain, so onAllPlanDetailsLoaded can fire once per group, in
        // whatever order the chains finish.
        for (i in plans) {
            val planPlatformIdList = arrayListOf<String>()
            val apiPlans = i.supported_plans

            if (apiPlans != null) {
                for (x in apiPlans.filterNotNull()) {
                    planPlatformIdList.add(x.plan_platform_id)
                    val k = x.plan_platform_id
                    val title = x.title
                    val zohoStorePlanId = x.zoho_store_plan_id

                    // getOrPut creates the list on a group's first plan and later plans append to
                    // it, which keeps platform IDs and titles index-aligned within a group. A
                    // group with no non-null plans gets no entry at all.
                    val mPlanId_pidlist = mPlan_platform_id.getOrPut(i.notebook_plan_id) {
                        ArrayList()
                    }
                    mPlanId_pidlist.add(k)

                    val mTitlelist = mTitle.getOrPut(i.notebook_plan_id) {
                        ArrayList()
                    }
                    mTitlelist.add(title)

                    // Only non-null store IDs are recorded, so this list can be shorter than the
                    // other two and its indices need not match theirs.
                    zohoStorePlanId?.let {
                        val mZoholist = mZohoStoreId.getOrPut(i.notebook_plan_id) {
                            ArrayList()
                        }
                        mZoholist.add(zohoStorePlanId)
                    }
                }
            }
            // A one-element list: each loadIAPWebWithPlans call builds only this group, and the
            // completeness check decides when all the groups are in.
            val planName = arrayListOf(i.notebook_plan_id)
            // Feature details come from the map entry for the group's first platform ID, or are
            // null when the group has no plans. service_id must be non-null, or this throws.
            loadFeatureDetails(
                if (planPlatformIdList.isNotEmpty()) map[planPlatformIdList[0]] else null,
                i.service_id!!, i.service, i.supported_plans?.filterNotNull()?.toTypedArray(), planName) {
                onAllPlanDetailsLoaded?.invoke()
            }

        }
    }
}

/**
 * Builds the feature list shown for one group. Unless the activity was opened only to view, it
 * then starts the price chain: promo offers, the first plan's SKU, fetchYearlyPlans and finally
 * loadIAPWebWithPlans. The chain and its callback are skipped when the action is VIEW or
 * VIEW_ADD_ON, or when the group has no plans. The feature part runs only when the plan detail has
 * a feature list.
 */
private fun AppCompatActivity.loadFeatureDetails(planDetail: APIPlanDetailResponse?, service_id: Long, service: String?, plans: Array<APIPaymentPlan>?,
                       notebook_plan_id: ArrayList<String>, onFeatureDetailsLoaded: (() -> Unit)?) {
    if (planDetail?.feature_list != null) {
        val featureId: String? = intent.getStringExtra("FEATURE_ID")

        val featureList = ArrayList<APISupportedPlanFeature>()
        // With no FEATURE_ID extra, signed-in users keep every feature. Guests keep only features
        // that have no platform list or a list that includes android.
        if (intent.getStringExtra("FEATURE_ID").isNullOrEmpty()) {
            planDetail.feature_list!!.forEach { feature ->
                if (mAccountUtils.isGuest) {
                    if (feature.supported_platforms.isNullOrEmpty() || "android" in feature.supported_platforms!!) {
                        featureList.add(feature)
                    }
                } else {
                    featureList.add(feature)
                }
            }
        } else {
            // With a FEATURE_ID extra, features whose feature_ids contain it come first, followed
            // by the rest, and features with null feature_ids are left out. Example: F1 with ids
            // a, F2 with ids b and F3 with null ids, given FEATURE_ID b, give [F2, F1].
            planDetail.feature_list!!.forEach { feature ->
                feature.feature_ids?.let { featureIds ->
                    if (featureIds.contains(featureId)) {
                        // Matching features are added without the guest platform filter that the
                        // second pass applies.
                        featureList.add(feature)
                    }
                }
            }
            planDetail.feature_list!!.forEach { feature ->
                feature.feature_ids?.let { featureIds ->
                    if (!featureIds.contains(featureId)) {

                        if (mAccountUtils.isGuest) {
                            if (feature.supported_platforms.isNullOrEmpty() || "android" in feature.supported_platforms!!) {
                                featureList.add(feature)
                            }
                        } else {
                            featureList.add(feature)
                        }
                    }
                }
            }
        }

        PremiumFeatureTemplateAdapter(this, featureList.toTypedArray(),
            intent.getStringExtra("FEATURE_ID"),
            intent.getStringExtra("action"))
    }
    val actionIntent = intent.getStringExtra("action")
    // A null action also passes this test and loads prices; only the two view actions stop here.
    if (!(actionIntent == "VIEW" || actionIntent == "VIEW_ADD_ON")) {
        mServiceId = service_id
        mService = service
        PaidUtils.getPromoOffers(null, object : PaidUtils.PaidUtilImpl() {
            override fun onGetActiveOffers(offers: MutableList<PromoOffer>) {
            mPromoOffers = offers
            if (!plans.isNullOrEmpty()) {
                // Only the first plan's SKU is requested here; when there is a second plan,
                // fetchYearlyPlans reuses this result for plans[0].
                PaidUtils.getPlansAndPrices(this@loadFeatureDetails, plans[0].plan_platform_id, object : PaidUtils.PaidUtilImpl() {
                    override fun onGetSkuDetail(skuDetail: ProductDetails?) {
                        fetchYearlyPlans(offers, plans, skuDetail) {
                            loadIAPWebWithPlans(notebook_plan_id, service, service_id, onFeatureDetailsLoaded)
                        }
                    }
                })
            }
            }
        })
    }
}

// With a monthly SKU and a second plan, loads the yearly SKU as well; otherwise loads only the first plan.
private fun AppCompatActivity.fetchYearlyPlans(
    promoOffers: List<PromoOffer>,
    plans: Array<APIPaymentPlan>,
    monthSkuDetail: ProductDetails?,
    getPrice: () -> Unit
) {
    // In the two-plan case only plans[1] is requested, and plans[0] is priced from monthSkuDetail;
    // any plans beyond the second are ignored. Otherwise plans[0] is requested again, and its
    // phases go into the monthly map whatever its period. Either way getPrice runs once after the
    // phases are stored, even when no SKU came back.
    if (plans.size > 1 && monthSkuDetail != null) {
        PaidUtils.getPlansAndPrices(this, plans[1].plan_platform_id, object : PaidUtils.PaidUtilImpl() {
            override fun onGetSkuDetail(yearSkuDetail: ProductDetails?) {
                // monthSkuDetail is non-null in this branch, so the safe calls only guard the
                // offer list.
                if (monthSkuDetail?.subscriptionOfferDetails != null && monthSkuDetail.subscriptionOfferDetails!!.size >= 1) {
                    val monthlyOffers = monthSkuDetail.subscriptionOfferDetails
                    // A promo offer that targets this platform ID and has a valid code makes the
                    // last SKU offer tagged with that code win. Otherwise, or if no offer carries
                    // the tag, getBaseSubscriptionOffer picks. Only the first promo for the
                    // platform ID is considered. Example: promo code c with offers tagged
                    // [base-plan] and [c, intro] selects the second offer.
                    val monthlyOffer = if (promoOffers.isValidList()) {
                        val promoOffer = promoOffers.firstOrNull { offer -> offer.plan_platform_code == plans[0].plan_platform_id }
                        if (promoOffer != null) {
                            val offerCode = promoOffer.offer_code ?: ""
                            if (offerCode.isValidString()) {
                                monthlyOffers?.lastOrNull { offer -> offer.offerTags.contains(offerCode) }
                                    ?: monthlyOffers?.let { getBaseSubscriptionOffer(it) }
                            } else {
                                monthlyOffers?.let { getBaseSubscriptionOffer(it) }
                            }
                        } else {
                            monthlyOffers?.let { getBaseSubscriptionOffer(it) }
                        }
                    } else {
                        monthlyOffers?.let { getBaseSubscriptionOffer(it) }
                    }
                    // Stored under the platform ID that getPriceDetails looks up. When no offer
                    // was chosen an empty list is stored, which replaces any phases kept from an
                    // earlier load.
                    monthlyPricingPhases?.put(plans[0].plan_platform_id, monthlyOffer?.pricingPhases?.pricingPhaseList ?: ArrayList())
                }
                // The same selection for the second plan, keyed by plans[1] and stored in the
                // yearly map, which getPriceDetails reads after the monthly one.
                if (yearSkuDetail?.subscriptionOfferDetails != null && yearSkuDetail.subscriptionOfferDetails!!.size >= 1) {
                    val yearlyOffers = yearSkuDetail.subscriptionOfferDetails
                    val yearlyOffer = if (promoOffers.isValidList()) {
                        val promoOffer = promoOffers.firstOrNull { offer -> offer.plan_platform_code == plans[1].plan_platform_id }
                        if (promoOffer != null) {
                            val offerCode = promoOffer.offer_code ?: ""
                            if (offerCode.isValidString()) {
                                yearlyOffers?.lastOrNull { offer -> offer.offerTags.contains(offerCode) }
                                    ?: yearlyOffers?.let { getBaseSubscriptionOffer(it) }
                            } else {
                                yearlyOffers?.let { getBaseSubscriptionOffer(it) }
                            }
                        } else {
                            yearlyOffers?.let { getBaseSubscriptionOffer(it) }
                        }
                    } else {
                        yearlyOffers?.let { getBaseSubscriptionOffer(it) }
                    }
                    yearlyPricingPhases?.put(plans[1].plan_platform_id, yearlyOffer?.pricingPhases?.pricingPhaseList ?: ArrayList())
                }
                // Runs after both SKUs were handled, so the price step sees the phases just
                // stored.
                getPrice()
            }
        })
    } else {
        // Single-plan or no-SKU case: plans[0] exists because loadFeatureDetails calls this only
        // with a non-empty array.
        PaidUtils.getPlansAndPrices(this, plans[0].plan_platform_id, object : PaidUtils.PaidUtilImpl() {
            override fun onGetSkuDetail(skuDetail: ProductDetails?) {
                if (skuDetail?.subscriptionOfferDetails != null && skuDetail.subscriptionOfferDetails!!.size >= 1) {
                    val offers = skuDetail.subscriptionOfferDetails
                    val selectedOffer = if (promoOffers.isValidList()) {
                        val promoOffer = promoOffers.firstOrNull { offer -> offer.plan_platform_code == plans[0].plan_platform_id }
                        if (promoOffer != null) {
                            val offerCode = promoOffer.offer_code ?: ""
                            if (offerCode.isValidString()) {
                                offers?.lastOrNull { offer -> offer.offerTags.contains(offerCode) }
                                    ?: offers?.let { getBaseSubscriptionOffer(it) }
                            } else {
                                offers?.let { getBaseSubscriptionOffer(it) }
                            }
                        } else {
                            offers?.let { getBaseSubscriptionOffer(it) }
                        }
                    } else {
                        offers?.let { getBaseSubscriptionOffer(it) }
                    }
                    // This branch writes only to the monthly map, so a lone plan of any period is
                    // priced through the monthly blocks of getPriceDetails.
                    monthlyPricingPhases?.put(plans[0].plan_platform_id, selectedOffer?.pricingPhases?.pricingPhaseList ?: ArrayList())
                }
                getPrice()
            }
        })
    }
}

/**
 * Builds plan groups from the cached lookups, fills in prices, and once every supported plan is
 * present and no request is running, fetches the purchase page: a guest's replaces this activity
 * with PlansWebView; a signed-in user's is requested with the current plan and the priced plans and
 * kept as the page URL. Early returns still call onPlansReady.
 */
fun AppCompatActivity.loadIAPWebWithPlans(notebook_plan_id: ArrayList<String>,
                        service: String? = "NoteBook", service_id: Long, onPlansReady: (() -> Unit)?) {
    var currentPlanGroup: APICurrentPlanGroup? = null
    // Guest path: groups go into planDetailsListForGuest with store ID 0 and frequency -1 for
    // every plan, and the page URL is requested here directly with the guest details.
    if (mAccountUtils.isGuest) {
        for (idx in notebook_plan_id.indices) {
            val id = notebook_plan_id[idx]
            var plans: Array<APIPaymentPlan?>? = arrayOf()
            // Throws unless setupPlansTab recorded platform IDs for this group; the signed-in path
            // below falls back to an empty list instead.
            val planids = mPlan_platform_id[id]!!
            for (planid in planids) {
                // plus returns a new array each time, and every plan in the group takes the
                // group's first title. No duplicate check is made here, unlike on the signed-in
                // path.
                plans = plans?.plus(getApiPaymentPlans(planid, mTitle[id]!![0], 0L, -1))
            }
            val planList = APIPaymentPlanGroup(id, service, service_id, plans!!)
            planDetailsListForGuest.add(planList)
        }

        // Prices are filled in after the group is added, because getPriceDetails finds the group
        // by searching the list.
        for (i in notebook_plan_id) {
            getPriceDetails(i)
        }

        // Each group arrives through its own chain, so every call except the one that completes
        // the set signals and stops here. Example: with supported [A, B], A's call finds only A
        // and returns, while B's call finds both and continues.
        if (!areAllSupportedPlansLoaded(planDetailsListForGuest)) {
            onPlansReady?.invoke()
            return
        }
        sortPlanDetailsListBySupportedPlansOrder(planDetailsListForGuest)

        // Stops a second page request while one is running; the flag is cleared on a successful
        // guest redirect and by getSupportedPlans.
        if (isIapPageUrlRequestInProgress) {
            onPlansReady?.invoke()
            return
        }

        isIapPageUrlRequestInProgress = true

        // service must be non-null here. A found current plan needs all five fields to be
        // non-null, or building PlanGroupForGuest throws.
        val current_plan = getPaidPlanHelper()?.getCurrentPlan(service!!)

        if (current_plan != null) {
            val planGroup = PlanGroupForGuest(notebook_plan_id = current_plan.notebook_plan_id!!, source = current_plan.source!!, plan_name = current_plan.plan_name!!,
                expiry_time = current_plan.expiry_time!!, purchase_time = current_plan.purchase_time!!)

            // A found plan is added only to an empty list, while without a current plan an empty
            // PlanGroupForGuest is added on each pass.
            if (currentPlanDetailsForGuest.isEmpty()) {
                currentPlanDetailsForGuest.add(planGroup)
            }
        } else {
            val planGroup = PlanGroupForGuest()
            currentPlanDetailsForGuest.add(planGroup)
        }

        // The signed-in lists are sent as they are: getSupportedPlans cleared them and this path
        // does not fill them. The guest groups and current plan travel in GuestFreeDetails.
        val priceDetails = APIPriceDetails(planDetailsList, currentPlanDetailsList)
        val guestFreeDetails = GuestFreeDetails(planDetailsListForGuest, currentPlanDetailsForGuest)
        val apiUtil = getAPIUtil()
        apiUtil?.getIAPPageUrl(priceDetails, object : APIUtil.APIUtilAdapter() {
            override fun onFailure(errorCode: Int) {
                super.onFailure(errorCode)
            }

            override fun onSuccess(any: Any?) {
                super.onSuccess(any)
                // A non-string result is ignored. The coroutine runs in the activity's
                // lifecycleScope on the main thread, so it can start an activity and finish this
                // one, and it is cancelled if the activity is destroyed first.
                if (any is String) {
                    lifecycleScope.launch {
                        if (any.isNotEmpty()) {
                            // Opens PlansWebView with the URL under IAP_URL and closes this
                            // activity. onPlansReady and the flag reset follow, so the caller's
                            // callback runs after finish() has been requested.
                            val intent = Intent(this@loadIAPWebWithPlans, PlansWebView::class.java)
                            intent.putExtra("IAP_URL", any)
                            startActivity(intent)
                            finish()
                            onPlansReady?.invoke()
                            isIapPageUrlRequestInProgress = false
                        } else {
                            // An empty URL is only logged, and no page is opened.
                            Log.e("Plan Failure", "Something went wrong. Please try again later.")
                        }
                    }
                }
            }
        },
          ThemeUtils.isDarkMode(),
          guestFreeDetails
        )
    } else {
        // Signed-in path: each platform ID becomes a plan with the group's first title and first
        // store ID. mZohoStoreId must hold at least one entry for the group, or the !! throws.
        for (idx in notebook_plan_id.indices) {
            val id = notebook_plan_id[idx]
            var plans: Array<APIPaymentPlan?>? = arrayOf()
            val planids = mPlan_platform_id[id] ?: emptyList()
            for (planid in planids) {
                // The frequency comes from the platform ID text, compared case-sensitively. An ID
                // containing monthly gives 1, one containing yearly gives 4, and anything else
                // gives -1; for example an ID ending in _yearly gives 4.
                val cycles = when {
                    planid.contains("monthly", false) -> 1
                    planid.contains("yearly", false) -> 4
                    else -> -1
                }
                plans = plans?.plus(
                    getApiPaymentPlans(
                        planid,
                        mTitle[id]!![0],
                        mZohoStoreId[id]!![0],
                        cycles
                    )
                )
            }
            val planList = APIPaymentPlanGroup(id, service, service_id, plans!!)
            // A group already in the list with the same notebook_plan_id, compared
            // case-sensitively, is kept and the new one dropped, so repeated calls do not
            // duplicate groups. getPriceDetails then updates the plans of the kept group.
            var isPresent = false
            for (i in planDetailsList) {
                if (i.notebook_plan_id.equals(id, false)) {
                    isPresent = true
                }
            }
            if (!isPresent) {
                planDetailsList.add(planList)
            }
        }

        for (i in notebook_plan_id) {
            getPriceDetails(i)
        }

        // The same completeness and single-request gates as on the guest path, applied to
        // planDetailsList.
        if (!areAllSupportedPlansLoaded(planDetailsList)) {
            onPlansReady?.invoke()
            return
        }
        sortPlanDetailsListBySupportedPlansOrder(planDetailsList)

        if (isIapPageUrlRequestInProgress) {
            onPlansReady?.invoke()
            return
        }

        isIapPageUrlRequestInProgress = true

        // Asks for the current plan of this service, so service must be non-null. What follows is
        // left to LoadIAPWebWithPlansAdapter, which receives this activity and a callback that
        // runs onPlansReady; this path does not call onPlansReady directly.
        getAPIUtil()?.getCurrentPlan(LoadIAPWebWithPlansAdapter(Ref.ObjectRef(), this) { onPlansReady?.invoke() }, service!!)
    }
}

/**
 * Created on first use and cached at file level, so the instance keeps the activity that first
 * called it and later activities reuse it. Throws if no data helper is available.
 */
internal fun AppCompatActivity.getAPIUtil(): APIUtil? {
    if (mApiUtil == null) {
        mApiUtil = APIUtil(this, getZNoteDataHelper()!!)
    }
    return mApiUtil
}

/**
 * The same lazy, file-level caching as getAPIUtil, built on the shared data helper.
 */
private fun getPaidPlanHelper(): PaidPlanHelper? {
    if (mPaidPlanHelper == null) {
        mPaidPlanHelper = PaidPlanHelper(getZNoteDataHelper()!!)
    }
    return mPaidPlanHelper
}

/**
 * Reads the helper from the application once and caches it. The cast throws if the application's
 * helper is not a ZNoteDataHelper.
 */
fun getZNoteDataHelper(): ZNoteDataHelper? {
    if (noteDataHelper == null) {
        noteDataHelper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper
    }
    return noteDataHelper
}

/**
 * Property form of getZNoteDataHelper; JvmName keeps its JVM getter from clashing with the
 * function of the same name.
 */
val zNoteDataHelper: ZNoteDataHelper?
    @JvmName("getZNoteDataHelperValue") get() = getZNoteDataHelper()

/**
 * Copies prices from the cached pricing phases into the price_details of each plan in the named
 * group. For each plan it fills, in order, the actual price from the monthly phases, a free-trial
 * discount and an offer discount, then the same three from the yearly phases. When a platform ID
 * has phases in both maps, later steps overwrite fields set by earlier ones. Writes go through
 * price_details?., so a plan without price_details is left unchanged; getApiPaymentPlans supplies
 * one.
 */
private fun getPriceDetails(notebook_plan_id: String) {
    // The guest check is read at call time, so it has to select the same list that
    // loadIAPWebWithPlans just filled.
    val list = if (mAccountUtils.isGuest) { planDetailsListForGuest } else { planDetailsList }
    for (plan in list) {
        if (plan.notebook_plan_id == notebook_plan_id) {
            plan.supported_plans?.filterNotNull()?.forEach { planDetails ->
                val monthlyPricePhases = monthlyPricingPhases?.get(planDetails.plan_platform_id)
                val hasFreeTrialForMonthly = monthlyPricePhases != null && monthlyPricePhases.hasFreeTrial()

                // The trial is taken to be the first phase priced at 0 micros, and its billing
                // period gives the trial length used further down.
                val monthlyFreeTrialPhase = monthlyPricePhases?.firstOrNull { it.priceAmountMicros == 0L }
                val monthlyTrialPeriod = monthlyFreeTrialPhase?.billingPeriod?.let { getTrialPeriodFromBillingPeriod(it) }

                monthlyPricePhases?.let { monthlyPricePhases ->
                    val introOffer = monthlyPricePhases.getIntroOfferPhase()
                    val renewalPrice = monthlyPricePhases.getRenewalPhase()
                    // An intro offer that differs from the renewal phase means the actual price
                    // shown is what renewal would cost over the intro's length, so the intro price
                    // and the full price cover the same span.
                    if (introOffer != null && renewalPrice != null && introOffer != renewalPrice) {
                        val introDuration = PaidUtils.getPeriodDurationInMonths(introOffer)
                        val renewalDuration = PaidUtils.getPeriodDurationInMonths(renewalPrice)
                        // A renewal duration of 0 or less falls through to the plain actual price,
                        // which also keeps the division below from using a zero divisor.
                        if (renewalDuration > 0) {
                            if (planDetails.price_details?.actual_price_details == null) {
                                planDetails.price_details?.actual_price_details = PriceDetail()
                            }
                            // Dividing by 1,000,000 turns micros into currency units. Example: a
                            // renewal of 4,990,000 micros, with intro and renewal durations of 3
                            // and 1 months, gives 4,990,000 × 3 = 14,970,000 micros, which is
                            // 14.97.
                            val totalRenewalPriceForIntroOfferDuration = (renewalPrice.priceAmountMicros * (introDuration / renewalDuration)).toLong() / 1000000.0
                            // Whole amounts print without decimals, so 15.0 becomes 15. Other
                            // amounts print with two decimals in the default locale, so the
                            // decimal separator follows the device's locale.
                            val actualPriceString: String = if (totalRenewalPriceForIntroOfferDuration % 1.0 == 0.0) {
                                totalRenewalPriceForIntroOfferDuration.toLong().toString()
                            } else {
                                String.format("%.2f", totalRenewalPriceForIntroOfferDuration)
                            }

                            // Only the first character of the formatted price is taken as the
                            // currency symbol; for example $4.99 gives $.
                            val currencySymbol = renewalPrice.formattedPrice?.take(1) ?: ""
                            // The unit and count come from the intro phase, so the row reads as
                            // the intro's span; for example an intro of P1M over 3 cycles gives 3
                            // month.
                            val unitAndNumberOfUnitsForActualPrice =
                                getNumberOfUnitsAndUnitFromPricingPhase(
                                    phase = introOffer,
                                    fallbackUnitFromPlanId = {
                                        if (planDetails.plan_platform_id.contains("monthly")) {
                                            "month"
                                        } else {
                                            "year"
                                        }
                                    },
                                )

                            with(planDetails.price_details?.actual_price_details) {
                                this?.price = actualPriceString
                                this?.currency_code = currencySymbol
                                this?.unit = unitAndNumberOfUnitsForActualPrice?.second ?: if (planDetails.plan_platform_id.contains("monthly")) {
                                    "month"
                                } else {
                                    "year"
                                }
                                this?.numberOfUnits = unitAndNumberOfUnitsForActualPrice?.first ?: "1"
                                this?.formattedPrice = "${currencySymbol}${actualPriceString}"
                            }
                        } else {
                            // With a renewal duration that is not positive, the actual-price phase
                            // is used as it is.
                            val pricingPhase = monthlyPricePhases.getActualPrice()
                            pricingPhase?.let {
                                if (planDetails.price_details?.actual_price_details == null) {
                                    planDetails.price_details?.actual_price_details = PriceDetail()
                                }

                                val unitAndNumberOfUnits =
                                    getNumberOfUnitsAndUnitFromPricingPhase(
                                        phase = pricingPhase,
                                        fallbackUnitFromPlanId = {
                                            if (planDetails.plan_platform_id.contains("monthly")) "month" else "year"
                                        },
                                    )

                                with(planDetails.price_details?.actual_price_details) {
                                    // Splits the formatted price at its first character: $4.99
                                    // gives price 4.99 and currency $.
                                    this?.price = pricingPhase.formattedPrice.substring(1)
                                    this?.currency_code = pricingPhase.formattedPrice.take(1)
                                    this?.unit = unitAndNumberOfUnits?.second ?: if (planDetails.plan_platform_id.contains("monthly")) {
                                        "month"
                                    } else {
                                        "year"
                                    }
                                    this?.numberOfUnits = unitAndNumberOfUnits?.first ?: "1"
                                    this?.formattedPrice = pricingPhase.formattedPrice
                                }
                            }
                        }
                    } else {
                        // With no distinct intro offer, the actual price comes straight from
                        // getActualPrice's phase, if there is one.
                        val pricingPhase = monthlyPricePhases.getActualPrice()
                        pricingPhase?.let {
                            if (planDetails.price_details?.actual_price_details == null) {
                                planDetails.price_details?.actual_price_details = PriceDetail()
                            }
                            val unitAndNumberOfUnits =
                                getNumberOfUnitsAndUnitFromPricingPhase(
                                    phase = pricingPhase,
                                    fallbackUnitFromPlanId = {
                                        if (planDetails.plan_platform_id.contains("monthly")) "month" else "year"
                                    },
                                )

                            with(planDetails.price_details?.actual_price_details) {
                                this?.price = pricingPhase.formattedPrice.substring(1)
                                this?.currency_code = pricingPhase.formattedPrice.take(1)
                                this?.unit = unitAndNumberOfUnits?.second ?: if (planDetails.plan_platform_id.contains("monthly")) {
                                    "month"
                                } else {
                                    "year"
                                }
                                this?.numberOfUnits = unitAndNumberOfUnits?.first ?: "1"
                                this?.formattedPrice = pricingPhase.formattedPrice
                            }
                        }
                    }
                }
                val monthlyOfferPrice = monthlyPricePhases?.let {
                    it.getOfferPrice()
                }
                // A free-trial row is written only when there is no offer price and the phases
                // include a free trial. Its price and formatted price are 0, and its currency is
                // the first character of the actual price.
                if (monthlyOfferPrice == null && hasFreeTrialForMonthly) {
                    if (planDetails.price_details?.discount_price_details == null) {
                        planDetails.price_details?.discount_price_details = PriceDetail()
                    }
                    planDetails.price_details?.discount_price_details?.price = "0"
                    planDetails.price_details?.discount_price_details?.currency_code =
                        monthlyPricePhases?.let { it.getActualPrice() }?.formattedPrice?.substring(0, 1)
                    // Unit, count and the free payment mode are set only when the trial period
                    // parsed. For example P14D gives 14 days, while a weekly trial leaves these
                    // fields as they were.
                    monthlyTrialPeriod?.let { trialPeriod ->
                        planDetails.price_details?.discount_price_details?.unit = trialPeriod.unit
                        planDetails.price_details?.discount_price_details?.numberOfUnits = trialPeriod.value.toString()
                        planDetails.price_details?.discount_price_details?.payment_mode = "free"
                    }
                    planDetails.price_details?.discount_price_details?.formattedPrice =
                        "0"
                }
                // Offer discount row: with a distinct intro offer the intro phase is used,
                // otherwise getOfferPrice's phase. This runs after the free-trial block, so when
                // an intro offer exists its values replace the trial's price fields.
                monthlyPricePhases?.let { monthlyPricePhases ->
                    val introOffer = monthlyPricePhases.getIntroOfferPhase()
                    val renewalPrice = monthlyPricePhases.getRenewalPhase()
                    val isIntroOfferPrice = introOffer != null && renewalPrice != null && introOffer != renewalPrice
                    var offerPricingPhase = if (isIntroOfferPrice) introOffer else monthlyPricePhases.getOfferPrice()
                    offerPricingPhase?.let {
                        // With an intro offer the first clause is false, because offerPricingPhase
                        // is introOffer, so the row is written. Without one, the row is skipped
                        // when the actual and offer phases are equal, as when getOfferPrice
                        // returns the same phase as getActualPrice.
                        if (!(isIntroOfferPrice && offerPricingPhase != introOffer || !isIntroOfferPrice && monthlyPricePhases.getActualPrice() == monthlyPricePhases.getOfferPrice())) {
                            if (planDetails.price_details?.discount_price_details == null) {
                                planDetails.price_details?.discount_price_details = PriceDetail()
                            }
                            val unitAndNumberOfUnits =
                                getNumberOfUnitsAndUnitFromPricingPhase(
                                    phase = offerPricingPhase,
                                    fallbackUnitFromPlanId = {
                                        if (planDetails.plan_platform_id.contains("monthly")) "month" else "year"
                                    },
                                )
                            with(planDetails.price_details?.discount_price_details) {
                                // Uses the same first-character split as the actual price, so a
                                // formatted price of $2.49 gives 2.49 and $.
                                this?.price = offerPricingPhase.formattedPrice?.substring(1)
                                this?.currency_code =
                                    offerPricingPhase.formattedPrice?.take(1)
                                this?.unit = unitAndNumberOfUnits?.second ?: if (planDetails.plan_platform_id.contains("monthly")) {
                                    "month"
                                } else {
                                    "year"
                                }
                                this?.numberOfUnits = unitAndNumberOfUnits?.first ?: "1"
                                this?.formattedPrice =
                                    offerPricingPhase.formattedPrice
                            }
                        }
                    }
                }

                // Yearly actual price, derived the same way as in the monthly block. For a
                // platform ID present in both maps, these writes replace the monthly ones.
                yearlyPricingPhases?.get(planDetails.plan_platform_id)?.let { yearlyPricePhases ->
                    val introOffer = yearlyPricePhases.getIntroOfferPhase()
                    val renewalPrice = yearlyPricePhases.getRenewalPhase()
                    if (introOffer != null && renewalPrice != null && introOffer != renewalPrice) {
                        val introDuration = PaidUtils.getPeriodDurationInMonths(introOffer)
                        val renewalDuration = PaidUtils.getPeriodDurationInMonths(renewalPrice)
                        if (renewalDuration > 0) {
                            if (planDetails.price_details?.actual_price_details == null) {
                                planDetails.price_details?.actual_price_details = PriceDetail()
                            }
                            // Example: a yearly renewal of 59,990,000 micros, with intro and
                            // renewal durations of 12 months each, gives 59,990,000 × 1 /
                            // 1,000,000 = 59.99.
                            val totalRenewalPriceForIntroOfferDuration = (renewalPrice.priceAmountMicros * (introDuration / renewalDuration)).toLong() / 1000000.0
                            val actualPriceString: String = if (totalRenewalPriceForIntroOfferDuration % 1.0 == 0.0) {
                                totalRenewalPriceForIntroOfferDuration.toLong().toString()
                            } else {
                                String.format("%.2f", totalRenewalPriceForIntroOfferDuration)
                            }

                            val currencySymbol = renewalPrice.formattedPrice?.take(1) ?: ""
                            val unitAndNumberOfUnitsForActualPrice =
                                getNumberOfUnitsAndUnitFromPricingPhase(
                                    phase = introOffer,
                                    fallbackUnitFromPlanId = {
                                        if (planDetails.plan_platform_id.contains("monthly")) {
                                            "month"
                                        } else {
                                            "year"
                                        }
                                    },
                                )

                            with(planDetails.price_details?.actual_price_details) {
                                this?.price = actualPriceString
                                this?.currency_code = currencySymbol
                                this?.unit = unitAndNumberOfUnitsForActualPrice?.second ?: if (planDetails.plan_platform_id.contains("monthly")) {
                                    "month"
                                } else {
                                    "year"
                                }
                                this?.numberOfUnits = unitAndNumberOfUnitsForActualPrice?.first ?: "1"
                                this?.formattedPrice = "${currencySymbol}${actualPriceString}"
                            }
                        } else {
                            val pricingPhase = yearlyPricePhases.getActualPrice()
                            pricingPhase?.let {
                                if (planDetails.price_details?.actual_price_details == null) {
                                    planDetails.price_details?.actual_price_details = PriceDetail()
                                }

                                val unitAndNumberOfUnits =
                                    getNumberOfUnitsAndUnitFromPricingPhase(
                                        phase = pricingPhase,
                                        fallbackUnitFromPlanId = {
                                            if (planDetails.plan_platform_id.contains("monthly")) "month" else "year"
                                        },
                                    )

                                with(planDetails.price_details?.actual_price_details) {
                                    this?.price = pricingPhase.formattedPrice.substring(1)
                                    this?.currency_code = pricingPhase.formattedPrice.take(1)
                                    this?.unit = unitAndNumberOfUnits?.second ?: if (planDetails.plan_platform_id.contains("monthly")) {
                                        "month"
                                    } else {
                                        "year"
                                    }
                                    this?.numberOfUnits = unitAndNumberOfUnits?.first ?: "1"
                                    this?.formattedPrice = pricingPhase.formattedPrice
                                }
                            }
                        }
                    } else {
                        // With no distinct yearly intro offer, the actual-price phase is split at
                        // its first character.
                        val pricingPhase = yearlyPricePhases.getActualPrice()
                        pricingPhase?.let {
                            if (planDetails.price_details?.actual_price_details == null) {
                                planDetails.price_details?.actual_price_details = PriceDetail()
                            }
                            val unitAndNumberOfUnits =
                                getNumberOfUnitsAndUnitFromPricingPhase(
                                    phase = pricingPhase,
                                    fallbackUnitFromPlanId = {
                                        if (planDetails.plan_platform_id.contains("monthly")) "month" else "year"
                                    },
                                )

                            with(planDetails.price_details?.actual_price_details) {
                                this?.price = pricingPhase.formattedPrice.substring(1)
                                this?.currency_code = pricingPhase.formattedPrice.take(1)
                                this?.unit = unitAndNumberOfUnits?.second ?: if (planDetails.plan_platform_id.contains("monthly")) {
                                    "month"
                                } else {
                                    "year"
                                }
                                this?.numberOfUnits = unitAndNumberOfUnits?.first ?: "1"
                                this?.formattedPrice = pricingPhase.formattedPrice
                            }
                        }
                    }
                }

                val yearlyPricePhases = yearlyPricingPhases?.get(planDetails.plan_platform_id)
                val hasFreeTrialForYearly = yearlyPricePhases != null && yearlyPricePhases.hasFreeTrial()

                val yearlyFreeTrialPhase = yearlyPricePhases?.firstOrNull { it.priceAmountMicros == 0L }
                val yearlyTrialPeriod = yearlyFreeTrialPhase?.billingPeriod?.let { getTrialPeriodFromBillingPeriod(it) }

                val yearlyOfferPrice = yearlyPricingPhases?.get(planDetails.plan_platform_id)?.let {
                    it.getOfferPrice()
                }
                // Yearly free-trial row, written under the same conditions as the monthly one but
                // reading the yearly phases.
                if (yearlyOfferPrice == null && hasFreeTrialForYearly) {
                    if (planDetails.price_details?.discount_price_details == null) {
                        planDetails.price_details?.discount_price_details = PriceDetail()
                    }
                    planDetails.price_details?.discount_price_details?.price = "0"
                    planDetails.price_details?.discount_price_details?.currency_code =
                        yearlyPricingPhases?.get(planDetails.plan_platform_id)?.let {
                            it.getActualPrice()
                        }?.formattedPrice?.substring(0, 1)

                    yearlyTrialPeriod?.let { trialPeriod ->
                        planDetails.price_details?.discount_price_details?.unit = trialPeriod.unit
                        planDetails.price_details?.discount_price_details?.numberOfUnits = trialPeriod.value.toString()
                        planDetails.price_details?.discount_price_details?.payment_mode = "free"
                    }

                    planDetails.price_details?.discount_price_details?.formattedPrice =
                        "0"
                }

                // Yearly offer row, following the same intro and equality rules as the monthly
                // offer block.
                yearlyPricingPhases?.get(planDetails.plan_platform_id)?.let { yearlyPricePhases ->
                    val introOffer = yearlyPricePhases.getIntroOfferPhase()
                    val renewalPrice = yearlyPricePhases.getRenewalPhase()
                    val isIntroOfferPrice = introOffer != null && renewalPrice != null && introOffer != renewalPrice
                    var offerPricingPhase = if (isIntroOfferPrice) introOffer else yearlyPricePhases.getOfferPrice()
                    offerPricingPhase?.let {
                        if (!(isIntroOfferPrice && offerPricingPhase != introOffer || !isIntroOfferPrice && yearlyPricePhases.getActualPrice() == yearlyPricePhases.getOfferPrice())) {
                            if (planDetails.price_details?.discount_price_details == null) {
                                planDetails.price_details?.discount_price_details = PriceDetail()
                            }
                            val unitAndNumberOfUnits =
                                getNumberOfUnitsAndUnitFromPricingPhase(
                                    phase = offerPricingPhase,
                                    fallbackUnitFromPlanId = {
                                        if (planDetails.plan_platform_id.contains("monthly")) "month" else "year"
                                    },
                                )
                            with(planDetails.price_details?.discount_price_details) {
                                this?.price = offerPricingPhase.formattedPrice?.substring(1)
                                this?.currency_code =
                                    offerPricingPhase.formattedPrice?.take(1)
                                this?.unit = unitAndNumberOfUnits?.second ?: if (planDetails.plan_platform_id.contains("monthly")) {
                                    "month"
                                } else {
                                    "year"
                                }
                                this?.numberOfUnits = unitAndNumberOfUnits?.first ?: "1"
                                this?.formattedPrice =
                                    offerPricingPhase.formattedPrice
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Creates a plan with a fresh, empty PriceDetails, which gives getPriceDetails an object to write
 * prices into. Each call makes its own instance, so plans never share price fields.
 */
private fun getApiPaymentPlans(
    planPlatformId: String,
    title: String,
    zohoStorePlanId: Long,
    paymentFrequency: Int,
): com.zoho.notebook.nb_sync.sync.models.APIPaymentPlan {
    val priceDetails = PriceDetails()
    return com.zoho.notebook.nb_sync.sync.models.APIPaymentPlan(
        planPlatformId,
        title,
        zohoStorePlanId,
        priceDetails,
        paymentFrequency
    )
}

/**
 * Guards against a second purchase-page request while one is running. It is set in
 * loadIAPWebWithPlans and cleared by getSupportedPlans and by a successful guest redirect.
 */
private var isIapPageUrlRequestInProgress: Boolean = false
/**
 * Lazily created helpers, cached at file level and shared by every activity that uses these
 * extensions.
 */
private var mApiUtil: APIUtil? = null
private var mPaidPlanHelper: PaidPlanHelper? = null
private var noteDataHelper: ZNoteDataHelper? = null


/**
 * Supported plan groups from the latest successful load. Their order drives sorting, and their IDs
 * decide when all groups are loaded.
 */
private var mSupportedPlans = emptyArray<APIPaymentPlanGroup>()
/**
 * Keyed by notebook_plan_id and rebuilt by setupPlansTab on each load. Platform IDs and titles are
 * index-aligned, while store IDs hold only non-null values.
 */
private var mPlan_platform_id: HashMap<String, ArrayList<String>> = HashMap<String, ArrayList<String>>()
private var mTitle: HashMap<String, ArrayList<String>> = HashMap<String, ArrayList<String>>()
private var mZohoStoreId: HashMap<String, ArrayList<Long>> = HashMap<String, ArrayList<Long>>()


/**
 * Signed-in groups: public and mutated in place, deduplicated by notebook_plan_id, and sorted into
 * supported order once the set is complete.
 */
val planDetailsList = ArrayList<APIPaymentPlanGroup>()
/**
 * Guest groups, filled without a duplicate check and sorted in the same way.
 */
val planDetailsListForGuest = ArrayList<APIPaymentPlanGroup>()
/**
 * Cleared on each load and sent along with the signed-in lists in the page request.
 */
val currentPlanDetailsList = ArrayList<APICurrentPlanGroup>()
/**
 * Guest current-plan entries, sent in GuestFreeDetails.
 */
val currentPlanDetailsForGuest = ArrayList<PlanGroupForGuest>()
private val planDetailsListForGuestPaidUpgrade = ArrayList<PlanGroupForGuest>()

/**
 * The chosen offer's pricing phases, keyed by platform ID, written by fetchYearlyPlans and read by
 * getPriceDetails. getSupportedPlans does not clear these maps, so entries from an earlier load
 * stay until the same platform ID is written again.
 */
private var monthlyPricingPhases: HashMap<String, List<ProductDetails.PricingPhase>>? = hashMapOf()
private var yearlyPricingPhases: HashMap<String, List<ProductDetails.PricingPhase>>? = hashMapOf()

private var mPromoOffers = listOf<PromoOffer>()

private var mServiceId: Long = -1
private var mService: String? = ""

/**
 * Created once on first access and shared by every function here that checks the guest state.
 */
private val mAccountUtils: AccountUtil by lazy { AccountUtil() }
