package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse

/**
 * Error callback for getAllNotebooksWithOffset API calls.
 *
 * Called when fetching notebooks fails; it does nothing.
 *
 * @param error The error response from the API
 */
suspend fun onGetAllNotebooksWithOffsetError(error: ErrorResponse) {
    //no - op
}
