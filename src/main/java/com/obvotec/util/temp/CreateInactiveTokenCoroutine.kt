package com.obvotec.util.temp

internal suspend fun APIUtil.createInactiveTokenCoroutine(
    featureName: String,
    apiUtilCallback: APIUtil.APIUtilAdapter
) {
    // Reports success, or the failure code, to the caller's adapter (its callers override onSuccess()).
    zUiSyncUseCase.syncManager.createInactiveTokenDeferred(
        featureName,
        {
            apiUtilCallback.onSuccess()
        },
        {
            apiUtilCallback.onFailure(it.code ?: -1)
        })
}
