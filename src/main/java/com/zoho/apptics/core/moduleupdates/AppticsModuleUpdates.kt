/*
 * Declares how module update payloads are fetched and exposed per feature, with app updates,
 * remote config and cross-promo as LiveData and rate-us as a SharedFlow.
 */
package com.zoho.apptics.core.moduleupdates

import androidx.lifecycle.LiveData
import com.zoho.apptics.core.AppticsModule
import kotlinx.coroutines.flow.SharedFlow
import org.json.JSONObject

interface AppticsModuleUpdates {

    val appUpdatesResponse: LiveData<JSONObject?>

    val rateUsResponse: SharedFlow<JSONObject?>

    val remoteConfigResponse: LiveData<JSONObject?>

    val crossPromoResponse: LiveData<JSONObject?>

    suspend fun fetchAndDispatchUpdates(isForced: Boolean = false)

    suspend fun fetchUpdatesForModule(module: AppticsModule.Modules): JSONObject?
}
