package com.obvotec.util.temp

import com.obvotec.helper.`ContentUtil$$ExternalSyntheticOutline0`
import com.zoho.notebook_api_kit.response.ErrorResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Reports the failed unshare to the adapter on the main thread
suspend fun PrivateSharingCloudBroker.UnshareNoteErrorHandler(errorResponse: ErrorResponse)
{
    // The error details are not passed on; the adapter is only handed the fixed value -1, and
    // nothing runs when it is null.
    withContext(Dispatchers.Main) {
        adapter?.let { `ContentUtil$$ExternalSyntheticOutline0`.m(-1, it) }
    }
}
