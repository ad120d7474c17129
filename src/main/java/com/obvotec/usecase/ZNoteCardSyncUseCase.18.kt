package com.obvotec.usecase

import android.text.TextUtils
import com.obvotec.extension.ConversionExtension.createCover
import com.obvotec.extension.ConversionExtension.createNoteBook
import com.obvotec.extension.ConversionExtension.updateNoteBook
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.nb_data.helper.ZQueryHelper
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.usecase.ZCoverUseCase
import com.zoho.notebook.usecase.ZNoteBookUseCase
import com.zoho.notebook.usecase.helper.ZUseCaseDataHelper
import com.zoho.notebook_api_kit.response.CoverResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.notebook_api_kit.response.ZNNotebook
import com.zoho.syncmanager.NoteCardSyncAdapter
import com.zoho.syncmanager.data.TableColumnValues
import java.io.File

public class ZNoteCardSyncUseCase(private val userRepo: UserDBRepoHelper,
                                  private val zEntityUCHelper: ZEntityUCHelper,
                                  private val loginPreferences: LoginPreferences,
                                  private val zCoverUseCase: ZCoverUseCase,
                                  private val zNoteBookUseCase: ZNoteBookUseCase,
                                  private val zUseCaseDataHelper: ZUseCaseDataHelper): NoteCardSyncAdapter() {

    // Turns a synced note card into a local notebook, creating or updating it along with its cover,
    // and queues the cover download when needed. Returns the local notebook id.
    override suspend fun processNoteBook(noteCard: ZNNoteCard, sharedWithMe: Boolean): Long? {
        val sNotebook = ZNNotebook().apply {
            name = noteCard.name
            notebookId = noteCard.notebookId
            description = noteCard.description
            coverImageId = noteCard.coverImageId
            createdTime = noteCard.createdTime
            modifiedTime = noteCard.modifiedTime
            lastAccessedTime = noteCard.lastAccessedTime
            resourceType = noteCard.resourceType
            coverImageId = noteCard.coverImageId
        }

        // Make sure a local cover entry exists for the notebook's remote cover
        val notebookCover = sNotebook.coverImageId?.let { zCoverUseCase.getNoteBookCoverForRemoteId(it) }
        // When the card has no cover id, or no local cover matches it, a placeholder cover is
        // saved and queued for download before the notebook is touched.
        if (notebookCover == null) {
            val placeholderCover = CoverResponse().apply { coverId = sNotebook.coverImageId }.createCover()
            val savedCoverId = zCoverUseCase.saveCover(placeholderCover)
            syncManager.downloadCover(savedCoverId, status = TableColumnValues.UDStatus.DOWNLOAD)
        }

        val zNoteBook = sNotebook.notebookId?.let { zNoteBookUseCase.getNoteBookForRemoteId(it) }
        val notebook = if (zNoteBook == null) {
            sNotebook.createNoteBook(loginPreferences.zuid, zEntityUCHelper, zUseCaseDataHelper)
        } else {
            sNotebook.updateNoteBook(zNoteBook, zEntityUCHelper)
        }

        // A missing local cover, or a card with an empty cover id, gets a fresh cover tagged with
        // sharedWithMe and linked to the notebook, which is saved again so coverId points at it.
        val cover = notebook.coverId?.let { zCoverUseCase.getCoverById(it) }
        if (cover == null || TextUtils.isEmpty(sNotebook.coverImageId)) {
            val newCover = CoverResponse(sharedWithMe = sharedWithMe).apply { coverId = sNotebook.coverImageId }.createCover()
            zCoverUseCase.saveCover(newCover)
            notebook.zCover = newCover
            notebook.coverId = newCover.id
            zNoteBookUseCase.saveNoteBook(notebook)
            if (newCover.id != null) syncManager.downloadCover(newCover.id!!, status = TableColumnValues.UDStatus.DOWNLOAD)
        } else {
            // Otherwise the existing cover is looked up by the card's remote cover id to decide
            // whether its image must be fetched again.
            val localCover = sNotebook.coverImageId?.let { zCoverUseCase.getCoverByRemoteId(it) }
            if(localCover != null && sharedWithMe) userRepo.getUserDbHelper().zNoteDataHelper.executeRawSQL(ZQueryHelper.markSharedWithMe(localCover.id ?: 0L))
            // A re-download is queued when the cover was never downloaded, or when its recorded
            // preview file no longer exists on disk.
            if(localCover != null && (!localCover.isDownloaded || (!TextUtils.isEmpty(localCover.previewPath) && !File(localCover.previewPath).exists()))) {
                // Stock covers go through the public download path and all others through the
                // regular one, both keyed by the notebook's cover id.
                if(cover.stock == true) {
                    if(cover.id != null) syncManager.downloadPublicCover(cover.id!!, status = TableColumnValues.UDStatus.DOWNLOAD)
                } else {
                    if(cover.id != null) syncManager.downloadCover(cover.id!!, status = TableColumnValues.UDStatus.DOWNLOAD)
                }
            } else if(TextUtils.isEmpty(localCover?.previewPath) && localCover != null){
                localCover.status = 8004
                zCoverUseCase.saveCover(localCover)
                if(localCover.id != null) syncManager.downloadCover(localCover.id!!, status = TableColumnValues.UDStatus.DOWNLOAD)
            }
        }
        // Null only if the created or updated notebook never received a local id.
        return notebook.id
    }
}
