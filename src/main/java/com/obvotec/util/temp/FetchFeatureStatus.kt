package com.obvotec.util.temp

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
