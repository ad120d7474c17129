/*
 * Passes every non-null sync error response to the shared handleErrors routine, since the when
 * block holds only an else branch; a null response yields a null Job.
 */
package com.zoho.syncmanager.error

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import kotlinx.coroutines.Job

class ZCommonErrorHandler(private val syncAdapter: BaseSyncAdapter): BaseErrorHandler(syncAdapter) {

    fun handleError(eResponse: ErrorResponse?, syncItem: SYNC_CAPSULE): Job? {

        return eResponse?.let{
            when(it.code) {

                else -> {
                    handleErrors(it, syncItem)
                }
            }
        }
    }

}
