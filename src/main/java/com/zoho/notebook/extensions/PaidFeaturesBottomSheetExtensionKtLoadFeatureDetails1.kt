/*
 * Reacts to the active promo offers by gathering plan details where needed and then calling
 * loadIAPWebWithPlans, which runs the optional callback. With no plans it calls
 * loadIAPWebWithPlans at once. With one plan it goes to fetchYearlyPlans without a monthly
 * product. With more plans it first asks PaidUtils for the first plan's product details and passes
 * the result to fetchYearlyPlans, or null if that lookup fails. Only this multi-plan lookup uses
 * pricesActivity; every other call uses activity.
 */
package com.zoho.notebook.extensions

import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.ProductDetails
import com.zoho.notebook.nb_sync.sync.models.APIPaymentPlan
import com.zoho.notebook.nb_sync.sync.models.PromoOffer
import com.zoho.notebook.utils.PaidUtils

class PaidFeaturesBottomSheetExtensionKtLoadFeatureDetails1(
    private val plans: Array<APIPaymentPlan>?,
    private val activity: AppCompatActivity,
    private val notebookPlanId: ArrayList<String>,
    private val service: String,
    private val serviceId: Long,
    private val pricesActivity: AppCompatActivity,
    private val callback: (() -> Unit)?
) : PaidUtils.PaidUtilImpl() {
    override fun onGetActiveOffers(promoOffers: List<PromoOffer?>) {
        // The offers are stored in the shared mPromoOffers field before branching, so every path
        // sets it.
        mPromoOffers = promoOffers
        if (plans != null && plans.size != 0) {
            if (plans.size == 1) {
                fetchYearlyPlans(activity, promoOffers, plans, null as ProductDetails?) {
                    loadIAPWebWithPlans(
                        activity,
                        notebookPlanId,
                        service,
                        serviceId) { callback?.invoke() }
                }
            } else {
                // Only the first plan's platform id is looked up; for example, with three plans,
                // plans[0] supplies the monthly details and all three plans still go to
                // fetchYearlyPlans.
                PaidUtils.getPlansAndPrices(pricesActivity, plans[0].getPlan_platform_id(), object :
                    PaidUtils.PaidUtilImpl() {
                    override fun onGetSkuDetail(monthSkuDetail: ProductDetails?) {
                        fetchYearlyPlans(activity, promoOffers, plans, monthSkuDetail) {
                            loadIAPWebWithPlans(
                                activity,
                                notebookPlanId,
                                service,
                                serviceId) { callback?.invoke() }
                        }
                    }

                    // On failure the flow still continues with a null product, so the page load
                    // and callback are not skipped.
                    override fun onFetchSkuDetailFailed() {
                        super.onFetchSkuDetailFailed()
                        fetchYearlyPlans(activity, promoOffers, plans, null as ProductDetails?) {
                            loadIAPWebWithPlans(
                                activity,
                                notebookPlanId,
                                service,
                                serviceId) { callback?.invoke() }
                        }
                    }
                })
            }
        } else {
            // A null or empty plans array skips every price lookup.
            loadIAPWebWithPlans(
                activity,
                notebookPlanId,
                service,
                serviceId) { callback?.invoke() }
        }
    }
}
