package com.obvotec.usecase

import android.content.Context
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.user.ZResourceExtension
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook.usecase.ZUserPreferencesUseCase
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.UploadIdResponse
import com.zoho.notebook_api_kit.response.UploadResourceRequest
import com.zoho.syncmanager.ResourceNetworkSyncAdapter
import com.zoho.syncmanager.data.TableColumnValues
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class ZResourceNetworkSyncUseCase(
  @JvmField val context: Context,
  @JvmField val userRepo: UserDBRepoHelper,
  @JvmField val zNoteUseCase: ZNoteUseCase,
  @JvmField val zResourceUseCase: ZResourceUseCase,
  @JvmField val zEntityUCHelper: ZEntityUCHelper,
  @JvmField val userPreferences: ZUserPreferencesUseCase
) : ResourceNetworkSyncAdapter() {

  override suspend fun uploadIdFetchedFailure(modelId: Long, errorResponse: ErrorResponse?) {
    Log.e("SYNC_TEST", "uploadIdFetchedFailure: "+errorResponse)
  }

  override suspend fun uploadIdFetchedSuccess(modelId: Long, successResponse: SuccessResponse) {

    // Calls that arrive before the transfer completes only log progress; the upload is started
    // once, by the call whose transfer has completed.
    if (!successResponse.isTransferCompleted){
       Log.e("SYNC_TEST", "uploadIdFetchedSuccess: progress:"+successResponse.progress)
    return }
    Log.d("SYNC_TEST", "uploadIdFetchedSuccess: $modelId")
    val resource = zResourceUseCase.getResourceById(modelId) ?: return

    // The response is cast to UploadIdResponse; a different response type throws
    // ClassCastException here.
    with(successResponse.response as UploadIdResponse) {
      // Without an upload URL no upload is queued, and the resource is left as it is.
      if (uploadUrl.isNullOrEmpty()) {
        Log.c("SyncManager", "Falling back to NB Create Resource.On upload-url is empty")
        return
      }
      Log.d("SYNC_TEST", "SYNC CALL => upload Resource")
      Log.d("SYNC_TEST", "Upload id => $uploadId")
      resource.id?.let {
        // The whole UploadIdResponse, including the upload id and URL, is serialized to JSON and
        // handed to the sync manager, and the status is set to DOWNLOAD.
        syncManager.uploadResource(
          it,
          Json.encodeToString(this),
          updateStatus = TableColumnValues.UDStatus.DOWNLOAD
        )
      }
    }

  }

  override suspend fun uploadResourceRequest(modelId: Long): UploadResourceRequest? {
    Log.e("SYNC_TEST", "uploadResourceRequest: $modelId")
    try {
      val zResourceRepo = userRepo.getZResourceRepo()
      val resource = zResourceRepo.getById(modelId)
      var sourceType = ""

      // Checks run in order and the first match wins, so an image or GIF mime type gives "image"
      // even when the note is a file or video note.
      if(ZResourceExtension.isImage(resource?.mimeType) || ZResourceExtension.isGif(resource?.mimeType)) {
        sourceType = "image"
      }
      else if(ZResourceExtension.isAudio(resource?.mimeType)) {
        sourceType = "audio"
      }
      else if (ZResourceExtension.isHeicOrHeif(resource?.mimeType)){
        sourceType = "file"
      }
      else if(zNoteUseCase.isNoteIsSameNoteTypeByResourceId(resource?.id, "note/file")
        || zNoteUseCase.isNoteIsSameNoteTypeByResourceId(resource?.id, "note/video")) {
        sourceType = "file"
      }

      // Resources of mixed notes without a usable source type or mime type fall back to image, or file for HEIC/HEIF
      val mimeType: String? = resource?.mimeType
      if (sourceType.isEmpty() || mimeType.isNullOrEmpty()){
        // Runs only when the earlier checks left sourceType empty or the mime type is missing, and
        // only for resources whose note template is "note/mixed"; any other note type keeps the
        // value chosen above.
        if (resource?.zNote?.zNoteTypeTemplate?.type == "note/mixed"){
          if(ZResourceExtension.isHeicOrHeif(resource?.mimeType)){
            sourceType = "file"
          }else{
            sourceType = "image"
          }
        }
      }
      val currentUser = IAMOAuth2SDK.getInstance(context).currentUser
      // Any of the !! assertions (mime type, note remote id, user zuid) throws when null; the
      // catch below logs it and the method returns null instead of a request.
      return UploadResourceRequest(
        resource?.mimeType!!,
        resource.path,
        "1",
        "notebook",
        CommonUtils.getValidFileName(resource.fileName) ?: "temp",
        resource.zNote?.remoteId!!,
        "Keep-Alive",
        "UTF-8",
        currentUser?.zuid!!,
        userPreferences.getSyncRegistrationId(),
        sourceType,
        forceEditorsPatch = true
      )
    }catch (ex: Exception){
      Log.logException(ex)
    }
    Log.e("SYNC_TEST", "uploadResourceRequest: ${Unit}")
    return null
  }

  override suspend fun setResourceStatus(remoteId: String, status: Int) {
    // Looks up the resource by remote id; when none is found the status change is skipped without
    // error.
    val zResourceUseCase = zEntityUCHelper.zResourceUseCase
    zResourceUseCase.getResourceByRemoteId(remoteId)?.let {
      zResourceUseCase.setStatus(status, it.id)
    }
  }

  override suspend fun isResourceAvailable(remoteId: String) = zEntityUCHelper.zResourceUseCase.getResourceByRemoteId(remoteId)!=null

}
