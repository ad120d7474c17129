/*
 * Fetches feature consumptions through the sync manager, routing results to
 * featureConsumptionsSuccessHandler and errors to onFailure(-1).
 */
package com.obvotec.util.temp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend inline fun APIUtil.fetchFeatureConsumptions(saveFeatures: Boolean, apiUtilCallback: APIUtil.APIUtilAdapter) {
    // A null success payload throws a NullPointerException here.
    zUiSyncUseCase.syncManager.getFeatureConsumptions({ featureConsumptionsSuccessHandler(it!!, saveFeatures, apiUtilCallback) }, {
        CoroutineScope(Dispatchers.Main).launch {
            apiUtilCallback.onFailure(-1)
        }
    })
}
