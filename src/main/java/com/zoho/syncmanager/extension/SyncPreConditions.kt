/*
 * Checks that the ids and request objects a remote sync operation needs are present before that
 * operation runs. Most functions take the SYNC_CAPSULE being processed plus success and error
 * callbacks, and test their inputs in a fixed order. On the first missing value they build an
 * annotated capsule with updateSyncItemData, pass it to error and return. When every check passes
 * they return without calling either callback, and the caller goes on with its request. Two
 * functions return a Boolean and print instead, two send a missing id to success, and two queue
 * extra capsules through an insert callback before reporting the failure.
 */
package com.zoho.syncmanager.extension

import com.zoho.notebook_api_kit.data_classes.CoverRequest
import com.zoho.notebook_api_kit.data_classes.UpdateOrPushNoteRequest
import com.zoho.notebook_api_kit.response.APIMoveNoteInGroupRequest
import com.zoho.notebook_api_kit.response.APIMoveRequestParam
import com.zoho.notebook_api_kit.response.NoteCardRequest
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.helper.getSyncCapsule
import com.zoho.syncmanager.repo.updateSyncItemData

/**
 * Holds no fields, so each function works only on its arguments. Results depend only on the values
 * and callbacks passed in, never on an earlier call.
 */
object SyncPreConditions {
        /**
         * Checks the notebook id, the note card id and the resource id, in that order, and the
         * first null or empty one decides the message. For example, noteBookId = "" with
         * noteCardId = null reports only "Notebook id is null or empty", because the function
         * returns before the second check. The success callback is not invoked, even when all
         * three ids are present.
         */
        suspend fun getResourceFromNotebookServer(
                noteBookId: String?,
                noteCardId: String?,
                resourceId: String?,
                syncItem: SYNC_CAPSULE,
                success: suspend (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit,
        ) {
                // isNullOrEmpty fails null and "" alike. A blank string such as " " is not empty,
                // so it passes this check and every other isNullOrEmpty check in this object.
                if (noteBookId.isNullOrEmpty()) {
                        // The local val shadows the parameter, but its initializer still reads the
                        // parameter. error therefore receives the capsule returned by
                        // updateSyncItemData, carrying the message in stringExtra, rather than the
                        // item as passed in.
                        val syncItem = syncItem.updateSyncItemData(
                                stringExtra = "Notebook id is null or empty"
                        
                        )
                        // error is a suspend callback and is awaited here. Whatever it does with
                        // the annotated capsule finishes before this function returns.
                        error(syncItem)
                        // Returning here skips the later checks, so error fires at most once per
                        // call and reports only the earliest missing value.
                        return
                }
                if (noteCardId.isNullOrEmpty()) {
                        val syncItem = syncItem.updateSyncItemData(
                                stringExtra = "Note card id is null or empty"
                        
                        )
                        error(syncItem)
                        return
                }
                if (resourceId.isNullOrEmpty()) {
                        val syncItem = syncItem.updateSyncItemData(
                                stringExtra = "Resource id is null or empty"
                        
                        )
                        error(syncItem)
                        return
                }
        }

        /**
         * Runs the same notebook and note card checks as getResourceFromNotebookServer, which go
         * to error. A missing resource id is handled differently, as the inner comment notes. With
         * all ids present it returns without calling any callback.
         */
        suspend fun getThumbnailFromNotebookServer(
                noteBookId: String?,
                noteCardId: String?,
                resourceId: String?,
                syncItem: SYNC_CAPSULE,
                success: suspend (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit
                ) {
                if (noteBookId.isNullOrEmpty()) {
                        val syncItem = syncItem.updateSyncItemData(
                                stringExtra = "Notebook id is null or empty"
                        
                        )
                        error(syncItem)
                        return
                }
                if (noteCardId.isNullOrEmpty()) {
                        val syncItem = syncItem.updateSyncItemData(
                                stringExtra = "Note card id is null or empty"
                        
                        )
                        error(syncItem)
                        return
                }
                if (resourceId.isNullOrEmpty()) {
                        // A missing resource id is reported through the success callback
                        val syncItem = syncItem.updateSyncItemData(
                                stringExtra = "Resource id is null or empty"
                        
                        )
                        success(syncItem)
                        return
                }
        }










        /**
         * Takes no notebook id. It checks only the note card id and then the resource id, with the
         * same messages as getResourceFromNotebookServer.
         */
        suspend fun getSharedResourceFromNotebookServer(
                noteCardId: String?,
                resourceId: String?,
                syncItem: SYNC_CAPSULE,
                success: suspend (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit

                ) {
                if (noteCardId.isNullOrEmpty()) {
                        val syncItem = syncItem.updateSyncItemData(
                                stringExtra = "Note card id is null or empty"
                        
                        )
                        error(syncItem)
                        return
                }
                if (resourceId.isNullOrEmpty()) {
                        val syncItem = syncItem.updateSyncItemData(
                                stringExtra = "Resource id is null or empty"
                        
                        )
                        error(syncItem)
                        return
                }
        }

        /**
         * includeContent is a nullable Boolean and is compared with null, not tested for truth.
         * includeContent = false passes, and only includeContent = null reports "Include content
         * is null". The note card id is checked before it.
         */
        suspend fun getSharedNoteSmartContentsPreConditions(
                notecardId: String?,
                includeContent: Boolean?,
                syncItem: SYNC_CAPSULE,
                success: suspend (SYNC_CAPSULE) -> Unit,

                error: suspend (SYNC_CAPSULE) -> Unit,

                ) {
                if (notecardId.isNullOrEmpty()) {
                        val syncItem = syncItem.updateSyncItemData(
                                stringExtra = "Note card id is null or empty"
                        
                        )
                        error(syncItem)
                        return
                }
                if (includeContent == null) {
                        val syncItem = syncItem.updateSyncItemData(
                                stringExtra = "Include content is null"
                        
                        )
                        error(syncItem)
                        return
                }
        }

        /**
         * Runs three checks in order: notebook id, note id, then a non-null includeContent. A
         * present notebook id with an empty note id stops at the second check, so includeContent
         * is never examined.
         */
        suspend fun downloadSmartContentPreConditions(
                noteBookId: String?,
                noteId: String?,
                includeContent :Boolean?,
                syncItem: SYNC_CAPSULE,
                success: suspend (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit
        ) {
                if (noteBookId.isNullOrEmpty()){
                        val syncItem = syncItem.updateSyncItemData(
                                stringExtra = "Notebook id is null or empty"
                        
                        )
                        error(syncItem)
                        return
                }
                if (noteId.isNullOrEmpty())
                {
                        val syncItem = syncItem.updateSyncItemData(
                                stringExtra = "Note id is null or empty"
                        
                        )
                        error(syncItem)
                        return
                }
                if (includeContent == null){
                        val syncItem = syncItem.updateSyncItemData(
                                stringExtra = "Include content is null"
                        
                        )
                        error(syncItem)
                        return
                }
        }

        /**
         * Checks only the note id. That parameter comes last, after the callbacks, so positional
         * callers must pass it after error.
         */
        suspend fun getSharedNoteShareDetailPreConditions(

                syncItem: SYNC_CAPSULE,
                success: suspend (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit,
                noteId: String?,
        ) {
                if (noteId.isNullOrEmpty())
                {
                        val syncItem = syncItem.updateSyncItemData(
                                stringExtra = "Note id is null or empty"
                        
                        )
                        error(syncItem)
                        return
                }

        }



        /**
         * Runs the same two checks as the flat functions but in nested form. The outer branch
         * tests the notebook id, so when both ids are missing the notebook message wins. When both
         * are present it reaches the early return with no callback. Here success is a plain
         * function type, not a suspend one, and this function does not call it.
         */
        suspend fun downloadNotePreConditions(
                noteBookId: String?,
                noteId:String?,
                syncItem :SYNC_CAPSULE,
                success: (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit
        ) {
                // The test noteBookId != null && noteBookId.isNotEmpty() is the exact negation of
                // isNullOrEmpty. It accepts the same values as the flat checks elsewhere in this
                // object.
                if (noteBookId != null && noteBookId.isNotEmpty()) {
                        if (noteId != null && noteId.isNotEmpty()) {
                                return
                        } else {
                                val syncItem = syncItem.updateSyncItemData(
                                        stringExtra = "Note id is null or empty"
                                
                                )
                                error(syncItem)
                                return
                        }

                } else {
                        val syncItem = syncItem.updateSyncItemData(
                                stringExtra = "Notebook id is null or empty"
                        
                        )
                        error(syncItem)
                        return
                }

        }

        /**
         * Runs a single check. A null or empty cover remote id goes to error with the annotated
         * capsule. Otherwise the function returns without calling any callback; success is
         * non-suspend and unused here.
         */
        suspend fun downloadCoverPreConditions(
                coverRemoteId : String?,
                syncItem: SYNC_CAPSULE,
                success: (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit,
        ){
                // isNotEmpty only tests the length, so a whitespace id such as " " counts as
                // present and returns here.
                if (coverRemoteId != null && coverRemoteId.isNotEmpty()){
                        return
                }
                else{
                        val syncItem = syncItem.updateSyncItemData(
                                stringExtra = "Cover remote id is null or empty"
                        
                        )
                        error(syncItem)
                        return
                }
        }

        /**
         * Works like downloadCoverPreConditions but without callbacks. It returns true for a
         * non-empty id and false otherwise, and needs no sync item. It is not a suspend function,
         * so it can be called outside a coroutine.
         */
        fun downloadCoverFromUDServerPreConditions(
                coverRemoteId : String?,
        ) : Boolean {
                if (coverRemoteId != null && coverRemoteId.isNotEmpty()){
                        return true
                }
                else{
                        // Has no capsule to annotate, so the reason goes to standard output and
                        // the caller sees only the false result.
                        println("Cover remote id is null or empty")
                        return false
                }
        }

        /**
         * Runs four nested checks, outermost first: OCR resource id, resource id, note card id,
         * notebook id. The first missing one in that order is the only one reported. For example,
         * ocrResourceId = "x" with resourceId = null and noteBookId = null sends just "Resource id
         * is null or empty". All four ids come after the callbacks in the parameter list.
         */
        suspend fun downloadOcrPreConditions(
                syncItem: SYNC_CAPSULE,
                success: suspend (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit,
                ocrResourceId: String?,
                resourceId:String?,
                noteCardId:String?,
                noteBookId:String?
        ) {
                if (ocrResourceId != null && ocrResourceId.isNotEmpty()) {
                        if (resourceId != null && resourceId.isNotEmpty()) {
                                if (noteCardId != null && noteCardId.isNotEmpty()) {
                                        if (noteBookId != null && noteBookId.isNotEmpty()) {
                                                return
                                        } else {
                                                val itemData = syncItem.updateSyncItemData(
                                                        stringExtra = "Notebook id is null or empty"
                                                
                                                )
                                                error(itemData)
                                                return
                                        }
                                } else {
                                        val itemData = syncItem.updateSyncItemData(
                                                stringExtra = "Note card id is null or empty"
                                        
                                        )
                                        error(itemData)
                                        return
                                }

                        } else {
                                val itemData = syncItem.updateSyncItemData(
                                        stringExtra = "Resource id is null or empty"
                                
                                )
                                error(itemData)
                                return
                        }

                } else {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Ocr resource id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }

        }
        /**
         * Checks the resource id, then the download URL, then the service. service is
         * non-nullable, so only an empty string fails it. All checks passing returns without a
         * callback.
         */
        suspend fun downloadResourcePreConditions(
                url: String?,
                service: String,
                resourceId: String?,
                success: (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit,
                syncItem: SYNC_CAPSULE,
        )
        {
                // The resource id is tested first. A missing id is reported with its own message
                // even when the URL is also absent.
                if (resourceId.isNullOrEmpty()) {
                        val itemData  = syncItem.updateSyncItemData(
                                stringExtra = "Resource id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
                // The combined condition only gates entry. The inner ifs decide which message is
                // sent, and the URL branch runs first, so a missing URL together with an empty
                // service reports only the URL.
                if (url.isNullOrEmpty() || service.isEmpty()) {
                        if (url.isNullOrEmpty()) {
                                // Sets errorCode 40000 alongside the message. This happens only
                                // here and in the matching branch of
                                // downloadThumbnailPreConditions; every other failure in this
                                // object sets stringExtra alone.
                                val itemData = syncItem.updateSyncItemData(
                                        errorCode = 40000,
                                        stringExtra = "Download Domain URL not found "
                                )
                                error(itemData)
                                return
                        }

                        // Reached only when the URL is present, so an empty service gets its own
                        // message and no error code.
                        if (service.isEmpty()) {
                                val itemData = syncItem.updateSyncItemData(
                                        stringExtra = "Service is null or empty"
                                
                                )
                                error(itemData)
                                return
                        }
                        return
                }
                return
        }

        /**
         * Uses the same checks, order and messages as downloadResourcePreConditions, including
         * errorCode 40000 for a missing URL. A change to one leaves the other untouched, since
         * they share no code.
         */
        suspend fun downloadThumbnailPreConditions(
                url: String?,
                service: String,
                resourceId: String?,
                success: (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit,
                syncItem: SYNC_CAPSULE,
        )
        {
                if (resourceId.isNullOrEmpty()) {
                        val itemData  = syncItem.updateSyncItemData(
                                stringExtra = "Resource id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
                if (url.isNullOrEmpty() || service.isEmpty()) {
                        if (url.isNullOrEmpty()) {
                                val itemData = syncItem.updateSyncItemData(
                                        errorCode = 40000,
                                        stringExtra = "Download Domain URL not found "
                                )
                                error(itemData)
                                return
                        }

                        if (service.isEmpty()) {
                                val itemData = syncItem.updateSyncItemData(
                                        stringExtra = "Service is null or empty"
                                
                                )
                                error(itemData)
                                return
                        }
                        return
                }
                return
        }
        /**
         * Runs in the reverse order of getResourceFromNotebookServer: resource id first, then note
         * card id, then notebook id. With all three missing, the reported message names the
         * resource id.
         */
        suspend fun getDetailResourcePreConditions(
                resourceId: String?,
                noteCardId: String?,
                notebookId: String?,
                success: suspend (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit,
                syncItem: SYNC_CAPSULE,
        )
        {
                if (resourceId.isNullOrEmpty()) {
                        val itemData  = syncItem.updateSyncItemData(
                                stringExtra = "Resource id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
                if (noteCardId.isNullOrEmpty()) {
                        val itemData  = syncItem.updateSyncItemData(
                                stringExtra = "Note card id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
                if (notebookId.isNullOrEmpty()) {
                        val itemData  = syncItem.updateSyncItemData(
                                stringExtra = "Notebook id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
                return
        }




        /**
         * Adds a version id to the end of the notebook, note card and resource id chain. An empty
         * version id fails just as null does, because the check uses isNullOrEmpty.
         */
        suspend fun downloadResourceVersionPreConditions(
                noteBookId: String?,
                noteCardId: String?,
                resourceId: String?,
                versionId: String?,
                success: suspend (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit,
                syncItem: SYNC_CAPSULE,
        ) {
                if (noteBookId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Notebook id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
                if (noteCardId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Note card id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
                if (resourceId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Resource id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
                if (versionId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Version id is null"
                        
                        )
                        error(itemData)
                        return
                }
                return
        }



        /**
         * Checks no ids, only a non-empty zContent and a non-null NoteCardRequest. A missing
         * zContent is reported as "Attachment is null or empty".
         */
        suspend fun createNotePreConditions(
                zContent: String?,
                noteCardRequest: NoteCardRequest?,
                syncItem: SYNC_CAPSULE,
                success: suspend (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit,
        ) {
                // The outer test joins both conditions, and the inner ifs then choose the message.
                // zContent is checked first, so when both are missing only the attachment message
                // is sent.
                if (zContent.isNullOrEmpty() || noteCardRequest == null) {
                        if (zContent.isNullOrEmpty()) {
                                val itemData = syncItem.updateSyncItemData(
                                        stringExtra = "Attachment is null or empty"
                                
                                )
                                error(itemData)
                                return
                        }

                        if (noteCardRequest == null) {
                                val itemData = syncItem.updateSyncItemData(
                                        stringExtra = "Note card request is null"
                                
                                )
                                error(itemData)
                                return
                        }
                        return
                }
                return
        }

        /**
         * Checks the notebook id and the note card id first. It then checks the same zContent and
         * request pair as createNotePreConditions, here typed as UpdateOrPushNoteRequest. For
         * example, valid ids with zContent = "" and a null request report only the attachment
         * message.
         */
        suspend fun updateNotePreConditions(
                noteBookId: String?,
                noteCardId: String?,
                zContent: String?,
                noteCardRequest: UpdateOrPushNoteRequest?,
                syncItem: SYNC_CAPSULE,
                success: suspend (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit,
        ) {
                if (noteBookId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Notebook id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
                if (noteCardId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Note card id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
                if (zContent.isNullOrEmpty() || noteCardRequest == null) {
                        if (zContent.isNullOrEmpty()) {
                                val itemData = syncItem.updateSyncItemData(
                                        stringExtra = "Attachment is null or empty"
                                
                                )
                                error(itemData)
                                return
                        }

                        if (noteCardRequest == null) {
                                val itemData = syncItem.updateSyncItemData(
                                        stringExtra = "Note card request is null"
                                
                                )
                                error(itemData)
                                return
                        }
                        return
                }
                return
        }

        /**
         * Unlike updateNotePreConditions, it requires no content string. It checks the note card
         * id, then the notebook id, then a non-null request. The ids follow the callbacks in the
         * parameter list.
         */
        suspend fun updateNotePatchPreConditions(
                syncItem: SYNC_CAPSULE,
                success: suspend (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit,
                noteCardId: String?,
                noteBookId: String?,
                noteCardRequest: UpdateOrPushNoteRequest?,
        ) {
                if (noteCardId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Note card id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }

                if (noteBookId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Notebook id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
                if (noteCardRequest == null) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Note card request is null"
                        
                        )
                        error(itemData)
                        return
                }

                return
        }

        /**
         * Checks the note card id but no notebook id, then the same zContent and request pair as
         * the create and update checks. success is a non-suspend function type and is not called.
         */
        suspend fun pushNotePreConditions(
                noteCardId: String?,
                zContent: String?,
                noteCardRequest: UpdateOrPushNoteRequest?,
                success: (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit,
                syncItem: SYNC_CAPSULE,
        ) {
                if (noteCardId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Note card id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }

                if (zContent.isNullOrEmpty() || noteCardRequest == null) {
                        if (zContent.isNullOrEmpty()) {
                                val itemData = syncItem.updateSyncItemData(
                                        stringExtra = "Attachment is null or empty"
                                
                                )
                                error(itemData)
                                return
                        }

                        if (noteCardRequest == null) {
                                val itemData = syncItem.updateSyncItemData(
                                        stringExtra = "Note card request is null"
                                
                                )
                                error(itemData)
                                return
                        }
                        return
                }
                return
        }
        /**
         * Checks the notebook id, then the note card id, then a non-empty file path. A missing
         * path is reported as "Attachment is null or empty", the same text used for zContent
         * elsewhere in this object, so the message alone does not tell the two cases apart.
         */
        suspend fun uploadHTMLForSmartPreConditions(
                noteBookId: String?,
                noteCardId: String?,
                filePath: String?,
                success: suspend (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit,
                syncItem: SYNC_CAPSULE,
        ) {
                if (noteBookId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Notebook id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
                if (noteCardId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Note card id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
                if (filePath.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Attachment is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
                return
        }


        /**
         * Needs a note card id and a non-null APIMoveRequestParam. Only the reference is tested;
         * the fields inside the param object are not inspected.
         */
        suspend fun moveNotePreConditions(
                noteCardId: String?,
                apiMoveRequestParam: APIMoveRequestParam?,
                syncItem: SYNC_CAPSULE,
                success: suspend (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit
        ) {
                if (noteCardId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Note card id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }

                if (apiMoveRequestParam == null) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "apiMoveRequestParam is null"
                        
                        )
                        error(itemData)
                        return
                }
                return
        }


        /**
         * The note card id is checked first. For the tags, only a null list fails; an empty list
         * passes, so a call with zero tag ids still returns to the caller as valid.
         */
        suspend fun associateSharedNoteTagsPreConditions(
                noteCardId: String?,
                tagIds :List<String>?,
                syncItem: SYNC_CAPSULE,
                success: suspend (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit,
                ) {

                if (noteCardId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Note card id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
                if (tagIds == null) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Tag ids is null"
                        
                        )
                        error(itemData)
                        return
                }
                return
        }











        /**
         * Works on a single tag rather than a list. Unlike the list version, an empty tag id
         * string fails as well as null.
         */
        suspend fun deAssociateSharedNoteTagPreConditions(
                noteCardId: String?,
                tagId :String?,
                syncItem: SYNC_CAPSULE,
                success: suspend (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit,
        ) {

                if (noteCardId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Note card id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
                if (tagId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Tag id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
                return
        }





        /**
         * Returns a Boolean and prints its messages instead of using a sync item. It returns false
         * for a null request, then for cover bytes that are null or zero-length, checked in that
         * order. For example, a valid request with ByteArray(0) prints the bytes message and
         * returns false.
         */
        fun createCoverPreConditions(
                coverRequest: CoverRequest?,
                coverAsBytes: ByteArray?,
        ) : Boolean {
                if (coverRequest == null) {
                        println("Cover request is null")
                        return false
                }

                // A non-null array with no elements fails here too, because the length is checked
                // as well as the reference.
                if (coverAsBytes == null || coverAsBytes.isEmpty()) {
                        println("Cover as bytes is null or empty")
                        return false
                }

                return true
        }


        /**
         * Only the previous notebook id branch calls insert. The new capsule built there reuses
         * syncItem.model_id, so it refers to the same model as the failing item. A null
         * apiMoveRequestParam reports the failure without queueing anything. syncAdapter is
         * accepted but not read.
         */
        suspend fun moveCollectionPreConditions(
                prevNoteBookId: String?,
                apiMoveRequestParam: APIMoveRequestParam?,
                syncItem: SYNC_CAPSULE,
                success: suspend (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit,
                insert: suspend (SYNC_CAPSULE) -> Unit,
                syncAdapter: BaseSyncAdapter,
        ) {
                if (prevNoteBookId.isNullOrEmpty()) {
                        // Queue an immediate sync event for this item before failing the move
                        val eSyncCapsule = 711L.getSyncCapsule(
                                modelId = syncItem.model_id,
                                priority = DbUtil.Priority.IMMEDIATE
                        )
                        // insert is awaited before the error callback runs. The extra capsule has
                        // therefore already been handed over when the failure reaches the caller.
                        insert(eSyncCapsule)
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "prevNoteBookId is null or empty"
                        )
                        error(itemData)
                        return
                }

                if (apiMoveRequestParam == null) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "apiMoveRequestParam is null"
                        
                        )
                        error(itemData)
                        return
                }
                return
        }

        /**
         * Requires a non-empty notebook server id, then a non-empty collection server id. Unlike
         * updateCollectionPreConditions, it queues nothing when one is missing.
         */
        suspend fun deleteCollectionPreConditions(
                notebookServerId: String?,
                collectionServerId: String?,
                syncItem: SYNC_CAPSULE,
                success: suspend (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit,
        ){
                if (notebookServerId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Notebook server id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }

                if (collectionServerId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Collection server id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
        }

        /**
         * Requires a collection server id and then a non-null ZNNoteCard model. The id is checked
         * first, so with both missing only the id message is sent.
         */
        suspend fun createCollectionPreConditions(
                collectionServerId: String?,
                collectionModel: ZNNoteCard?,
                syncItem: SYNC_CAPSULE,
                success: suspend (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit,
        ) {

                if (collectionServerId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Collection server id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }

                if (collectionModel == null) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Collection model is null"
                        
                        )
                        error(itemData)
                        return
                }
        }

        /**
         * Checks the notebook id, then the note card id. The first missing one is reported, and
         * the function returns without calling success.
         */
        suspend fun getNoteTagsPreConditions(
                noteBookId: String?,
                noteCardId: String?,
                syncItem: SYNC_CAPSULE,
                success: suspend (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit
        ) {
                if (noteBookId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Notebook id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
                if (noteCardId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Note card id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
        }





        /**
         * The error callback is never called in this function. Both failure branches report
         * through success and then log through commonNetworkSyncAdapter().sendLog, naming the
         * model_id of the item as passed in. Passing both checks returns with no callback at all.
         */
        suspend fun deleteNotePreConditions(
                noteBookId: String?,
                noteId: String?,
                syncItem: SYNC_CAPSULE,
                success: suspend (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit,
                syncAdapter: BaseSyncAdapter
        ) {

                // A missing id skips the delete and reports the item through the success callback
                if (noteBookId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Notebook id is null or empty"
                        
                        )
                        // success is awaited before sendLog, so the log line is written only after
                        // the caller has handled the skipped item.
                        success(itemData)
                        // syncItem here is the parameter, because the annotated copy is held in
                        // itemData. The logged model_id comes from the item as passed in.
                        syncAdapter.commonNetworkSyncAdapter().sendLog("Notebook id is null or empty , skipping deleteNote for ${syncItem.model_id}")
                        return
                }

                // Reached only when a notebook id is present. A missing note id gets the same
                // skip-through-success handling, with its own message and log line.
                if (noteId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Note id is null or empty"
                        
                        )
                        success(itemData)
                        syncAdapter.commonNetworkSyncAdapter().sendLog("Note id is null or empty , skipping deleteNote for ${syncItem.model_id}")
                        return
                }

                return
        }




        /**
         * Checks the note card id, the notebook id and the registration id, each required to be
         * non-empty. The order decides which single message is sent when several are missing.
         */
        suspend fun saveToWriterPreConditions(
                noteCardId: String?,
                noteBookId: String?,
                registrationId :String?,
                syncItem: SYNC_CAPSULE,
                success: suspend (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit,
                ) {

                if (noteCardId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Note card id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
                if (noteBookId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Notebook id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
                if (registrationId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Registration id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
                return
        }


        /**
         * Runs one check, a non-empty collection server id. No notebook id is required here.
         */
        suspend fun getNotesInCollectionPreConditions(
                collectionServerId: String?,
                syncItem: SYNC_CAPSULE,
                success: suspend (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit,
                ) {
                if (collectionServerId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Collection server id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
                return
        }




        /**
         * Checks the note card id before the notebook id, the reverse of getNoteTagsPreConditions.
         * With both missing, the note card message is sent.
         */
        suspend fun publicSharePreConditions(
                noteCardId: String?,
                noteBookId :String?,

                syncItem: SYNC_CAPSULE,
                success: suspend (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit,
                ) {

                if (noteCardId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Note card id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
                if (noteBookId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Notebook id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
                return
        }




        /**
         * Requires a note card id and a non-null UpdateOrPushNoteRequest. It checks no notebook id
         * and no content string, unlike updateNotePreConditions.
         */
        suspend fun patchSharedNotePreConditions(
                noteCardId: String?,
                noteRequest :UpdateOrPushNoteRequest?,
                syncItem: SYNC_CAPSULE,
                success: suspend (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit,
                ) {

                if (noteCardId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Note card id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
                if (noteRequest == null) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Note request is null"
                        
                        )
                        error(itemData)
                        return
                }
                return
        }







        /**
         * May queue prerequisite work through insert before failing. If the notebook server id is
         * missing, it looks up the notebook's local model id through noteGroupSyncAdapter using
         * the update item's model_id. When found, it inserts a capsule from 104L at IMMEDIATE
         * priority and logs it, then reports the failure. A missing collection server id inserts a
         * capsule from 700L. A null collectionModel fails without inserting.
         */
        suspend fun updateCollectionPreConditions(
                noteBookServerId: String?,
                collectionServerId: String?,
                collectionModel: ZNNoteCard?,
                updateCollectionSyncItem: SYNC_CAPSULE,
                success: suspend (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit,
                insert: suspend (SYNC_CAPSULE) -> Unit,
                syncAdapter: BaseSyncAdapter
        ) {
                if (noteBookServerId.isNullOrEmpty()) {
                        // Queue creation of the parent notebook before failing this update
                        val noteBookLocalId = syncAdapter.noteGroupSyncAdapter().getNotebookModelId(updateCollectionSyncItem.model_id)
                        // A null lookup result skips both the insert and the log. The update still
                        // fails below, so the item is reported with nothing queued.
                        if (noteBookLocalId != null) {
                                val eSyncCapsule = 104L.getSyncCapsule(
                                        modelId = noteBookLocalId,
                                        priority = DbUtil.Priority.IMMEDIATE
                                )
                                // The capsule is inserted before the log line and before error, so
                                // it is handed over even though this update is reported as failed.
                                insert(eSyncCapsule)
                                syncAdapter.commonNetworkSyncAdapter().sendLog("Notebook server id is null or empty , initiating createNotebook for $noteBookLocalId" )
                        }
                        val itemData = updateCollectionSyncItem.updateSyncItemData(
                                stringExtra = "Notebook server id is null or empty"
                        )
                        error(itemData)
                        return
                }

                // Reached only when a notebook server id is present. At most one of the two
                // inserts can happen in a single call.
                if (collectionServerId.isNullOrEmpty()) {
                        // Queue creation of the group before failing this update
                        val eSyncCapsule = 700L.getSyncCapsule(
                                modelId = updateCollectionSyncItem.model_id ,
                                priority = DbUtil.Priority.IMMEDIATE
                        )
                        // Built from updateCollectionSyncItem.model_id itself, not from a
                        // looked-up id. The new capsule therefore refers to the same model as the
                        // failing update.
                        insert(eSyncCapsule)
                        syncAdapter.commonNetworkSyncAdapter().sendLog("Collection server id is null or empty , initiating createGroup for ${updateCollectionSyncItem.model_id}" )

                        val itemData = updateCollectionSyncItem.updateSyncItemData(
                                stringExtra = "Collection server id is null or empty"
                        )
                        error(itemData)
                        return
                }

                // Checked last, after both ids, and it never triggers an insert or a log line.
                if (collectionModel == null) {
                        val itemData = updateCollectionSyncItem.updateSyncItemData(
                                stringExtra = "Collection model is null"
                        
                        )
                        error(itemData)
                        return
                }
                return
        }

        /**
         * Checks the notebook id, then the collection id, then a non-null
         * APIMoveNoteInGroupRequest. The first missing one is reported, and passing all three
         * returns without a callback.
         */
        suspend fun moveNoteInGroupPreConditions(
                notebookId: String?,
                collectionId: String?,
                moveNoteInGroupRequest: APIMoveNoteInGroupRequest?,
                syncItem: SYNC_CAPSULE,
                success: suspend (SYNC_CAPSULE) -> Unit,
                error: suspend (SYNC_CAPSULE) -> Unit
        ) {
                if (notebookId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Notebook id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
                if (collectionId.isNullOrEmpty()) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Collection id is null or empty"
                        
                        )
                        error(itemData)
                        return
                }
                if (moveNoteInGroupRequest == null) {
                        val itemData = syncItem.updateSyncItemData(
                                stringExtra = "Move note in group request is null"
                        
                        )
                        error(itemData)
                        return
                }
        }
}
