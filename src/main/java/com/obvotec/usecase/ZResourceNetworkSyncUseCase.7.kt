package com.obvotec.usecase

import com.obvotec.extension.ConversionExtension
import com.obvotec.util.DateUtils
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook.usecase.ZStructuredContentUseCase
import com.zoho.notebook.usecase.ZUserPreferencesUseCase
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.EmbeddedResourceList
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.UDSResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ResourceNetworkSyncAdapter
import com.zoho.syncmanager.data.TableColumnValues
import java.io.File

class ZResourceNetworkSyncUseCase(): ResourceNetworkSyncAdapter() {

    val zNoteUseCase = ZNoteUseCase(InjectUtils.getNoteRepo())
    val zStructuredContentUseCase = ZStructuredContentUseCase(InjectUtils.getStructuredRepo())
    val userPreferences = ZUserPreferencesUseCase(InjectUtils.getUserPreferenceRepo())
    val zResourceUseCase = ZResourceUseCase(InjectUtils.getResourceRepo())

    override suspend fun downloadServerDomainFetchSuccess(udsResponse: UDSResponse) {
        Log.d("SYNC_TEST","downloadServerDomainFetchSuccess: $udsResponse")
        // The domain is stored as given, with no check of its value.
        userPreferences.setDownloadDomainServer(udsResponse.downloadServerDomain)
    }

    override suspend fun embeddedResourceDetailFetchedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    ) {
        Log.d("SYNC_TEST","embeddedResourceDetailFetchedFailure: $errorResponse")
    }

    override suspend fun embeddedResourceDetailFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        successResponse: SuccessResponse
    ) {
        // Results for a note that no longer exists locally are dropped without touching any
        // content.
        val note = zNoteUseCase.getNoteForId(syncItem.model_id)?:return
        // The cast throws if the response holds anything other than an embedded resource list.
        val embeddedResourceList = successResponse.response as EmbeddedResourceList
        for(resource in embeddedResourceList.resources){
            when {
                // A resource with a non-empty OCR id takes the OCR branch only; a transcript flag
                // on the same resource is then ignored, because the first matching case wins.
                !resource.ocrResourceDetails?.ocrResourceId.isNullOrEmpty() -> {
                    val rocContent = resource.ocrResourceDetails?.ocrResourceId?.let {
                        zStructuredContentUseCase.
                        getStructureContentForRemoteId(it)
                    }
                    if(rocContent == null) {
                        // No local OCR content yet: create one bound to the local resource and queue its download
                        val localResource = resource.resourceId?.let {
                            zResourceUseCase.getResourceByRemoteId(
                                it
                            )
                        }
                        if(localResource != null){
                            val ocrContent = ZStructuredContent()
                            // The HTML file name is generated fresh for each new OCR record, so
                            // each record gets its own path under the note and resource.
                            val htmlFileName = StorageUtils.getFileName()
                            val ocrPath = storageUtils.getOcrHtmlFile(note.name,localResource.name,htmlFileName)
                            ocrContent.path = ocrPath?.absolutePath
                            ocrContent.structureType = "OCR_HTML"
                            ocrContent.modelId = localResource.id
                            ocrContent.noteId = note.id
                            ocrContent.status = 8004
                            ocrContent.remoteId = resource.ocrResourceDetails?.ocrResourceId
                            ocrContent.createdDate = DateUtils.convertRemoteDateStringToDate(resource.ocrResourceDetails?.createdTime)
                            ocrContent.modifiedDate = DateUtils.convertRemoteDateStringToDate(resource.ocrResourceDetails?.modifiedTime)
                            // Model type 2 marks the owner as a resource, matching the local
                            // resource id stored in the model id.
                            ocrContent.modelType = 2L
                            // A missing edited flag from the server is stored as false.
                            ocrContent.isOcrEdited = resource.ocrResourceDetails?.isOcrEdited?:false
                            zStructuredContentUseCase.saveZStructureContent(ocrContent)
                            // The id is read after saving, so no download is queued when the save
                            // leaves it null.
                            ocrContent.id?.let { syncManager.downloadOcr(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD) }
                        } else
                            Log.e("SyncManager","Resource not found for OCR")
                    }else {
                        val imageFile = rocContent.path
                        val isExists = imageFile?.let { File(it).exists() } ?: false
                        // Existing OCR content with missing remote id or file is reset and downloaded again
                        if(rocContent.remoteId.isNullOrEmpty() || imageFile.isNullOrEmpty() ||
                            !isExists) {
                            // The local resource is looked up by the OCR content's own remote id,
                            // not by the server resource id; if nothing matches, the existing
                            // model binding is kept and only the status and note are reset.
                            val localResource = rocContent.remoteId?.let {
                                zResourceUseCase.getResourceByRemoteId(
                                    it
                                )
                            }
                            rocContent.status = 8004
                            rocContent.noteId = note.id
                            localResource?.let {
                                rocContent.modelId = it.id
                                rocContent.modelType = 2L
                            }
                            zStructuredContentUseCase.saveZStructureContent(rocContent)
                            rocContent.id?.let { syncManager.downloadOcr(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD) }
                        }
                        // The edited flag is refreshed from the server on every pass, including
                        // right after a reset, so the record is saved a second time even when
                        // nothing else changed.
                        rocContent.isOcrEdited = resource.ocrResourceDetails?.isOcrEdited?:false
                        zStructuredContentUseCase.saveZStructureContent(rocContent)
                    }
                }
                resource.isTranscriptAvailable -> {
                    // Transcripts are created only when the server resource id maps to a local
                    // resource; otherwise the entry is skipped without logging.
                    resource.resourceId?.let {
                        val zResource = zResourceUseCase.getResourceByRemoteId(it)
                        zResource?.let {
                            ConversionExtension.createStructureContentForTranscript(zResource,note,zStructuredContentUseCase,storageUtils){
                                syncManager.downloadTranscript(it.id,null, TableColumnValues.UDStatus.DOWNLOAD)
                            }
                        }
                    }
                }
            }
        }

    }

    override suspend fun fileResourceDetailFetchedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    ) {
        Log.d("SYNC_TEST","fileResourceDetailFetchedFailure: $errorResponse")
    }

}
