/*
 * Dispatches a shared callback by classId to one of three behaviours and casts the captured first
 * and second values to the types that branch needs.
 */
package com.obvotec.usecase

import android.util.Log
import com.obvotec.viewmodel.ZSyncVMInitialSyncDeferredLambda0
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.data.TableColumnValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

// Shared callback; classId decides what the two captured values are and what runs.
internal class ZSyncUseCaseLambda6(
  val classId: Int,
  val first: Any?,
  val second: Any?
) : (Any?) -> Unit {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?) {
    when (classId) {
      0 -> {
        val started = p1 as Boolean
        (first as ZSyncVMInitialSyncDeferredLambda0).invoke(started)
        // Initial sync commands run only when the started flag is true, and only after the first
        // value's callback has received that flag.
        if (started) {
          Log.d("ZXCVBNM","ZXCVBNM - Initial Sync Commands Started")
          (second as ZSyncUseCase).syncManager.initialSyncCommands(priority = DbUtil.Priority.NORMAL)
          Log.d("ZXCVBNM","ZXCVBNM - Initial Sync Commands Finished")
        }
      }
      1 -> {
        val response = p1 as SuccessResponse<Any>
        // Launches processing of the shared note card on a new IO-dispatched scope, so this call
        // returns before that processing finishes.
        CoroutineScope(Dispatchers.IO).launch(block =
            ZNoteCardSyncUseCaseProcessSharedZNNoteCardLambda((first as Ref.ObjectRef<ZNote?>),
            response, (second as ZNoteCardSyncUseCase)))
      }
      else -> {
        val group = p1 as ZNoteGroup
        // A group with a null id is skipped; otherwise its detail is fetched with the capsule's
        // priority level and DOWNLOAD status.
        group.id?.let { id ->
          (first as ZNoteGroupSyncUseCase).syncManager.getNoteGroupDetail(id.toLong(),
              DbUtil.Priority.fromLevel((second as SYNC_CAPSULE).priority),
              TableColumnValues.UDStatus.DOWNLOAD)
        }
      }
    }
  }
}
