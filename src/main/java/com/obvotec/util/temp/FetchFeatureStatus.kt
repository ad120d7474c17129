/*
 * Fetches feature status through getFeatureStatusDeferred in two ways: for ASK_ZIA, with results
 * posted to the callback on the main dispatcher, or for any named feature, with the result written
 * into a Ref holder.
 */
package com.obvotec.util.temp

import com.obvotec.extension.ConversionExtension.toApiFeatureStatus
import com.zoho.notebook.nb_sync.sync.models.APIFeatureStatus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend inline fun APIUtil.fetchFeatureStatus(apiUtilCallback: APIUtil.APIUtilAdapter) {
    zUiSyncUseCase.syncManager.getFeatureStatusDeferred(
        "ASK_ZIA",
        { CoroutineScope(Dispatchers.Main).launch { featureStatusSuccess(apiUtilCallback, it!!) } },
        { CoroutineScope(Dispatchers.Main).launch { featureStatusFailure(apiUtilCallback, it!!) } }
    )
}

internal suspend fun fetchFeatureStatus(
    util: APIUtil,
    feature: String,
    api: Ref.ObjectRef<APIFeatureStatus?>
) {
    val syncManager = util.zUiSyncUseCase.syncManager
    syncManager.getFeatureStatusDeferred(feature, { featureStatusResponse ->
        val apiFeatureStatus =
            featureStatusResponse?.toApiFeatureStatus()
        // A null response also stores null, so it cannot be told apart from the error path below.
        api.element = apiFeatureStatus
    }, {
        api.element = null
    })
}
