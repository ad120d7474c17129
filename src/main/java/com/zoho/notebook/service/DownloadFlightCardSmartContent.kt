/*
 * Looks up the flight-card notes that lack smart content and asks the sync manager to download it
 * for each, at normal priority.
 */
package com.zoho.notebook.service

import android.content.Intent

import com.obvotec.usecase.ZSyncUseCase
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.data.TableColumnValues

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * Hilt injects zSyncUseCase when the service is created, before any intent is handled.
 */
@AndroidEntryPoint
class DownloadFlightCardSmartContent : Hilt_DownloadFlightCardSmartContent("DownloadFlightCardSmartContent") {

    private val mZNoteDataHelper: ZNoteDataHelper by lazy { NoteBookApplication.getInstance().getzNoteDataHelper() }

    @Inject
    lateinit var zSyncUseCase: ZSyncUseCase

    /**
     * Queues a smart content download for every flight card that has none yet.
     */
    override fun onHandleIntent(intent: Intent?) {
        // Notes with a null id are skipped.
        mZNoteDataHelper.flightCardWithoutSmartContent.forEach { zNote ->
            zNote.id?.let { zSyncUseCase.syncManager.downloadSmartContentContent(it, DbUtil.Priority.NORMAL, TableColumnValues.UDStatus.DOWNLOAD) }
        }
    }
}
