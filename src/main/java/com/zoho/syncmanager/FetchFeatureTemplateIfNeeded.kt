package com.zoho.syncmanager

/**
 * Skipped right after sign-up; otherwise the fetch runs with both flags false.
 */
private suspend fun SyncManager.fetchFeatureTemplateIfNeeded(isFromSignUp: Boolean) {
    if (!isFromSignUp) {
        getFeatureTemplateDeferred(
            "get_feature_template",
            false,
            false,
            this::handleFeatureTemplateSuccess,
            this::handleFeatureTemplateError
        )
    }
}
