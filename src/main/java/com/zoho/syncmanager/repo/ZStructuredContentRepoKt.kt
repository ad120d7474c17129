/*
 * Mirrors the resource variant for the structured content helper.
 */
@file:JvmName("ZStructuredContentRepoKt")

package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.helper.StructuredContentSyncHelper

/**
 * Same name as the resource overload in this package, so the syncHelper argument's type selects
 * which one runs; the JvmName annotations keep the two facade classes distinct.
 */
fun SYNC_CAPSULE.handleError(errorResponse: ErrorResponse?, syncHelper: StructuredContentSyncHelper): Unit? = errorResponse?.let {
    errorResponse.modelId = model_id
    errorResponse.syncType = sync_type
    syncHelper.handleError(errorResponse, this)
}
