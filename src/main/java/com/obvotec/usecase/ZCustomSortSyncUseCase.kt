/*
 * Connects the sync manager's custom-sort callbacks to the local note, note group and notebook
 * stores, reached through zEntityUCHelper. Outgoing requests are built per item from local orders.
 * Reorder success handlers act only on response code 2951 with partial_success_resources: for each
 * returned resource they load local items already holding that order, respace each between its
 * neighbours, save it and queue it for immediate upload through syncManager, then write the
 * server's order onto the resolved item. Fetched server orders are copied onto matching local
 * items, and migration success records a preference flag; failure callbacks only log.
 */
package com.obvotec.usecase

import com.zoho.syncmanager.data.TableColumnValues
import android.content.Context

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.APICustomSortResponse
import com.zoho.notebook_api_kit.response.APISortOrder
import com.zoho.notebook_api_kit.response.APISortOrderParams
import com.zoho.notebook_api_kit.response.APISortOrderRequest
import com.zoho.notebook_api_kit.response.APISortOrderResponse
import com.zoho.notebook_api_kit.response.CustomOrder
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.ResourceOrder
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.CustomSortSyncAdapter
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.REORDER_TYPE
import com.zoho.syncmanager.SyncManager
import com.zoho.notebook.usecase.ZUserPreferencesUseCase

/**
 * zEntityUCHelper supplies the note, group and notebook use cases that every callback reads and
 * saves through; zUserPreferencesUseCase is written only when the sort-order migration succeeds.
 */
class ZCustomSortSyncUseCase(
    context: Context,
    private val zEntityUCHelper: ZEntityUCHelper,
    private val zUserPreferencesUseCase: ZUserPreferencesUseCase
) : CustomSortSyncAdapter() {
    /**
     * Builds a one-entry request for the item modelId under the given type, or returns null when
     * that item is missing or lacks the remote id or order the type needs. The third APISortOrder
     * argument is filled only for ALL_NOTES, with allNotesOrder; every other type sends sortOrder
     * in the second.
     */
    override suspend fun getSortOrderRequest(modelId :Long,type: REORDER_TYPE) : APISortOrderRequest? {
        val sortOrderList = ArrayList<APISortOrder>()
        when (type) {
            REORDER_TYPE.NOTEBOOK -> {
                val noteBook = zEntityUCHelper.zNoteBookUseCase.getNotebookForId(modelId)
                if(noteBook == null || noteBook?.remoteId == null || noteBook?.sortOrder == null) return null
                sortOrderList.add(APISortOrder(noteBook.remoteId,noteBook.sortOrder,null))
            }
            REORDER_TYPE.ALL_NOTES -> {
                val note = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)
                if(note == null || note?.remoteId == null || note?.allNotesOrder == null) return null
                sortOrderList.add(APISortOrder(note.remoteId,null,note?.allNotesOrder))
            }
            REORDER_TYPE.NOTES -> {
                val noteGroup = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupForId(modelId)
                if(noteGroup == null) return null
                // A collection, or a group with no notes, sends its own remote id and order;
                // otherwise the group's first note stands in for it, so the server receives a note
                // id. This is why reorderNotesSuccess falls back to looking up a note by remote
                // id.
                if(noteGroup!!.isCollection || noteGroup.notes == null || noteGroup.notes!!.isEmpty()){
                    if(noteGroup.remoteId.isNullOrEmpty()) return null
                    sortOrderList.add(APISortOrder(noteGroup.remoteId,noteGroup.sortOrder,null))
                }else{
                    val note = noteGroup.notes!![0]
                    if(note!!.remoteId == null) return null
                    sortOrderList.add(APISortOrder(note.remoteId!!,note?.sortOrder,null))
                }
            }
            REORDER_TYPE.NOTEGROUP_INSIDE_COLLECTION -> {
                val noteGroup = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupForId(modelId)
                if(noteGroup == null || noteGroup.remoteId == null || noteGroup?.sortOrder == null) return null
                sortOrderList.add(APISortOrder(noteGroup.remoteId!!,noteGroup?.sortOrder,null))
            }
            REORDER_TYPE.NOTES_INSIDE_COLLECTION -> {
                val note = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)
                if(note == null || note.remoteId == null || note.sortOrder == null) return null
                sortOrderList.add(APISortOrder(note.remoteId,note.sortOrder,null))
            }
        }
        // Null when no branch added an entry, so callers never receive an empty request.
        return if(sortOrderList.isEmpty()) null else APISortOrderRequest(sortOrderList)
    }

    /**
     * Runs only when the response code is 2951 and partial_success_resources is present. For each
     * returned resource it resolves the note by remote id, respaces the local notes that already
     * hold the returned order within the same notebook and group, and finally gives the resolved
     * note the server's order.
     */
    override suspend fun reorderItemsInsideCollectionSuccess(modelId: Long, successResponse: SuccessResponse<APICustomSortResponse?>) {
        val customSortResponse = successResponse.response as APICustomSortResponse
        if(customSortResponse.code == null || customSortResponse.code != 2951 || customSortResponse.partial_success_resources == null) return
        for (partialSuccessResource: ResourceOrder in customSortResponse?.partial_success_resources!!) {
             val note = partialSuccessResource.resourceId?.let { zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(it) }
             val sortOrder = partialSuccessResource.order
             // When the resource id has no local note, null notebook id and group are passed to
             // the order lookup; a null order skips the respacing entirely.
             val notes = sortOrder?.let { zEntityUCHelper.zNoteUseCase.getNotesForSortOrder(it,note?.zNotebook?.id,note?.zNoteGroup) }
             notes?.let {
                 for (note1 : ZNote in it){
                     val previousNote = zEntityUCHelper.zNoteUseCase.getPreviousNoteForNoteId(note1.id,note1.zNotebook.id,note1.zNoteGroup)
                     val nextNote = zEntityUCHelper.zNoteUseCase.getNextNoteForNoteId(note1.id,note1.zNotebook.id,note1.zNoteGroup)
                     val calculatedOrder : Double
                     // Midpoint between neighbours: previous 20000 and next 40000 give 30000. With
                     // only a previous neighbour at 20000 the note moves to 30000; with only a
                     // next one at 40000, to 30000.
                     if(previousNote != null && nextNote != null){
                         calculatedOrder = (previousNote.sortOrder+nextNote.sortOrder)/2
                         note1.sortOrder = calculatedOrder
                     }
                     else if(previousNote != null){
                         calculatedOrder = previousNote.sortOrder+ DEFAULT_SORT_ORDER_INCREMENT
                         note1.sortOrder = calculatedOrder
                     }
                     else if(nextNote != null){
                         calculatedOrder = nextNote.sortOrder - DEFAULT_SORT_ORDER_INCREMENT
                         note1.sortOrder = calculatedOrder
                     }
                     // Saved even when it has neither neighbour, in which case its order is
                     // unchanged.
                     zEntityUCHelper.zNoteUseCase.saveNote(note1)

                     // A group that is not a collection mirrors the order of its note, so both are
                     // kept equal here.
                     if(!note1.zNoteGroup.isCollection) {
                         note1.zNoteGroup.sortOrder = note1.sortOrder
                         zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(note1.zNoteGroup)
                     }

                     // Queues the changed note for upload with immediate priority so the server
                     // receives the respaced order.
                     syncManager.reorderNotes(note1.id,DbUtil.Priority.IMMEDIATE, udStatus = TableColumnValues.UDStatus.UPLOAD)
                 }
             }

             // The resolved note takes the server's order after the conflicting notes were
             // respaced, and its non-collection group is set to the same value.
             if(note != null) {
                 note?.sortOrder = partialSuccessResource.order
                 zEntityUCHelper.zNoteUseCase.saveNote(note)
             }
             if(note != null && note.zNoteGroup != null && !note.zNoteGroup.isCollection){
                 note.zNoteGroup.sortOrder = partialSuccessResource.order
                 zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(note.zNoteGroup)
             }
        }
    }

    /**
     * Returns false only when the group's remote id is null or empty and the group is either a
     * collection or has no notes. A group id with no local group also fails, through the no-notes
     * check. Any group with a remote id passes, as does one without it that still has notes, whose
     * first note is then sent by getSortOrderRequest.
     */
    override suspend fun reorderNotesPreConditions(modelId: Long) : Boolean {
        val noteGroup = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupForId(modelId)
        if(noteGroup?.remoteId.isNullOrEmpty()){
            if(noteGroup != null && noteGroup.isCollection) {
                Log.e("ZCustomSortSyncUseCase","NoteGroup Does not have remoteId notes")
                return false
            }
            if(noteGroup?.notes == null || noteGroup?.notes!!.isEmpty()){
                Log.e("ZCustomSortSyncUseCase","NoteGroup Does not have any notes")
                return false
            }
        }
        return true
    }

    /**
     * Handles group reorder results with the same 2951 gate, respacing groups that share the
     * returned order under the same notebook and parent.
     */
    override suspend fun reorderNotesSuccess(modelId: Long, response: SuccessResponse<APICustomSortResponse?>) {
        Log.d(SYNC_TEST,"reorderNotesSuccess")
         val customSortResponse = response.response as APICustomSortResponse
        if(customSortResponse.code == null || customSortResponse.code != 2951) return
        val sortOrderList = customSortResponse?.partial_success_resources
        if(sortOrderList == null) return
        for (sortOrder : ResourceOrder in sortOrderList) {
              var noteGroup = sortOrder.resourceId?.let { zEntityUCHelper.zNoteGroupUseCase.getNoteGroupByRemoteId(it) }
              // The returned id may belong to a note that stood in for its group, so the note's
              // group is used when no group has that remote id.
              if(noteGroup == null){
                  noteGroup = sortOrder.resourceId?.let { zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(it) }?.zNoteGroup
              }
             // With no resolved group, null notebook and parent ids are passed to the lookup.
             val noteGroups = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupsForSortOrder(sortOrder.order,noteGroup?.notebookId,noteGroup?.parentId)
             for (noteGroup1: ZNoteGroup in noteGroups){
                 val previousNoteGroup = zEntityUCHelper.zNoteGroupUseCase.getPreviousNoteGroupForNoteGroupId(noteGroup1)
                 val nextNoteGroup = zEntityUCHelper.zNoteGroupUseCase.getNextNoteGroupForNoteGroupId(noteGroup1)
                 var calculatedOrder  : Double
                 // Same spacing as for notes: previous 20000 and next 40000 give 30000; only a
                 // previous neighbour at 20000 gives 30000.
                 if(previousNoteGroup != null && nextNoteGroup != null) {
                     calculatedOrder = (previousNoteGroup.sortOrder +nextNoteGroup.sortOrder )/2
                     noteGroup1.sortOrder = calculatedOrder
                 }
                 else if(previousNoteGroup != null){
                     calculatedOrder = previousNoteGroup.sortOrder + DEFAULT_SORT_ORDER_INCREMENT
                     noteGroup1.sortOrder = calculatedOrder
                 }
                 else if(nextNoteGroup != null && noteGroup!= null) {
                     calculatedOrder = noteGroup.sortOrder+ DEFAULT_SORT_ORDER_INCREMENT
                     noteGroup1.sortOrder = calculatedOrder
                 }
                 zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(noteGroup1)
                 if(!noteGroup1.isCollection && !noteGroup1.notes.isNullOrEmpty()){
                     // A group that is not a collection passes its order to its first note, when
                     // it has one.
                     var note1 = noteGroup1.notes!![0]
                     note1.sortOrder = noteGroup1.sortOrder
                     zEntityUCHelper.zNoteUseCase.saveNote(note1)
                 }
                 // Queues the respaced group for upload with immediate priority.
                 syncManager.reorderNotes(noteGroup1.id,DbUtil.Priority.IMMEDIATE, udStatus = TableColumnValues.UDStatus.UPLOAD)

                 // Runs once per conflicting group; when noteGroups is empty the resolved group
                 // and its first note keep their local orders.
                 if(noteGroup != null) {
                     noteGroup.sortOrder = sortOrder?.order
                     zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(noteGroup)
                 }
                 if(noteGroup != null && !noteGroup.isCollection && !noteGroup.notes.isNullOrEmpty()){
                     var note = noteGroup.notes!![0]
                     note.sortOrder = noteGroup?.sortOrder
                     zEntityUCHelper.zNoteUseCase.saveNote(note)
                 }
             }

            }
    }

    /**
     * Only logs; no local order is changed on failure.
     */
    override suspend fun reorderNotesFailure(modelId: Long, errorResponse : ErrorResponse) {
        Log.d(SYNC_TEST,"reorderNotesFailure for : "+modelId+ " "+errorResponse)
    }

    /**
     * Same flow as reorderNotesSuccess, but conflicting notes and their neighbours come from the
     * all-notes listing rather than one notebook and group.
     */
    override suspend fun reorderAllNotesSuccess(modelId: Long, response: SuccessResponse<APICustomSortResponse?>) {
        Log.d(SYNC_TEST,"reorderAllNotesSuccess")
        val  customSortResponse= response.response as APICustomSortResponse
        if(customSortResponse.code == null || customSortResponse.code != 2951) return
        val sortOrderList = customSortResponse?.partial_success_resources
        if(sortOrderList == null) return
        for (sortOrder : ResourceOrder in sortOrderList) {
            val note = sortOrder.resourceId?.let { zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(it) }
            val notes = zEntityUCHelper.zNoteUseCase.getNotesForAllNotesSortOrder(sortOrder.order)
            for (note1 : ZNote in notes){
                val previousNote = zEntityUCHelper.zNoteUseCase.getPreviousNoteForAllNotesNoteId(note1.id)
                val nextNote = zEntityUCHelper.zNoteUseCase.getNextNoteForAllNotesNoteId(note1.id)
                val calculatedOrder : Double
                if(previousNote != null && nextNote != null) {
                    calculatedOrder = (previousNote.sortOrder + nextNote.sortOrder) / 2
                    note1.sortOrder = calculatedOrder
                }
                else if(previousNote != null) {
                    calculatedOrder = previousNote.sortOrder + DEFAULT_SORT_ORDER_INCREMENT
                    note1.sortOrder = calculatedOrder
                }
                else if(nextNote != null && note != null){
                    calculatedOrder = note.sortOrder+DEFAULT_SORT_ORDER_INCREMENT
                    note1.sortOrder = calculatedOrder
                }
                zEntityUCHelper.zNoteUseCase.saveNote(note1)
                // Queues the note through reorderAllNotes, not reorderNotes, so it is uploaded
                // under the all-notes ordering.
                syncManager.reorderAllNotes(note1.id,DbUtil.Priority.IMMEDIATE, udStatus = TableColumnValues.UDStatus.UPLOAD)
                // Inside the loop, so the resolved note is updated once per conflicting note and
                // not at all when there are none.
                if( note != null) {
                    note?.sortOrder = sortOrder.order
                    zEntityUCHelper.zNoteUseCase.saveNote(note)
                }
            }
        }
    }

    override suspend fun reorderAllNotesFailure(modelId: Long, errorResponse : ErrorResponse) {
        Log.d(SYNC_TEST,"reorderAllNotesFailure for "+modelId + " " + errorResponse)
    }

    /**
     * Notebook version of the flow: notebooks already holding the returned order are respaced
     * among all notebooks, saved and queued, then the resolved notebook takes the server's order.
     */
    override suspend fun reorderNotebookSuccess(modelId: Long, successResponse: SuccessResponse<APICustomSortResponse?>) {
        Log.d(SYNC_TEST,"reorderNotebookSuccess")
        val customSortResponse = successResponse.response as APICustomSortResponse
        if(customSortResponse.code == null || customSortResponse.code != 2951) return
        val sortOrderList = customSortResponse?.partial_success_resources
        if(sortOrderList == null) return

        for (sortOrder : ResourceOrder in sortOrderList) {
            // The resource id is passed as is, even when null; what the lookup returns for null is
            // decided by the notebook use case.
            var notebook = zEntityUCHelper.zNoteBookUseCase.getNoteBookForRemoteId(sortOrder?.resourceId)
            val notebooks = zEntityUCHelper.zNoteBookUseCase.getNoteBooksForSortOrder(sortOrder.order)
            for (notebook1 : ZNotebook in notebooks){
                val previousNotebook = zEntityUCHelper.zNoteBookUseCase.getPreviousNotebookForBookId(notebook1.id)
                val nextNotebook = zEntityUCHelper.zNoteBookUseCase.getNextNotebookForBookId(notebook1.id)
                var calculatedOrder : Double
                if(previousNotebook != null && nextNotebook != null){
                    calculatedOrder = (previousNotebook.sortOrder + nextNotebook.sortOrder)/2
                    notebook1.sortOrder = calculatedOrder
                }
                else if(previousNotebook != null){
                    calculatedOrder = previousNotebook.sortOrder + DEFAULT_SORT_ORDER_INCREMENT
                    notebook1.sortOrder = calculatedOrder
                }
                else if(nextNotebook != null){
                    // With only a next neighbour, the item goes one increment before it.
                    calculatedOrder = nextNotebook.sortOrder - DEFAULT_SORT_ORDER_INCREMENT
                    notebook1.sortOrder = calculatedOrder
                }
                zEntityUCHelper.zNoteBookUseCase.saveNoteBook(notebook1)
                syncManager.reorderNotebook(notebook1.id,DbUtil.Priority.IMMEDIATE, udStatus = TableColumnValues.UDStatus.UPLOAD)
                // Runs once per conflicting notebook; with none, the resolved notebook keeps its
                // local order.
                if( notebook != null) {
                    notebook?.sortOrder = sortOrder?.order
                    zEntityUCHelper.zNoteBookUseCase.saveNoteBook(notebook)
                }
            }

        }
    }

    override suspend fun reorderNotebookFailure(modelId: Long, errorResponse : ErrorResponse) {
        Log.d(SYNC_TEST,"reorderNotebookFailure for : "+modelId + " "+ errorResponse)
    }

    /**
     * Copies server orders onto local items by resource_type; other types are ignored, as are ids
     * with no local match. Nothing is queued for upload here.
     */
    override suspend fun fetchSortOrderDataSuccess(syncItem: SYNC_CAPSULE, successResponse: SuccessResponse<APISortOrderResponse?>) {
        val apiSortOrderResponse = successResponse.response as APISortOrderResponse
        val sortOrderList = apiSortOrderResponse.custom_order_list
        if(sortOrderList == null) return
        for (customOrder: APISortOrderParams in sortOrderList) {
            when (customOrder.resource_type) {
                "NOTEBOOK" -> {
                    val notebook = zEntityUCHelper.zNoteBookUseCase.getNoteBookForRemoteId(customOrder.resource_id)
                    if (notebook != null) {
                        notebook.sortOrder = customOrder.order
                        zEntityUCHelper.zNoteBookUseCase.saveNoteBook(notebook)
                    }
                }
                "NOTE" -> {
                    // A null resource id skips the note, and with it its group.
                    customOrder.resource_id?.let {
                        var note = zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(it)
                        if (note != null) {
                            note.sortOrder = customOrder.order
                            // Notes are the only resources given both the group-level order and
                            // the all-notes order.
                            note.allNotesOrder = customOrder.all_notes_order
                            zEntityUCHelper.zNoteUseCase.saveNote(note)
                        }
                        val notegroup = note?.zNoteGroup
                        if (notegroup != null) {
                            // The note's group is given the note's order unless its createdBy
                            // equals 1.
                            if (notegroup.createdBy == null || notegroup.createdBy != 1) {
                                notegroup.sortOrder = customOrder.order
                                zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(notegroup)
                            }
                        }
                    }
                }

                "COLLECTION" -> {
                    // Collections are matched by remote id against note groups and get only the
                    // group-level order.
                    customOrder.resource_id?.let {
                        var notegroup = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupByRemoteId(it)
                        if (notegroup != null) {
                            notegroup.sortOrder = customOrder.order
                            zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(notegroup)
                        }
                    }
                }

            }
        }
    }

    override suspend fun fetchSortOrderDataFailure(errorResponse: ErrorResponse) {
        Log.d(SYNC_TEST,"fetchSortOrderDataFailure : "+errorResponse)
    }

    /**
     * The stored status string is the only state written; nothing else is recorded on success.
     */
    override suspend fun updateSortOrderMigrationSuccess(response: NetworkResponse) {
        Log.d("ZLocalSortOrderMigrationService","ZServerSortOrderMigrationService Migration completed")
        zUserPreferencesUseCase.userPreferences.customOrderMigrationStatus = "completed"
    }

    override suspend fun updateSortOrderMigrationFailure(errorResponse: ErrorResponse) {
        val code = errorResponse.code
        // A failure carrying SORT_ORDER_ALREADY_MIGRATED is silent; every other code is logged. In
        // both cases the migration status is left unchanged.
        if(code!=SORT_ORDER_ALREADY_MIGRATED){
            Log.d("ZLocalSortOrderMigrationService","ZServerSortOrderMigrationService Migration failed "+errorResponse)
        }
    }

    /**
     * Gathers local orders in a fixed sequence: notes, then note groups, then notebooks. Only
     * items with a remote id are included, groups must also be neither removed nor trashed, and
     * only notes carry an all-notes order.
     */
    override suspend fun getAllSortOrderData()  : ArrayList<CustomOrder>{
        val sortOrderList = ArrayList<CustomOrder>()
        val notes = zEntityUCHelper.zNoteUseCase.getAllNotes()
        for (note: ZNote in notes){
            if(note.remoteId != null) {
                sortOrderList.add(
                        CustomOrder(
                                note.remoteId,
                                note.sortOrder.toDouble(),
                                note.allNotesOrder
                        )
                )
            }
        }
        val noteGroups = zEntityUCHelper.zNoteGroupUseCase.getAllNoteGroups()
        for (noteGroup: ZNoteGroup in noteGroups){
            if(noteGroup.remoteId!= null && !noteGroup.removed && ! noteGroup.trashed) {
                sortOrderList.add(
                        CustomOrder(
                                noteGroup.remoteId,
                                noteGroup.sortOrder.toDouble(),
                                null
                        )
                )
            }
        }
        val noteBooks = zEntityUCHelper.zNoteBookUseCase.getAllNotebooks()
        for (noteBook: ZNotebook in noteBooks){
            if(noteBook.remoteId != null) {
                sortOrderList.add(
                        CustomOrder(
                                noteBook.remoteId,
                                noteBook.sortOrder.toDouble(),
                                null
                        )
                )
            }
        }
        return sortOrderList
    }

    /**
     * Only logs; orders inside the collection are left as they are.
     */
    override suspend fun reorderItemsInsideCollectionFailure(modelId: Long, errorResponse: ErrorResponse) {
        Log.d(SYNC_TEST,"reorderNotesInsideCollectionFailure "+errorResponse)
    }

    /**
     * Resolved on first use, so SyncManager.getInstance() is called only when a success handler
     * queues an upload.
     */
    private val syncManager: SyncManager by lazy { SyncManager.getInstance() }

    private companion object {
        const val SYNC_TEST = "SYNC_TEST"
        // Gap used when a reordered item has only one neighbour
        const val DEFAULT_SORT_ORDER_INCREMENT = 10000.0
        /**
         * Compared with errorResponse.code in updateSortOrderMigrationFailure to decide whether to
         * log.
         */
        const val SORT_ORDER_ALREADY_MIGRATED = 2954
    }
}
