/*
 * Requests feature templates unless called from sign-up, sending each non-null result to its
 * success sync or error handler.
 */
package com.zoho.syncmanager

internal suspend fun SyncManager.fetchFeatureTemplateIfNeeded(isFromSignUp: Boolean) {
    if (!isFromSignUp) {
        getFeatureTemplateDeferred(
            "get_feature_template",
            false,
            false,
            { response -> response?.let { FeatureTemplatesSuccessSync(this)(it) } },
            { response -> response?.let { handleFeatureTemplateError(it) } }
        )
    }
}
