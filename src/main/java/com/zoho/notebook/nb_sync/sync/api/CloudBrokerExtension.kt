/*
 * Extension functions on CloudBroker that carry out single sync work items. Copying a resource to
 * another note, paging through all note groups, building download URLs and preparing transcript
 * records each read local data through noteDataHelper. Each sync item ends by reporting to
 * SyncHandler with resume(item, success) or markError, and some first queue follow-up ZSyncCapsule
 * items. Network calls are enqueued, so the outcome is reported from the callback rather than when
 * the function returns. Transcripts flow from addDownloadTranscriptSyncItem through the broker
 * wrapper to the ZResource extension, which saves a structured content and queues its download.
 */
package com.zoho.notebook.nb_sync.sync.api

import android.text.TextUtils
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.SyncHandler
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APINoteCardResponse
import com.zoho.notebook.nb_sync.sync.models.APIResourceResponse
import okhttp3.Headers
import retrofit2.Call

/**
 * Acts only when a local resource exists, the server flagged audio_transcript as true and the
 * note's template type is exactly "note/audio". A null response or note makes the check false, and
 * the function then yields null instead of Unit.
 */
internal fun CloudBroker.addDownloadTranscriptSyncItem(existingNote: ZNote?, existingResource: ZResource?, apiResourceResponse: APIResourceResponse?, syncHandler: SyncHandler?) =
    existingResource?.let {
        if(apiResourceResponse?.audio_transcript == true && existingNote?.zNoteTypeTemplate?.type == "note/audio") {
            createStructureContentForTranscript(it, syncHandler)
        }
    }

/**
 * Thin wrapper that hands the broker's noteDataHelper to the ZResource extension; a null resource
 * does nothing.
 */
internal fun CloudBroker.createStructureContentForTranscript(resource: ZResource?, syncHandler: SyncHandler?) =
    resource?.let {
        it.createStructureContentForTranscript(noteDataHelper, syncHandler)
    }

internal fun CloudBroker.copyResource(syncItem: ZSyncCapsule, syncHandler: SyncHandler) {
    // associateId names the destination resource that receives the copy, while modelId names the
    // source whose remote ids form the request path.
    val resource = noteDataHelper.getResourceForId(syncItem.associateId)
    val mResource = noteDataHelper.getResourceForId(syncItem.modelId)
    if (mResource == null) {
        Log.d("SyncManager", "Resource not found")
        syncHandler.markError(syncItem)
        return
    }
    if (resource == null) {
        Log.d("SyncManager", "Resource not found")
        syncHandler.markError(syncItem)
        return
    }
    if (resource.getZNote() == null) {
        Log.d("SyncManager", "Note of the resource not found")
        syncHandler.markError(syncItem)
        return
    }
    // A removed destination note is not an error: the resource is marked removed with status 19
    // and saved, and the item is resumed as unsuccessful.
    if (resource.getZNote().removed) {
        Log.e("SyncManager", "ZNote is removed")
        resource.removed = true
        resource.setConstructiveSyncStatus(19)
        noteDataHelper.saveResource(resource)
        syncHandler.resume(syncItem, false)
        return
    }
    if (resource.zNote.zNotebook == null) {
        Log.d("SyncManager", "Notebook is null")
        syncHandler.markError(syncItem)
        return
    }
    // With no remote note id, the note gets status 2 and is saved, a type 301 item at priority 30
    // is queued for it, and this item is resumed as unsuccessful.
    if (TextUtils.isEmpty(resource.zNote.remoteId)) {
        Log.e("SyncManager", "ZNote ID empty")
        resource.zNote.constructiveSyncStatus = 2
        noteDataHelper.saveNote(resource.zNote)
        // The note has to be created remotely before the resource can be copied
        syncHandler.addNewSyncItem(syncCapsuleHelper.getSyncCapsule(301, resource.zNote.id, 30))
        syncHandler.resume(syncItem, false)
        return
    }
    if (TextUtils.isEmpty(resource.zNote.zNotebook.remoteId)) {
        Log.e("SyncManager", "Notebook ID empty")
        syncHandler.markError(syncItem)
        return
    }
    if (resource.isDeleted) {
        Log.e("SyncManager", "Resource is deleted by user.")
        syncHandler.resume(syncItem, false)
        return
    }
    // A resource that already has a remote id counts as success without any server call.
    if (isValidString(resource.remoteId)) {
        Log.e("SyncManager", "Resource already created")
        syncHandler.resume(syncItem, true)
        return
    }
    val path = if (ZResource.isImage(mResource.mimeType)) mResource.path!! else mResource.path!!
    // Only the source file's presence is checked; when it is missing no local status changes and
    // the item is resumed as unsuccessful.
    if (!isValidFilePath(path)) {
        Log.e("SyncManager", "Resource  is not in the path, marking resource as synced.")
        syncHandler.resume(syncItem, false)
        return
    }
    // The body names the destination note's remote id, while the URL uses the source's notebook,
    // note and resource remote ids.
    val requestBody = String.format("{\"to_notecard_id\":\"" + resource.zNote.remoteId + "\"}")
    RestClient.cloud(syncItem.urlPrefix, syncItem.baseDomain, syncItem.isPfx, syncItem.getoAuthToken()).copyResource(mResource.zNote.zNotebook.remoteId, mResource.zNote.remoteId, mResource.remoteId, requestBody,
        NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId)?.enqueue(object : APICallback<APIResourceResponse>(context) {
        override fun onFailure(call: Call<APIResourceResponse>, t: Throwable) {
            errorHandle(t, syncItem, syncHandler, call)
        }

        // An API error does not fail the item: a type 401 item for the destination resource is
        // queued and this item is resumed as successful.
        override fun failure(restError: APIError?) {
            // Copy failed, upload the resource on its own instead
            val capsule = ZSyncCapsule()
            capsule.syncType = 401
            capsule.modelId = resource.id
            syncHandler.addNewSyncItem(capsule)
            syncHandler.resume(syncItem, true)
        }

        override fun success(resourceResponse: APIResourceResponse?, header: Headers?, responseCode: Int) {
            if (resourceResponse == null) {
                syncHandler.resume(syncItem, false)
                return
            }
            // Only code 201 counts as a completed copy. The returned resource_id becomes the
            // destination's remote id, the resource gets status 19, and the note is reloaded and
            // given status 4.
            if (resourceResponse.code == 201) {
                resource.setRemoteId(resourceResponse.resource_id)
                resource.setConstructiveSyncStatus(19)
                noteDataHelper.saveResource(resource)
                val note = noteDataHelper.getNoteForId(resource.zNote.id)
                if (note != null) {
                    note.constructiveSyncStatus = 4
                    noteDataHelper.saveNote(note)
                }
                // Mixed and checklist notes get follow-up type 338 and all other notes 305, queued
                // through checkAndaddNewSyncItem at priority 30.
                val status = if (resource.zNote.zNoteTypeTemplate.type == "note/mixed" || resource.zNote.zNoteTypeTemplate.type == "note/checklist") {
                    338
                } else {
                    305
                }
                syncHandler.checkAndaddNewSyncItem(syncCapsuleHelper.getSyncCapsule(status, resource.zNote.id, 30))
                syncHandler.resume(syncItem, true)
            } else {
                syncHandler.resume(syncItem, false)
            }
        }
    })
}

internal fun CloudBroker.getAllCollections(syncItem: ZSyncCapsule, syncHandler: SyncHandler?) {
    val preferences = NoteBookBaseApplication.getInstance().getUserPreferences()
    // Starts from the smaller of the item's startIndex and the stored offset, clamped at zero.
    // Example: startIndex 60 and offset 40 give 40; startIndex -1 and offset 0 give -1, which
    // becomes 0.
    val startIndex = if (syncItem.startIndex < preferences.allNoteGroupsOffset) syncItem.startIndex else preferences.allNoteGroupsOffset
    val offset = if (startIndex < 0) 0 else startIndex
    val call = RestClient.cloud(syncItem.urlPrefix, syncItem.baseDomain, syncItem.isPfx, syncItem.getoAuthToken()).getAllNoteGroups(30, "-Notecard.LastModifiedTime", "Notecard.Grid",
                    true, offset, true, true, NoteBookBaseApplication.getInstance().getUserPreferences().syncRegistrationId)

    // The URL is logged before enqueueing; a null call resumes the item as unsuccessful at the
    // end.
    val url: String? = call?.request()?.url?.toString()
    Log.logUrl(url)
    if (call != null) {
        call.enqueue(object : APICallback<APINoteCardResponse>(context, mExecutor) {

            override fun onFailure(call: Call<APINoteCardResponse>, t: Throwable) {
                errorHandle(t, syncItem, syncHandler, call)
            }

            override fun failure(restError: APIError) {
                failureHandle(restError, syncItem, syncHandler, call)
            }

            override fun success(apiNoteCardResponse: APINoteCardResponse?, header: Headers?, responseCode: Int) {
                // When writing is not allowed, the body is null or the code is not 200, the item
                // is resumed as unsuccessful and nothing is stored.
                if (canWrite() && apiNoteCardResponse != null) {
                    if (apiNoteCardResponse.code == 200) {
                        val notecards = apiNoteCardResponse.apiNoteCards
                        if (notecards != null) {
                            for (notecard in notecards) {
                                // Notecards with a null or empty collection_id are skipped.
                                if (!TextUtils.isEmpty(notecard?.collection_id) && notecard != null) {
                                    // Create a placeholder notebook for unknown notebooks and fetch it afterwards
                                    if (noteDataHelper.getNoteBookForRemoteId(notecard.notebook_id) == null && !TextUtils.isEmpty(notecard.notebook_id) && notecard.notebook_id != "-1") {
                                        // The placeholder is created from the remote notebook id
                                        // and fetched by a type 107 item at priority 30; empty ids
                                        // and "-1" never create one.
                                        val notebook = noteDataHelper.createNotebook(notecard.notebook_id)
                                        val capsule = syncCapsuleHelper.getSyncCapsule(107, notebook.id, 30)
                                        syncHandler?.addNewSyncItem(capsule)
                                    }
                                    // An existing group is updated from the notecard after
                                    // is_trashed is cleared; otherwise a new group is created.
                                    // Either way a type 706 item at priority 30 is queued for the
                                    // local group id.
                                    var group = noteDataHelper.getNoteGroupForRemoteId(notecard.collection_id)
                                    if (group != null) {
                                        notecard.setIs_trashed(false)
                                        cloudBrokerHelper.copy(group, notecard) {}
                                    } else {
                                        group = cloudBrokerHelper.createNoteGroup(notecard) {}
                                    }
                                    if (group != null) {
                                        val capsule = ZSyncCapsule()
                                        capsule.priority = 30
                                        capsule.syncType = 706
                                        capsule.modelId = group.id
                                        syncHandler?.addNewSyncItem(capsule)
                                    }
                                }
                            }
                        }
                        val fetchedNotecards = apiNoteCardResponse.apiNoteCards
                        if (fetchedNotecards != null) {
                            // The setter adds this page's size to the stored offset, so the next
                            // page's start index is the number of notecards received so far.
                            preferences.allNoteGroupsOffset = fetchedNotecards.size
                            // A full page means there may be more collections to fetch
                            if (!(fetchedNotecards.isEmpty()) && fetchedNotecards.size >= apiNoteCardResponse.limit) {
                                // Example: with a limit of 30, a page of 30 notecards queues a
                                // type 718 item starting at the updated offset, while a page of 29
                                // ends the paging. The capsule is saved before its priority is set
                                // to 20 and it is queued.
                                val newSyncItem = ZSyncCapsule()
                                newSyncItem.syncType = 718
                                newSyncItem.startIndex = preferences.allNoteGroupsOffset
                                syncCapsuleHelper.saveSyncCapsule(newSyncItem)
                                newSyncItem.priority = 20
                                syncHandler?.addNewSyncItem(newSyncItem)
                            }
                        }
                        // A 200 response counts as success even when it carries no notecards.
                        syncHandler?.resume(syncItem, true)
                    } else {
                        syncHandler?.resume(syncItem, false)
                    }
                } else {
                    syncHandler?.resume(syncItem, false)
                }
            }
        })
    } else {
        syncHandler?.resume(syncItem, false)
    }
}

/**
 * Appends the receiver to the download domain preference. Example: "abc" with entityId "e1" gives
 * the domain plus "/v1/workdrive/download/abc?x-cli-msg=e1". Neither value is URL-encoded here.
 */
fun String.getFileDownloadUrl(entityId : String? = null) : String{
    return if (entityId != null) {
        NoteBookBaseApplication.getInstance().getUserPreferences().downloadDomainServer + "/v1/workdrive/download/$this?x-cli-msg=$entityId"
    } else {
        NoteBookBaseApplication.getInstance().getUserPreferences().downloadDomainServer + "/v1/workdrive/download/$this"
    }
}

/**
 * Does nothing when the resource has no note or when the template type is not one of the five
 * listed, so a checklist note gets no transcript record.
 */
fun ZResource.createStructureContentForTranscript(noteDataHelper: ZNoteDataHelper?, syncHandler: SyncHandler?) {
    val note = zNote ?: return
    val type = note.zNoteTypeTemplate?.type
    if (type == "note/audio" || type == "note/video" || type == "note/file" || type == "note/mixed" || type == "note/text") {
        val fileName = StorageUtils.getFileName()
        val transcriptFile = StorageUtils.getInstance().getTranscriptFile(note.name, name, fileName)
        // Reusing the resource's existing TRANSCRIPT_JSON record means repeated calls update one
        // record. Without a helper, a fresh object is filled but never saved, and contentId stays
        // null.
        val structuredContent = noteDataHelper?.getStructuredContentForResource(id, "TRANSCRIPT_JSON") ?: ZStructuredContent()
        // Every call overwrites all fields, including the path, which points to a file named by a
        // newly generated file name.
        structuredContent.path = transcriptFile.absolutePath
        structuredContent.structureType = "TRANSCRIPT_JSON"
        structuredContent.modelId = id
        structuredContent.noteId = note.id
        structuredContent.status = 8004
        structuredContent.modelType = 2L
        val contentId = noteDataHelper?.saveZStructureContent(structuredContent)
        // Without a sync handler the record is saved but no download is queued.
        if (syncHandler != null) {
            // Queue the transcript download for the saved structured content
            val capsule = ZSyncCapsule()
            capsule.syncType = 423
            capsule.modelId = contentId
            capsule.priority = 30
            syncHandler.addNewSyncItem(capsule)
        }
    }
}
