/*
 * Passes every non-null error response, whatever its code, to the inherited handleErrors and
 * returns its Job. A null response returns null and logs nothing.
 */
package com.zoho.syncmanager.error

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import kotlinx.coroutines.Job

internal class ZPaymentsErrorHandler(
    private val syncAdapter: BaseSyncAdapter,
    ) : BaseErrorHandler(syncAdapter) {
    fun handleError(eResponse: ErrorResponse?, syncItem: SYNC_CAPSULE): Job? =
        eResponse?.run {
            when (code) {
                else -> {
                    handleErrors(eResponse, syncItem)
                }
            }
        }
}
