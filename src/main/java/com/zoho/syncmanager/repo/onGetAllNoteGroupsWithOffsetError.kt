package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse

/**
 * Error callback for getAllNoteGroupsWithOffset API calls.
 *
 * Called when fetching note groups fails; it does nothing.
 *
 * @param error The error response from the API
 */
internal suspend fun onGetAllNoteGroupsWithOffsetError(error: ErrorResponse) {
    //no - op
}
