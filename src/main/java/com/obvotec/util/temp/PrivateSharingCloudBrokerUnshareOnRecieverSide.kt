package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each unshare outcome is reported through a UI block run on the main dispatcher; this function
 * returns after at most one of them is started here.
 */
suspend fun PrivateSharingCloudBroker.unshareOnRecieverSide(modelType: Int, note: ZNote?,
                                                                    notegroup: ZNoteGroup?,
                                                                    notebook: ZNotebook?,
                                                                    modelId: Long) {
  val this_ = this
  // A missing or empty token stops the unshare before any remote call is made.
  val isIAMTokenNull = this_.getToken().isNullOrEmpty()
  if (isIAMTokenNull) {
    withContext(Dispatchers.Main, block = this_.unshareOnRecieverSide1)
    return
  }
  // Any exception from the lookups or the unshare requests is logged and reported through
  // unshareOnRecieverSide11.
  try {
    // model types: 1 note, 2 note group, 3 notebook, 10 whiteboard
    when (modelType) {
      1 -> {
        val noteRemoteId = note?.remoteId
        if (noteRemoteId != null) {
          // The remote id is required because the request targets the server copy; a note without
          // one gets unshareOnRecieverSide3 instead.
          this_.zUiSyncUseCase.syncManager.unShareNoteSharedToMeDeferred(noteRemoteId,
              this_.unshareOnRecieverSide2_1, this_.unshareOnRecieverSide2_2)
        } else {
          withContext(Dispatchers.Main, block = this_.unshareOnRecieverSide3)
        }
      }
      3 -> {
        val notebookRemoteId = notebook?.remoteId
        if (notebookRemoteId != null) {
          this_.zUiSyncUseCase.syncManager.unShareNotebookSharedToMeDeferred(notebookRemoteId,
              this_.unshareOnRecieverSide6_1, this_.unshareOnRecieverSide6_2)
        } else {
          withContext(Dispatchers.Main, block = this_.unshareOnRecieverSide7)
        }
      }
      2 -> {
        val noteGroupRemoteId = notegroup?.remoteId
        if (noteGroupRemoteId != null) {
          this_.zUiSyncUseCase.syncManager.unShareCollectionSharedToMeDeferred(noteGroupRemoteId,
              this_.unshareOnRecieverSide4_1, this_.unshareOnRecieverSide4_2)
        } else {
          withContext(Dispatchers.Main, block = this_.unshareOnRecieverSide5)
        }
      }
      // A whiteboard comes in by local modelId, so its remote id is looked up through
      // noteDataHelper first.
      10 -> {
        val noteDataHelper = this_.noteDataHelper
        if (noteDataHelper != null) {
          noteDataHelper.getWhiteBoardForId(modelId)?.apply {
            val boardRemoteId = remoteId
            if (boardRemoteId != null) {
              noteDataHelper.apply {
                this_.zUiSyncUseCase.syncManager.unShareWhiteBoardSharedToMeDeferred(boardRemoteId,
                    this_.unshareOnRecieverSide8_1_1, this_.unshareOnRecieverSide8_1_2)
              }
            } else {
              withContext(Dispatchers.Main, block = this_.unshareOnRecieverSide8_2)
            }
          }?:kotlin.run {
            withContext(Dispatchers.Main, block = this_.unshareOnRecieverSide9)
          }
        } else {
          withContext(Dispatchers.Main, block = this_.unshareOnRecieverSide9)
        }
      }
      else -> {
        withContext(Dispatchers.Main, block = this_.unshareOnRecieverSide10)
      }
    }
  } catch (e: Exception) {
    Log.logException(e)
    withContext(Dispatchers.Main, block = this_.unshareOnRecieverSide11)
  }
}
