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
    withContext(Dispatchers.Main) { this_.UnshareReceiverSideNotify1() }
    return
  }
  // Any exception from the lookups or the unshare requests is logged and reported through
  // UnshareReceiverSideNotify11.
  try {
    // model types: 1 note, 2 note group, 3 notebook, 10 whiteboard
    when (modelType) {
      1 -> {
        val noteRemoteId = note?.remoteId
        if (noteRemoteId != null) {
          // The remote id is required because the request targets the server copy; a note without
          // one gets UnshareReceiverSideNotify3 instead.
          this_.zUiSyncUseCase.syncManager.unShareNoteSharedToMeDeferred(noteRemoteId,
              { this_.UnshareReceiverSideResponse2(it) }, { this_.UnshareReceiverSideError2(it) })
        } else {
          withContext(Dispatchers.Main) { this_.UnshareReceiverSideNotify3() }
        }
      }
      3 -> {
        val notebookRemoteId = notebook?.remoteId
        if (notebookRemoteId != null) {
          this_.zUiSyncUseCase.syncManager.unShareNotebookSharedToMeDeferred(notebookRemoteId,
              { this_.UnshareReceiverSideResponse6(it) }, { this_.UnshareReceiverSideError6(it) })
        } else {
          withContext(Dispatchers.Main) { UnshareOnRecieverSideFailure7(this_)() }
        }
      }
      2 -> {
        val noteGroupRemoteId = notegroup?.remoteId
        if (noteGroupRemoteId != null) {
          this_.zUiSyncUseCase.syncManager.unShareCollectionSharedToMeDeferred(noteGroupRemoteId,
              { this_.UnshareReceiverSideResponse4(it) }, { this_.UnshareReceiverSideError4(it) })
        } else {
          withContext(Dispatchers.Main) { this_.UnshareReceiverSideNotify5() }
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
                    UnshareOnRecieverSideSuccess(this_)::invoke, UnshareOnRecieverSideError(this_)::invoke)
              }
            } else {
              withContext(Dispatchers.Main) { UnshareOnRecieverSideFailure8(this_)() }
            }
          }?:kotlin.run {
            withContext(Dispatchers.Main) { UnshareOnRecieverSideFailure9(this_)() }
          }
        } else {
          withContext(Dispatchers.Main) { UnshareOnRecieverSideFailure9(this_)() }
        }
      }
      else -> {
        withContext(Dispatchers.Main) { this_.UnshareReceiverSideNotify10() }
      }
    }
  } catch (e: Exception) {
    Log.logException(e)
    withContext(Dispatchers.Main) { this_.UnshareReceiverSideNotify11() }
  }
}
