/*
 * Each instance fixes its branch at construction through classId, then casts its argument to match
 * and asks the wrapped use case's syncManager for the sync call. Every branch uses remote priority
 * and the download status. If the argument's type does not match the branch, the cast throws
 * ClassCastException.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.data.TableColumnValues

// Shared callback: kinds 0-3 fetch group details from remote, any other kind downloads a transcript
class ZSyncEventHandlingUseCaseLambda(
    private val useCase: ZSyncEventHandlingUseCase,
    private val classId: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit {
      // Branches 0, 2 and 3 expect a ZNoteGroup, while branch 1 expects a ZNotebook. A null id
      // skips the request silently.
      if(classId == 0) {
        (p1 as ZNoteGroup).id?.let { useCase.syncManager.getNoteGroupDetail(it, DbUtil.Priority.REMOTE, udStatus = TableColumnValues.UDStatus.DOWNLOAD) }
      } else if(classId == 1) {
        (p1 as ZNotebook).id?.let { useCase.syncManager.getNoteGroupDetail(it, DbUtil.Priority.REMOTE, udStatus = TableColumnValues.UDStatus.DOWNLOAD) }
      } else if(classId == 2) {
        (p1 as ZNoteGroup).id?.let { useCase.syncManager.getNoteGroupDetail(it, DbUtil.Priority.REMOTE, udStatus = TableColumnValues.UDStatus.DOWNLOAD) }
      } else if(classId == 3) {
        (p1 as ZNoteGroup).id?.let { useCase.syncManager.getNoteGroupDetail(it, DbUtil.Priority.REMOTE, udStatus = TableColumnValues.UDStatus.DOWNLOAD) }
      } else {
        // For example, classId 7 with argument 42L downloads transcript 42. A null argument fails
        // the cast.
        useCase.syncManager.downloadTranscript(p1 as Long, DbUtil.Priority.REMOTE, TableColumnValues.UDStatus.DOWNLOAD)
      }
    }
}
