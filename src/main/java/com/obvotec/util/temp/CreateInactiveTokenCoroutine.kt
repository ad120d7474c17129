package com.obvotec.util.temp

internal suspend fun APIUtil.createInactiveTokenCoroutine(
    featureName: String,
    apiUtilCallback: APIUtil.APIUtilAdapter
) {
    // Forwards the token result or failure code unchanged to the caller's adapter.
    zUiSyncUseCase.syncManager.createInactiveTokenDeferred(
        featureName,
        {
            apiUtilCallback.onSuccess(it)
        },
        {
            apiUtilCallback.onFailure(it.code ?: -1)
        })
}
