/*
 * Handles a server reply to a resource re-upload request. When the code is 200, it looks up each
 * returned resource ID locally. If that resource's note is not removed, it still has a remote ID,
 * and its file exists on disk, the resource and its note are marked for sync again. The note's
 * pending sync capsule is dropped and a resource capsule is queued through the handler. Every
 * other outcome is only logged.
 */
package com.zoho.notebook.nb_sync.sync

import android.text.TextUtils
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_sync.sync.models.APIReUploadResponse
import com.zoho.notebook.nb_sync.sync.models.ReUploadResourceData
import java.io.File

fun APIReUploadResponse.fileResourceReUpload(
        handler: SyncHandler?,
        helper: ZSyncCapsuleHelper?
) {
    val rrwTag = "ResourceReUploadWorker"
    when {
        // A null or non-200 code falls through to the else branch, which only logs.
        code != null && code == 200 -> {
            val dataHelper =
                ZNoteDataHelper.getInstance()
            val dataAndErrorID: List<ReUploadResourceData>? = this.resourceIds
            Log.d(rrwTag, "Migration Resource Size : ${dataAndErrorID?.size ?: 0}")
            // A null list does nothing and is logged as size 0. IDs with no matching local
            // resource are skipped without a log.
            dataAndErrorID?.forEach {
                val resource = dataHelper.getResourceForRemoteId(it.nbResourceId)
                if (resource != null) {
                    // A null note or a null removed flag fails this comparison too, so it also
                    // logs "Note removed".
                    if (resource.zNote?.removed == false) {
                        val resourcePath = resource.path
                        // Because the empty check comes first, the path is non-empty before the
                        // non-null assertion and file lookup run.
                        if (!TextUtils.isEmpty(resource.remoteId) && !TextUtils.isEmpty(resourcePath) && File(resourcePath!!).exists()) {
                            resource.remoteId = null
                            // 2: constructive sync status marking the resource for upload
                            resource.setConstructiveSyncStatus(2)
                            dataHelper.saveResource(resource)
                            resource.zNote?.let {
                                it.setTrashed(false)
                                // 8: destructive sync status for the note
                                it.setDestructiveSyncStatus(8)
                                dataHelper.saveNote(it)
                            }
                            // A null noteId searches with -1. If no capsule is found, nothing is
                            // deleted.
                            helper?.run {
                                // 303: note model type
                                val syncCapsule = getSyncCapsuleForModelIdAndType(
                                    303,
                                    resource.noteId ?: -1L
                                )
                                syncCapsule?.run {
                                    delete(this)
                                }
                            }
                            helper?.run {
                                // 401: resource model type, 20: sync capsule type
                                getSyncCapsule(
                                    401,
                                    20
                                )?.run {
                                    // The new capsule is tied to this resource's local id before
                                    // being queued.
                                    modelId = resource.id
                                    handler?.addNewSyncItem(this)
                                }
                            }
                            Log.d(
                                rrwTag,
                                "File available and change upload ID successfully"
                            )
                        } else if (TextUtils.isEmpty(resource.remoteId)) {
                            Log.d(rrwTag, "Remote Id is null")
                        } else {
                            Log.d(rrwTag, "File not available")
                        }
                    } else {
                        Log.d(rrwTag, "Note removed")
                    }
                }
            }
        }
        else -> {
            Log.d(rrwTag, "Not success $code")
        }
    }
}
