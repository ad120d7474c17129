package com.obvotec.usecase

import android.content.Context
import android.text.TextUtils
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBase
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartResource
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook.usecase.ZSmartTypeTemplateUseCase
import com.zoho.notebook.usecase.ZStructuredContentUseCase
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.SmartContentData
import com.zoho.syncmanager.NoteCardSyncAdapter
import com.zoho.syncmanager.data.TableColumnValues
import java.util.Locale
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

// This file holds one section of the ZNoteCardSyncUseCase class: the handlers that
// sync smart cards, native and remote resources, and HTML upload results for notes.
// Members used here, declared in other parts:
//   val syncManager: SyncManager
//   val zStructureContentHelper: ZStructureContentHelper
class ZNoteCardSyncUseCase(
    val context: Context,
    val zEntityUCHelper: ZEntityUCHelper,
    val zNoteUseCase: ZNoteUseCase,
    val zResourceUseCase: ZResourceUseCase,
    val zStructuredContentUseCase: ZStructuredContentUseCase,
    val zSmartTypeTemplateUseCase: ZSmartTypeTemplateUseCase
) : NoteCardSyncAdapter() {

    suspend fun handleFlightSmartContent(
        zSmartResponse: SmartContentData,
        note: ZNote?,
        smartContentBase: ZSmartContentBase
    ) {
        val smartCardUtils = SmartCardUtils()
        val json = Json.Default
        val smartContentString = json.encodeToString(zSmartResponse.smartContent)
        val flightSmartContent = smartCardUtils.getFlightSmartContent(smartContentString)
        // Looking up by the server's smart id lets a resync update the existing flight record; a
        // new record gets a fresh file name only when none exists.
        val zStructuredContent = zStructureContentHelper.getStructureContentForRemoteId(zSmartResponse.smartId)
            ?: ZStructuredContent().apply { name = StorageUtils.getFileName() }
        zStructuredContent.noteId = note?.id
        zStructuredContent.parentName = note?.name
        zStructuredContent.remoteId = zSmartResponse.smartId
        zStructuredContent.structureType = "FLIGHT_JSON"
        zStructuredContent.setStructureObject(flightSmartContent, context)
        // The id returned by the save is written back, because the pivot steps below key on it; a
        // brand-new record has no usable id before this.
        zStructuredContent.id = zStructuredContentUseCase.saveZStructureContent(zStructuredContent)

        // Pivots for this structure id are cleared before being rebuilt, so a repeated sync of the
        // same smart card replaces its pivots instead of adding duplicates.
        zStructuredContentUseCase.deletePivotForStrutureId(zStructuredContent.id.toLong())
        zStructuredContentUseCase.createStructurePivotBySmartType(zStructuredContent, "FLIGHT_JSON")
        if (note != null) {
            val smartTypeTemplate = zSmartTypeTemplateUseCase.getSmartTypeTemplateByType(smartContentBase.type.lowercase(Locale.getDefault()))
            note.smartTemplateId = smartTypeTemplate?.id
        }
        // Reminders for the note are queued for download after the card is saved; a note without
        // an id is skipped.
        note?.id?.let {
            syncManager.getNoteReminders(it.toLong(), status = TableColumnValues.UDStatus.DOWNLOAD)
        }
    }

    suspend fun handleNativeResource(
        smartResource: ZSmartResource,
        note: ZNote?
    ) {
        // Without a note id, no lookup is made and a new resource is always created.
        var zResource = note?.id?.let {
            zResourceUseCase.getResourceByName(smartResource.src, it.toLong())
        }
        if (zResource == null) {
            zResource = zResourceUseCase.createResource(smartResource.src, note)
        }

        // A download is queued only for a resource that is not yet downloaded and has a url;
        // otherwise there is nothing to fetch.
        if (!zResource.isDownloaded && !TextUtils.isEmpty(zResource.url)) {
            zResource.id?.let {
                syncManager.downloadUrl(it.toLong(), status = TableColumnValues.UDStatus.DOWNLOAD)
            }
        }
    }

    suspend fun handleRecipeSmartContent(
        zSmartResponse: SmartContentData,
        note: ZNote?,
        smartContentBase: ZSmartContentBase
    ){
        val smartCardUtils = SmartCardUtils()
        val json = Json.Default
        val smartContentString = json.encodeToString(zSmartResponse.smartContent)
        val smartContentRecipe = smartCardUtils.getBookmarkRecipeSmartContent(smartContentString)
        // Resources come from the parsed base content, not from the serialized response, so they
        // are copied over after parsing.
        smartContentRecipe.resources = smartContentBase.resources
        smartContentRecipe.isActualData = true

        val bookMarkStructuredContent = note?.let {
            zStructureContentHelper.getStructuredContentByNoteIdAndType(
                it,
                "BOOKMARK_JSON"
            )
        }
        // A note holds either a bookmark card or a recipe card, so any bookmark structure for the
        // note is removed before the recipe one is written.
        if (bookMarkStructuredContent != null) {
            zStructuredContentUseCase.deleteStructureContent(bookMarkStructuredContent)
        }

        // With no note, no lookup is done and a new unattached recipe structure is always created.
        val recipeStructureContent = note?.let {
            zStructureContentHelper.getStructuredContentByNoteIdAndType(
                it,
                "RECIPE_JSON"
            )
        } ?: ZStructuredContent().apply { name = StorageUtils.getFileName() }
        recipeStructureContent.parentName = note?.name
        recipeStructureContent.noteId = note?.id
        recipeStructureContent.remoteId = zSmartResponse.smartId
        recipeStructureContent.structureType = "RECIPE_JSON"
        recipeStructureContent.setStructureObject(
            SmartCardUtils().getJsonFromRecipeSmartContent(smartContentRecipe),
            context
        )
        zStructuredContentUseCase.saveZStructureContent(recipeStructureContent)
    }

    suspend fun handleRemoteResource(smartResource: ZSmartResource) {
        // The remote id is the text after the first "//" in the source. A source without "//", or
        // with nothing after it, is ignored.
        val remoteId  = smartResource.src.split("//").getOrNull(1)
        if(remoteId.isNullOrEmpty()) return
        val zResource = zResourceUseCase.getResourceByRemoteId(remoteId)
        // A missing resource is created here, but the download and the id link below act only on a
        // resource that already existed, so a new one is not linked in this pass.
        if(zResource == null){
            zResourceUseCase.createResource(smartResource.src,null)
        }
        if(zResource != null){
            if(!zResource.isDownloaded && !TextUtils.isEmpty(zResource.remoteId)){
                zResource.id?.let {
                    syncManager.downloadSharedResource(it.toLong(), status = TableColumnValues.UDStatus.DOWNLOAD)
                }
            }
            zResource.id?.let {
                smartResource.zResourceId = it.toLong()
            }
        }
    }

    /**
     * The note counts as available whenever a local note with this id exists.
     */
    override suspend fun isNoteAvailable(modelId: Long): Boolean {
        return zEntityUCHelper.zNoteUseCase.getNoteForId(modelId) != null
    }

    /**
     * A failed HTML upload marks the note deleted, if the note still exists locally.
     */
    override suspend fun htmlUploadedFailure(modelId: Long, errorResponse: ErrorResponse) {
        zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)?.let {
            zEntityUCHelper.zNoteUseCase.markNoteDeleted(it)
        }
    }

    override suspend fun htmlUploadedSuccess(modelId: Long, response: SuccessResponse) {
        Log.d("SYNCKIT", "HTML uploaded successfully for note : $modelId")
    }
}
