/*
 * Extension on PrivateSharingCloudBroker that asks the sync manager to drop a share the current
 * user received, picking the request by model type and sending the item's remote id. A missing
 * token, an unknown type, or a missing item or remote id each ends in its own broker notification
 * run on the main dispatcher. Each request that is sent reports back through a matching pair of
 * response and error callbacks on the broker.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * modelId is read only for whiteboards, which are looked up by it; the other types take their
 * remote id from the matching nullable model argument, and the remaining model arguments are not
 * read.
 */
suspend fun PrivateSharingCloudBroker.unshareOnRecieverSide(modelType: Int, note: ZNote?,
                                                                    notegroup: ZNoteGroup?,
                                                                    notebook: ZNotebook?,
                                                                    modelId: Long) {
  val broker = this
  // A null or empty token stops the function before any request; UnshareReceiverSideNotify1 is
  // shown once and the function returns.
  val isIAMTokenNull = broker.getToken().isNullOrEmpty()
  if (isIAMTokenNull) {
    // Every notification switches to Dispatchers.Main and suspends until the broker call there
    // returns.
    withContext(Dispatchers.Main) { broker.UnshareReceiverSideNotify1() }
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
          broker.zUiSyncUseCase.syncManager.unShareNoteSharedToMeDeferred(noteRemoteId,
              { broker.UnshareReceiverSideResponse2(it) }, { broker.UnshareReceiverSideError2(it) })
        } else {
          withContext(Dispatchers.Main) { broker.UnshareReceiverSideNotify3() }
        }
      }
      3 -> {
        val notebookRemoteId = notebook?.remoteId
        if (notebookRemoteId != null) {
          // Note groups and notebooks follow the same pattern as notes; a notebook without a
          // remote id goes to an UnshareOnRecieverSideFailure7 object built around the broker and
          // then invoked.
          broker.zUiSyncUseCase.syncManager.unShareNotebookSharedToMeDeferred(notebookRemoteId,
              { broker.UnshareReceiverSideResponse6(it) }, { broker.UnshareReceiverSideError6(it) })
        } else {
          withContext(Dispatchers.Main) { UnshareOnRecieverSideFailure7(broker)() }
        }
      }
      2 -> {
        val noteGroupRemoteId = notegroup?.remoteId
        if (noteGroupRemoteId != null) {
          broker.zUiSyncUseCase.syncManager.unShareCollectionSharedToMeDeferred(noteGroupRemoteId,
              { broker.UnshareReceiverSideResponse4(it) }, { broker.UnshareReceiverSideError4(it) })
        } else {
          withContext(Dispatchers.Main) { broker.UnshareReceiverSideNotify5() }
        }
      }
      10 -> {
        val noteDataHelper = broker.noteDataHelper
        if (noteDataHelper != null) {
          // The board is fetched by modelId. A missing noteDataHelper and a failed lookup both
          // lead to UnshareOnRecieverSideFailure9, while a board with no remote id leads to
          // Failure8.
          noteDataHelper.getWhiteBoardForId(modelId)?.apply {
            val boardRemoteId = remoteId
            if (boardRemoteId != null) {
              noteDataHelper.apply {
                broker.zUiSyncUseCase.syncManager.unShareWhiteBoardSharedToMeDeferred(boardRemoteId,
                    UnshareOnRecieverSideSuccess(broker)::invoke, UnshareOnRecieverSideError(broker)::invoke)
              }
            } else {
              withContext(Dispatchers.Main) { UnshareOnRecieverSideFailure8(broker)() }
            }
          }?:kotlin.run {
            withContext(Dispatchers.Main) { UnshareOnRecieverSideFailure9(broker)() }
          }
        } else {
          withContext(Dispatchers.Main) { UnshareOnRecieverSideFailure9(broker)() }
        }
      }
      else -> {
        // Any other type, for example 4, gets UnshareReceiverSideNotify10 and sends no request.
        withContext(Dispatchers.Main) { broker.UnshareReceiverSideNotify10() }
      }
    }
  } catch (e: Exception) {
    Log.logException(e)
    withContext(Dispatchers.Main) { broker.UnshareReceiverSideNotify11() }
  }
}
