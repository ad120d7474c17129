/*
 * Runs one callback, chosen by classId, and each branch asks the sync manager to download detail
 * at the level given by the capsule's priority. Ids 0, 1 and 3 fetch a note group's detail. Id 2
 * fetches a notebook's detail. Any other id downloads a transcript whose id is the Long argument
 * itself. The level is passed through DbUtil.Priority.fromLevel on every call, so a change to
 * capsule.priority takes effect on the next invocation.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.data.TableColumnValues

/** One function object shared by several callbacks; downloads use the priority of [capsule]. */
class ZNoteCardSyncUseCaseExternalSyntheticLambda2(
    val useCase: ZNoteCardSyncUseCase,
    val capsule: SYNC_CAPSULE,
    val classId: Int
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (classId) {
            0 -> {
                val group = obj as ZNoteGroup
                val id = group.id
                // An entity with a null id makes no request, and an argument of the wrong type
                // throws ClassCastException.
                if (id != null) {
                    val longValue = id.toLong()
                    useCase.syncManager.getNoteGroupDetail(
                        longValue,
                        DbUtil.Priority.fromLevel(capsule.priority),
                        TableColumnValues.UDStatus.DOWNLOAD
                    )
                }
            }
            // Branches 0, 1 and 3 run the same code and differ only in their classId.
            1 -> {
                val group = obj as ZNoteGroup
                val id = group.id
                if (id != null) {
                    val longValue = id.toLong()
                    useCase.syncManager.getNoteGroupDetail(
                        longValue,
                        DbUtil.Priority.fromLevel(capsule.priority),
                        TableColumnValues.UDStatus.DOWNLOAD
                    )
                }
            }
            2 -> {
                // Notebooks go through getNoteBookDetail instead of getNoteGroupDetail but keep
                // the same null-id skip.
                val notebook = obj as ZNotebook
                val id = notebook.id
                if (id != null) {
                    val longValue = id.toLong()
                    useCase.syncManager.getNoteBookDetail(
                        longValue,
                        DbUtil.Priority.fromLevel(capsule.priority),
                        TableColumnValues.UDStatus.DOWNLOAD
                    )
                }
            }
            3 -> {
                val group = obj as ZNoteGroup
                val id = group.id
                if (id != null) {
                    val longValue = id.toLong()
                    useCase.syncManager.getNoteGroupDetail(
                        longValue,
                        DbUtil.Priority.fromLevel(capsule.priority),
                        TableColumnValues.UDStatus.DOWNLOAD
                    )
                }
            }
            else -> {
                // A null or non-Long argument fails this cast before any download is requested.
                val longValue = obj as Long
                useCase.syncManager.downloadTranscript(
                    longValue,
                    DbUtil.Priority.fromLevel(capsule.priority),
                    TableColumnValues.UDStatus.DOWNLOAD
                )
            }
        }
    }
}
