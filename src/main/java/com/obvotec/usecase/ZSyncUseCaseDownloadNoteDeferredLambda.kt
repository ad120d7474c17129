/*
 * Coroutine body that runs after a note download succeeds: it sets the captured note's status,
 * lets the note-card sync use case record the download, then gives the response body to the
 * success callback.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import kotlinx.coroutines.CoroutineScope

internal class ZSyncUseCaseDownloadNoteDeferredLambda(
  val zNote: ZNote,
  val syncUseCase: ZSyncUseCase,
  val noteCardId: Long,
  val response: SuccessResponse<String>,
  val successCallback: Function1<Any?, Unit>
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    zNote.status = 8002
    syncUseCase.noteCardSyncUC.onNoteDownloadedSuccess(noteCardId, response)
    successCallback.invoke(response.response)
  }
}
