/*
 * Requests the current plan unless the caller comes from sign-up, passing success and failure to
 * the current-plan handlers below.
 */
package com.zoho.syncmanager

internal suspend fun SyncManager.fetchCurrentPlanIfNeeded(isFromSignUp: Boolean) {
    // When isFromSignUp is true nothing is requested and no handler runs.
    if (!isFromSignUp) {
        getCurrentPlanDeferred(
            "get_feature_template",
            false,
            false,
            this::handleCurrentPlanSuccess,
            this::handleCurrentPlanError
        )
    }
}
