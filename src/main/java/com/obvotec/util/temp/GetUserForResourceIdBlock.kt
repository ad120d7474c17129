/*
 * Asks the sync manager for the user tied to a resource and routes the result to the callback.
 */
package com.obvotec.util.temp

internal suspend fun getResourcesUserForIdBlock(
    apiUtil: APIUtil,
    apiUtilCallback: APIUtil.APIUtilAdapter,
    resourceFid: String,
    resourceName: String,
    resourceType: String
) {
    apiUtil.zUiSyncUseCase.syncManager.getUserForResourceIdDeferred(
        resourceFid, resourceName, resourceType, {
            // A fresh handler is built for each result.
            getUserForIdSuccessLambda(apiUtilCallback).invoke(it)
        }) {
        getUserForIdErrorLambda(apiUtilCallback).invoke(it)
    }
}
