package com.obvotec.usecase

import android.content.Context
import com.obvotec.extension.ConversionExtension
import com.zoho.notebook.db.app.helper.AppPreferences
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartType
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.usecase.ZCoverUseCase
import com.zoho.notebook.usecase.ZNoteBookUseCase
import com.zoho.notebook.usecase.ZNoteGroupUseCase
import com.zoho.notebook.usecase.ZNoteTypeTemplateUseCase
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook.usecase.ZSharedUseCase
import com.zoho.notebook.usecase.ZSmartTypeTemplateUseCase
import com.zoho.notebook.usecase.ZStructuredContentUseCase
import com.zoho.notebook.usecase.ZTagLookUpUseCase
import com.zoho.notebook.usecase.ZUserPreferencesUseCase
import com.zoho.notebook.usecase.ZViewPojoUseCase
import com.zoho.notebook.usecase.helper.ZUseCaseDataHelper
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.SmartType
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.NoteCardSyncAdapter
import com.zoho.syncmanager.SyncManager
import java.util.Locale
import kotlinx.coroutines.delay

class ZNoteCardSyncUseCase(
    private val context: Context,
    private val userRepo: UserDBRepoHelper,
    private val zEntityUCHelper: ZEntityUCHelper,
    appRepo: RepoAppDataHelper,
    private val zUserPreferencesUseCase: ZUserPreferencesUseCase,
    private val loginPreferences: LoginPreferences,
    private val zSharedUseCase: ZSharedUseCase,
    appPreferences: AppPreferences,
    private val zNoteUseCase: ZNoteUseCase,
    private val zCoverUseCase: ZCoverUseCase,
    private val zNoteBookUseCase: ZNoteBookUseCase,
    private val zNoteGroupUseCase: ZNoteGroupUseCase,
    private val zResourceUseCase: ZResourceUseCase,
    private val zTagLookUpUseCase: ZTagLookUpUseCase,
    zNoteTypeTemplateUseCase: ZNoteTypeTemplateUseCase,
    private val zStructuredContentUseCase: ZStructuredContentUseCase,
    zViewPojoUseCase: ZViewPojoUseCase,
    private val zUseCaseDataHelper: ZUseCaseDataHelper,
    private val zSmartTypeTemplateUseCase: ZSmartTypeTemplateUseCase
) : NoteCardSyncAdapter() {

    /**
     * Returns true only for an active note that still needs downloading. A missing note returns
     * false without calling success or error, so the item is left unreported.
     */
    override suspend fun checkForDownloadNotePreConditions(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ): Boolean {
        val note = userRepo.zNoteRepo.getNoteForId(syncItem.model_id)
        if (note == null) return false
        if (!note.trashed && !note.removed) {
            if (note.status == null) return true
            // Status 8002 means the note is already downloaded, so the item is reported as success
            // and the download is skipped by returning false.
            if (note.status == 8002) {
                Log.d("SyncManager", "Note already downloaded")
                success(syncItem)
                return false
            }
            return true
        } else {
            // A trashed or removed note is still reported as success, so the sync item is cleared
            // instead of being retried.
            Log.e("SyncManager", "Note not active. trashed or removed")
            success(syncItem)
            return false
        }
    }

    /**
     * Returns null when no note exists for the id, so callers can tell "no note" apart from "not a
     * file card". File and video templates count as file cards.
     */
    override suspend fun checkIfNoteIsFileCard(modelId: Long): Boolean? {
        val note = userRepo.zNoteRepo.getNoteForId(modelId) ?: return null
        note.let {
            when (it.zNoteTypeTemplate?.type) {
                "note/file" -> return true
                "note/video" -> return true
                else -> return false
            }
        }
    }

    /**
     * Only document notes are checked. Each resource's OCR_HTML structured content without a
     * remote id gets an immediate OCR creation request.
     */
    override suspend fun checkOcrCreationCompletedForDocument(modelId: Long) {
        val note = zNoteUseCase.getNoteForId(modelId) ?: return
        if (note.zNoteTypeTemplate?.type == "note/document") {
            for (resource in note.currentResources) {
                zStructuredContentUseCase.getStructuredContentForResource(
                    2L,
                    resource.id,
                    "OCR_HTML"
                )?.let { it ->
                    if (it.remoteId.isNullOrBlank()) {
                        getSyncManager().createOcr(it.id.toLong(), DbUtil.Priority.IMMEDIATE)
                    }
                }
            }
        }
    }

    override suspend fun copyNoteCardToDefaultNoteBook(modelId: Long) {
        // forces the lazy storage helper to be created before copying
        getStorageUtils()
        ConversionExtension.copyNoteCard(modelId, zEntityUCHelper)
        // Waits one second after the copy before deleting the source card, so the delete always
        // runs after the copy call has returned.
        delay(1000)
        deleteNoteCard(modelId)
    }

    override suspend fun createNoteFailure(errorResponse: ErrorResponse) {
        Log.e("SYNC_TEST", "Error in createOrUpdateNote $errorResponse")
    }


    /**
     * These helpers are built lazily on first use. Both this helper and the storage helper pull in
     * the shared paid-framework instance.
     */
    private val zStructureContentHelperLazy = lazy {
        ZStructuredContentHelper(getPaidFrameworkUtils())
    }

    private val storageUtilsLazy = lazy {
        StorageUtils(
            getPaidFrameworkUtils(),
            zCoverUseCase,
            zEntityUCHelper,
            zNoteBookUseCase,
            zNoteGroupUseCase,
            zNoteUseCase,
            userRepo
        )
    }

    private val paidFrameworkUtilsLazy = lazy {
        PaidFrameworkUtils()
    }

    /**
     * The sync manager is bound to the application instance rather than the passed context.
     */
    private val syncManagerLazy = lazy {
        SyncManager(NoteBookBaseApplication.getInstance())
    }

    private fun getCurrentScreenCA(): CloudAdapter? =
        NoteBookBaseApplication.getInstance().currentScreenCA as? CloudAdapter


    fun getStorageUtils() = storageUtilsLazy.value

    fun getPaidFrameworkUtils() = paidFrameworkUtilsLazy.value

    fun getSyncManager() = syncManagerLazy.value


    companion object {

        /**
         * A null or empty list counts as supported. Any single unsupported type makes the whole
         * list unsupported.
         */
        fun isSmartTypesSupported(apiSmartContents: List<SmartType>?): Boolean {
            if (apiSmartContents.isNullOrEmpty()) return true
            apiSmartContents.forEach { smartType ->
                if (!ZSmartType.isSmartTypeSupported(smartType.smartType.lowercase(Locale.getDefault()))) {
                    //if any unsupported type found return false
                    return false
                }
            }
            return true
        }
    }
}
