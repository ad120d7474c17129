/*
 * Requests the user profile from the sync manager and routes the profile or the error to
 * callback-backed handlers.
 */
package com.obvotec.util.temp

internal suspend fun getUserProfileBlock(apiUtil: APIUtil, apiUtilCallback: APIUtil.APIUtilAdapter) {
    apiUtil.zUiSyncUseCase.syncManager.getUserProfileDeferred(
        {
            getUserProfileSuccesslambda(apiUtilCallback).invoke(it)
        },
        {
            getUserProfileErrorLambda(apiUtilCallback).invoke(it)
        }
    )
}
