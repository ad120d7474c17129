package com.obvotec.usecase

import com.obvotec.extension.ConversionExtension
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBase
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.utils.URLUtil
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZTagLookUpUseCase
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.SmartContent
import com.zoho.notebook_api_kit.response.SmartContentListResponse
import com.zoho.notebook_api_kit.response.TagIdsResponse
import com.zoho.notebook_api_kit.response.ZNTag
import com.zoho.syncmanager.NoteCardSyncAdapter
import com.zoho.syncmanager.data.TableColumnValues
import java.util.Locale
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

// Sync adapter for note, tag and smart content responses.
class ZNoteCardSyncUseCase(
    private val zEntityUCHelper: ZEntityUCHelper,
    private val zNoteUseCase: ZNoteUseCase,
    private val zTagLookUpUseCase: ZTagLookUpUseCase
): NoteCardSyncAdapter() {

    override suspend fun onSharedNoteSmartContentFetchedSuccess(
        modelId: Long,
        response: SuccessResponse
    ) {

        val note: ZNote? = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)

        when ((response.response as SmartContentListResponse).code){

            200 -> {
                //If Smart content sync state is pending, no need to handle the downloaded data.
                note?.let {
                    // A status of 20 marks locally pending smart content; applying the download
                    // here would overwrite those unsent edits, so the whole response is dropped.
                    if(it.constructiveSyncStatus != null
                        && it.constructiveSyncStatus == 20){
                        Log.i("SyncManager", "Smart content data sync pending, hence ignore this downloaded content.")
                        return
                    }
                }

                val smartContentList = (response.response as SmartContentListResponse).smartContents ?: return
                for (smartContentData in smartContentList){

                    val sca: ZSmartContentBase? = smartContentData.smartContent?.let {

                        val json = Json

                        val serializer = json.serializersModule.serializer<SmartContent>()

                        // The fetched object is re-encoded to a JSON string because the bookmark
                        // parser takes text, not the response model.
                        val smartContent = json.encodeToString(serializer,it)

                        SmartCardUtils().getBookmarkSmartContent(smartContent)
                    }

                    sca?.resources?.forEach {
                        when {
                            URLUtil.isNativeURLValidCheck(it.src) -> handleNativeResource(it, note)
                            it.src.startsWith("zn://") -> handleRemoteResource(it)
                        }
                    }

                    sca?.let {

                        // Types are matched case-insensitively; any other type adds no
                        // type-specific data but still updates the note below.
                        when(it.type.lowercase(Locale.getDefault())){

                            "bookmark" -> {
                                handleBookmarkSmartContent(smartContentData,note,it)
                            }
                            "recipe" -> {
                                handleRecipeSmartContent(smartContentData,note,it)
                            }
                            "flightreservation" -> {
                                handleFlightSmartContent(smartContentData,note,it)
                            }
                        }

                    }

                    // An existing title is kept; the smart content name fills it only when the
                    // title is null.
                    note?.title = note?.title?:sca?.name

                    // The note is marked dirty and saved once per smart content entry, so a
                    // response with several entries saves it repeatedly.
                    note?.let {
                        it.dirty = true
                        it.smartContentAvailable = true
                        it.status = 8002
                        zNoteUseCase.saveNote(it)
                    }
                }
            }
        }
    }

    override suspend fun onSharedNoteTagDeAssociatedSuccess(modelId: Long, response: SuccessResponse) {
    }

    override suspend fun onSharedNoteTagsAssociatedSuccess(modelId: Long, response: SuccessResponse) {
        // If 200/201, mark the note's tags listed in the response as associated

        val notebookTagList = zEntityUCHelper.zTagsUseCase.getTagsListForModelTypeAndId(1, modelId)

        when ((response.response as TagIdsResponse).code){

            // Both 200 and 201 count as success for association; other codes leave the tags as
            // they are.
            200, 201 -> {

                val tagList = (response.response as TagIdsResponse).tagIdsList ?: return

                // Only tags whose remote id is in the response get status 19; the inner loop stops
                // at the first match, so each tag is saved at most once.
                notebookTagList.forEach { notebookTag ->
                    for (remoteTagId in tagList) {
                        when (remoteTagId) {
                            notebookTag.remoteId -> {
                                notebookTag.constructiveSyncStatus = 19
                                zEntityUCHelper.zTagsUseCase.saveTag(notebookTag)
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    override suspend fun onSharedNoteTagsFetchedSuccess(modelId: Long, response: SuccessResponse) {

        when ((response.response as TagIdsResponse).code){

            200 -> {

                // Synced associations are cleared before the fetched list is applied, so tags
                // missing from the response end up unlinked from the note, even when the list is
                // empty.
                zTagLookUpUseCase.dissociateAllSyncedAssociations(modelId)

                (response.response as TagIdsResponse).tagIdsList?.let {
                    when {
                        it.isEmpty() -> return
                        else -> {
                            it.forEach { remoteTagId ->

                                val remoteTag = ZNTag().apply {
                                    tagId = remoteTagId
                                }

                                // Unknown remote ids get a new local tag from the id alone; its
                                // details come from the download queued below.
                                val fetchedTag = zEntityUCHelper.zTagsUseCase.getTagForRemoteId(remoteTagId) ?: ConversionExtension.createTag(remoteTag)

                                // A tag created from only a remote id may have no local id yet;
                                // such a tag is neither associated nor queued for a detail
                                // download.
                                fetchedTag.id?.let { localTagId ->
                                    zEntityUCHelper.zTagsUseCase.associateTagWithNote(localTagId,modelId, true)
                                    syncManager.getTagDetail(localTagId,null, TableColumnValues.UDStatus.DOWNLOAD)
                                }

                            }
                        }
                    }

                }
            }
        }
    }
}
