/*
 * Fetches promo offers for one country on the "android" platform and passes them to the adapter as
 * PromoOffer models. Every path ends in exactly one onFetchPromoOffers call. A failure and a null
 * offer list both produce an empty list, so the adapter never receives an error.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.models.PromoOffer
import com.zoho.notebook_api_kit.response.OfferResponse

class PromoOffersCoroutine(
  private val util: APIUtil,
  private val countryCode: String,
  private val bannerUrl: String?,
  private val callback: APIUtil.APIUtilAdapter
) {

  suspend fun fetchPromoOffers() {
    util.zUiSyncUseCase.syncManager.getPromoOffers(countryCode, "android", bannerUrl, { success ->
      val promoOffers = (success.response as OfferResponse).offers
      if (promoOffers == null) {
        Log.d("APIUtil", "No promo offers found")
        callback.onFetchPromoOffers(emptyList())
        return@getPromoOffers
      }
      val offers = mutableListOf<PromoOffer>()
      promoOffers.forEach {
        // Copies the six offer fields in the order the PromoOffer constructor takes them.
        offers.add(PromoOffer(it.countryCode, it.planPlatformCode, it.offerCode, it.expiryTime, it.platform, it.bannerUrl))
      }
      callback.onFetchPromoOffers(offers)
    }, {
      Log.d("APIUtil", "No promo offers found")
      callback.onFetchPromoOffers(emptyList())
    })
  }
}
