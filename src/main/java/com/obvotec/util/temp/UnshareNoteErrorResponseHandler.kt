package com.obvotec.util.temp

import com.obvotec.helper.`ContentUtil$$ExternalSyntheticOutline0`
import com.zoho.notebook_api_kit.response.ErrorResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Reports the failed unshare to the adapter on the main thread
suspend fun PrivateSharingCloudBroker.UnshareNoteErrorResponseHandler(errorResponse: ErrorResponse)
{
    // Like the other handler, the error content is dropped and -1 is reported.
    withContext(Dispatchers.Main)
    {
        adapter?.let { `ContentUtil$$ExternalSyntheticOutline0`.m(-1, it) }
    }
}
