/*
 * Reports a failed update to a shared-with-me note, giving both the capsule and the response to
 * the adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun ZNoteSyncRepoImpl.updateSharedNoteFailure(
      syncItem: SYNC_CAPSULE,
      response: ErrorResponse,
      success: suspend (SYNC_CAPSULE) -> Unit,
      error: suspend (SYNC_CAPSULE) -> Unit
  ) {
      syncItem.handleError(response, noteSyncHelper)
      // Here the adapter is notified before handleResponseError runs, so it sees the failure
      // before the response's callback handling.
      syncAdapter.noteCardSyncAdapter().onShareWithMeNoteUpdateFailure(syncItem,response)
      response.handleResponseError(success = success, error = error, syncItem = syncItem)
  }
