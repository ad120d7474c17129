/*
 * Runs one callback, chosen by classId, on a single argument. Branch 0 starts handling of a guest
 * version resource on a new IO coroutine. Branches 1 and 2 ask the sync manager for a note group's
 * detail at immediate priority. Any other id downloads a transcript at normal priority. Each
 * branch casts the argument to the type it expects, so a classId paired with the wrong argument
 * type throws ClassCastException.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.GuestVersionResource
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.data.TableColumnValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** One function object shared by several callbacks of [ZNoteCardSyncUseCase]; [classId] picks the callback. */
class ZNoteCardSyncUseCaseExternalSyntheticLambda11(
    val useCase: ZNoteCardSyncUseCase,
    val classId: Int
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (classId) {
            0 -> {
                val resource = obj as GuestVersionResource
                // A new CoroutineScope is made on each call and not kept, so invoke returns at
                // once and the job has no parent that could cancel it.
                CoroutineScope(Dispatchers.IO).launch(
                    block = ZNoteCardSyncUseCaseGetStructuredContentZContent211(useCase, resource)
                )
            }
            1 -> {
                val group = obj as ZNoteGroup
                val id = group.id
                // A group with a null id makes no request; otherwise the id is turned into a Long
                // with toLong.
                if (id != null) {
                    val longValue = id.toLong()
                    Log.d("SYNC_TEST", "NoteGroup detail fetch for : $longValue")
                    useCase.syncManager.getNoteGroupDetail(
                        longValue,
                        DbUtil.Priority.IMMEDIATE,
                        TableColumnValues.UDStatus.DOWNLOAD
                    )
                }
            }
            // Does the same work as branch 1 but writes no debug log.
            2 -> {
                val group = obj as ZNoteGroup
                val id = group.id
                if (id != null) {
                    val longValue = id.toLong()
                    useCase.syncManager.getNoteGroupDetail(
                        longValue,
                        DbUtil.Priority.IMMEDIATE,
                        TableColumnValues.UDStatus.DOWNLOAD
                    )
                }
            }
            else -> {
                // The argument must itself be the Long id, so a null or any other type fails this
                // cast.
                val longValue = obj as Long
                useCase.syncManager.downloadTranscript(
                    longValue,
                    DbUtil.Priority.NORMAL,
                    TableColumnValues.UDStatus.DOWNLOAD
                )
            }
        }
    }
}
