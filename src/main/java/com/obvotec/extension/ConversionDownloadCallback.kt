/*
 * Turns a callback value into a download request on a SyncManager, choosing the request by the
 * integer kind fixed at construction. The value is cast to ZNoteGroup, ZNotebook or Long according
 * to that kind, so each kind must be paired with the matching value type or the cast throws
 * ClassCastException. Every branch passes the capsule's priority, or null when there is no
 * capsule, through DbUtil.Priority.fromLevel with UDStatus.DOWNLOAD, and then returns Unit.
 */
package com.obvotec.extension

import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.SyncManager
import com.zoho.syncmanager.data.TableColumnValues

/**
 * Queues a download through [manager] with the priority of [capsule]:
 * kinds 0, 1 and 3 fetch a parent note group, 2 a parent notebook, any other a transcript.
 */
class ConversionDownloadCallback(
    private val manager: SyncManager,
    private val capsule: SYNC_CAPSULE?,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val group = value as ZNoteGroup
                // The group id is converted with toLong before the request, whereas kind 3 passes
                // the id as it stands.
                manager.getNoteGroupDetail(group.id.toLong(), DbUtil.Priority.fromLevel(if (capsule != null) capsule.priority else null), TableColumnValues.UDStatus.DOWNLOAD)
                return Unit
            }

            1 -> {
                val group = value as ZNoteGroup
                // Kind 1 issues exactly the same request as kind 0.
                manager.getNoteGroupDetail(group.id.toLong(), DbUtil.Priority.fromLevel(if (capsule != null) capsule.priority else null), TableColumnValues.UDStatus.DOWNLOAD)
                return Unit
            }

            2 -> {
                val notebook = value as ZNotebook
                val id = notebook.id
                // A notebook with a null id queues nothing, yet the callback still returns Unit.
                if (id != null) {
                    manager.getNoteBookDetail(id, DbUtil.Priority.fromLevel(if (capsule != null) capsule.priority else null), TableColumnValues.UDStatus.DOWNLOAD)
                }
                return Unit
            }

            3 -> {
                val group = value as ZNoteGroup
                val id = group.id
                // Unlike kinds 0 and 1, a null group id is skipped here instead of reaching
                // the detail request.
                if (id != null) {
                    manager.getNoteGroupDetail(id, DbUtil.Priority.fromLevel(if (capsule != null) capsule.priority else null), TableColumnValues.UDStatus.DOWNLOAD)
                }
                return Unit
            }

            else -> {
                // Any kind outside 0 to 3, negatives included, lands here, so the value must be a
                // boxed Long transcript id.
                val transcriptId = value as Long
                manager.downloadTranscript(transcriptId, DbUtil.Priority.fromLevel(if (capsule != null) capsule.priority else null), TableColumnValues.UDStatus.DOWNLOAD)
                return Unit
            }
        }
    }
}
