/*
 * Serves as the sync adapter: each adapter override returns one of the injected sync use cases,
 * while zNoteUseCase and zResourceUseCase are used only for local lookups. The remaining methods
 * forward note, upload, resource and note-board requests to the lazily fetched SyncManager
 * singleton, turning the caller's suspend handlers into the lambdas or wrapper objects it takes.
 * Note download and transcript refetch first read local records and return quietly when ids or
 * flags are missing. Download success goes on through DownloadNoteResponseCallback, and transcript
 * download goes through TranscriptDownloadCallback, which calls back into this syncManager.
 */
package com.obvotec.usecase

import com.obvotec.extension.getNewSyncCapsule
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.CoverListResponse
import com.zoho.notebook_api_kit.response.DeleteNoteBoardResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteBoardModel
import com.zoho.notebook_api_kit.response.NoteBoardReorderResponse
import com.zoho.notebook_api_kit.response.UpdateNoteBoardModel
import com.zoho.notebook_api_kit.response.UploadIdRequest
import com.zoho.notebook_api_kit.response.UploadIdResponse
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.CommonNetworkSyncInterface
import com.zoho.syncmanager.CoverSyncInterface
import com.zoho.syncmanager.CustomSortSyncInterface
import com.zoho.syncmanager.NoteCardSyncInterface
import com.zoho.syncmanager.NoteGroupSyncInterface
import com.zoho.syncmanager.NotebookSyncInterface
import com.zoho.syncmanager.ReminderNetworkSyncInterface
import com.zoho.syncmanager.ResourceNetworkSyncInterface
import com.zoho.syncmanager.SmartContentNetworkSyncInterface
import com.zoho.syncmanager.SyncEventHandlingInterface
import com.zoho.syncmanager.SyncManager
import com.zoho.syncmanager.TagSyncInterface
import com.zoho.syncmanager.UserProfileSyncInterface

class ZSyncUseCase(
   val  coverSyncUC: ZCoverSyncUseCase,
   val  noteBookSyncUC:ZNoteBookSyncUseCase,
   val  noteCardSyncUC:ZNoteCardSyncUseCase,
   val  customSortSyncUC: ZCustomSortSyncUseCase,
   val  tagSyncUC:ZTagSyncUseCase,
   val  noteGroupSyncUC: ZNoteGroupSyncUseCase,
   val  userProfileSyncUC: ZUserProfileSyncUseCase,
   val  commonNetworkSyncUC: ZCommonNetworkSyncUseCase,
   val  resourceNetworkSyncUC: ZResourceNetworkSyncUseCase,
   val  smartContentNetworkSyncUC: ZSmartContentNetworkSyncUseCase,
   val  reminderNetworkSyncUC: ZReminderNetworkSyncUseCase,
   val  syncEventHandling: ZSyncEventHandlingUseCase,
   val  zNoteUseCase: ZNoteUseCase,
   val  zResourceUseCase: ZResourceUseCase
) : BaseSyncAdapter() {

   /**
    * SyncManager.getInstance() is first called on first access, not during construction; later
    * reads, including those made through TranscriptDownloadCallback, reuse that same instance.
    */
   val syncManager: SyncManager by lazy { SyncManager.getInstance() }

   /**
    * Each adapter getter returns the constructor-injected object, so repeated calls give the same
    * instance.
    */
   override fun tagSyncAdapter(): TagSyncInterface = tagSyncUC

   override fun noteCardSyncAdapter(): NoteCardSyncInterface = noteCardSyncUC

   override fun userProfileSyncAdapter(): UserProfileSyncInterface = userProfileSyncUC

   override fun coverSyncAdapter(): CoverSyncInterface = coverSyncUC

   override fun customSortSyncAdapter(): CustomSortSyncInterface = customSortSyncUC

   override fun noteGroupSyncAdapter(): NoteGroupSyncInterface = noteGroupSyncUC

   override fun notebookSyncAdapter(): NotebookSyncInterface = noteBookSyncUC

   override fun commonNetworkSyncAdapter(): CommonNetworkSyncInterface = commonNetworkSyncUC

   override fun resourceNetworkSyncAdapter(): ResourceNetworkSyncInterface = resourceNetworkSyncUC

   override fun reminderNetworkSyncAdapter(): ReminderNetworkSyncInterface = reminderNetworkSyncUC

   override fun smartContentNetworkSyncAdapter(): SmartContentNetworkSyncInterface = smartContentNetworkSyncUC

   override fun syncEventHandlingAdapter(): SyncEventHandlingInterface = syncEventHandling

   /**
    * If the note is not found or either remote id is null, nothing is requested and neither
    * callback is called. Only success is wrapped in DownloadNoteResponseCallback, which continues
    * on an IO coroutine; errorCallback goes straight to the sync manager.
    */
   suspend fun downloadNoteDeferred(noteID : Long,errorCallback:(Any?)->Unit,successCallback: (Any?) -> Unit) {
      val noteId : Long = noteID
      val note = zNoteUseCase.getNoteForId(noteId)
      // This null check is what keeps the !! on the two remote ids below from throwing, as long as
      // they do not change in between.
      if(note?.zNotebook?.remoteId != null && note.remoteId != null) {
          val responseCallback = DownloadNoteResponseCallback(note,this,noteId,successCallback)
         syncManager.downloadNoteDeferred(
            note.zNotebook?.remoteId!!,
            note.remoteId!!,
            note.password, responseCallback,
            errorCallback
         )
      }
   }

   /**
    * A plain pass-through: the request and both callbacks reach the sync manager unchanged.
    */
   suspend fun getUploadIdDeferred(uploadIdRequest:UploadIdRequest, successCallback: (UploadIdResponse) -> Unit, errorCallback: (ErrorResponse) -> Unit) {
      val uploadId:UploadIdRequest = uploadIdRequest

      syncManager.getUploadIdDeferred(uploadId, successCallback, errorCallback)
   }

   /**
    * Page size is fixed at 10 and the type at "WHITEBOARD"; only page and queryParam vary. For
    * example, page 2 asks for the second block of ten.
    */
   suspend fun getAllResources(page: Int,queryParam:String,success:suspend (Any?)-> Unit,error:suspend (Any?)-> Unit){
      syncManager.getAllResources(page,10,queryParam,true,"WHITEBOARD",{ success(it) },
         { error(it) })
   }

   /**
    * Each result is forwarded from inside a lambda that calls the caller's suspend handler.
    */
   suspend fun updateNoteBoard(noteBoardUid:String,updateNoteBoardModel: UpdateNoteBoardModel,success:suspend (SuccessResponse<NoteBoardModel>)->Unit,error:suspend (ErrorResponse)->Unit){
      syncManager.updateNoteBoard(noteBoardUid,updateNoteBoardModel,{ success(it) },{ error(it) })
   }

    suspend fun createNoteBoard(noteBoardModel: NoteBoardModel,success:suspend (SuccessResponse<NoteBoardModel>)->Unit,error:suspend (ErrorResponse)->Unit){
      syncManager.createNoteBoard(noteBoardModel,ZSyncUseCaseCreateNoteBoard2(success),ZSyncUseCaseCreateNoteBoard3(error))
    }

    /**
     * Because of the ?.let, a null result would skip the handler, so the caller would get neither
     * success nor error.
     */
    suspend fun getNoteBoardCovers(success:suspend (SuccessResponse<CoverListResponse>)->Unit,error:suspend (ErrorResponse)->Unit){
      // Always asks for every cover, with both flags set. The network layer never hands on null.
      syncManager.getNoteBoardCovers("all",true,true,{ it?.let { response -> success(response) } },{ it?.let { response -> error(response) } })
    }

    /**
     * The second argument is always an empty string; the board is placed by afterId alone.
     */
    suspend fun reorderNoteBoard(noteBoardId:String,afterId:String,onSucess:suspend (SuccessResponse<NoteBoardReorderResponse>)->Unit,onError:suspend (ErrorResponse)->Unit){
      syncManager.reorderNoteBoard(noteBoardId,"",afterId, { onSucess(it) }, { onError(it) })
    }

    suspend fun deleteNoteBoard(noteBoardId:String,success:suspend (SuccessResponse<DeleteNoteBoardResponse>)->Unit,error:suspend (ErrorResponse)->Unit){
      syncManager.deleteNoteBoard(noteBoardId, ZSyncUseCaseDeleteNoteBoard3(success), ZSyncUseCaseDeleteNoteBoard4(error))
    }

    /**
     * As with covers, a null result would end the call without any handler running.
     */
    suspend fun getNoteBoardPreview(noteBoardId:String,success:suspend (SuccessResponse<NoteBoardModel>)->Unit,error:suspend (ErrorResponse)->Unit){
      // The network layer never hands on null.
      syncManager.getNoteBoardPreview(noteBoardId, { it?.let { response -> success(response) } }, { it?.let { response -> error(response) } })
    }

    /**
     * Returns silently unless every check passes: the resource exists, it has a note, the note's
     * type is one of the four listed, and its transcript flag is true. A note whose type is null
     * fails all four comparisons.
     */
    suspend fun requestTranscriptRefetch(resourceId: Long) {
        val resource = zResourceUseCase.getResourceById(resourceId) ?: return
        val note = resource.zNote ?: return
        val noteType = note.zNoteTypeTemplate?.type
        val supportsTranscript = noteType == "note/audio"
            || noteType == "note/video"
            || noteType == "note/mixed"
            || noteType == "note/file"
        if (!supportsTranscript) return
        // A null transcript flag is treated the same as false.
        if (resource.transcript != true) return

        // classId defaults to 0, so once the structure content is set up, the download runs
        // through this.syncManager at IMMEDIATE priority.
        val successCallback = TranscriptDownloadCallback(this)
        zResourceUseCase.createStructureContentForTranscript(resource, note, successCallback)
    }

   /**
    * The capsule passes through getNewSyncCapsule, and only what that returns is queued with the
    * sync manager.
    */
   fun addNewSyncItem(syncCapsule: ZSyncCapsule){
      val sync= syncCapsule.getNewSyncCapsule()
      this.syncManager.addNewSyncItem(sync)
   }

}
