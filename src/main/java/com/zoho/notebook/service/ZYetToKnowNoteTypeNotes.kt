package com.zoho.notebook.service

import android.content.Intent

import com.obvotec.usecase.ZSyncUseCase
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.data.TableColumnValues

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class ZYetToKnowNoteTypeNotes : Hilt_ZYetToKnowNoteTypeNotes("ZYetToKnowNoteTypeNotes") {

    private val mZNoteDataHelper: ZNoteDataHelper by lazy { NoteBookApplication.getInstance().getzNoteDataHelper() }

    @Inject
    lateinit var zSyncUseCase: ZSyncUseCase

    /**
     * Fetches the details of every synced note whose type this version did not know, so it is
     * stored again with its real type.
     */
    override fun onHandleIntent(intent: Intent?) {
        mZNoteDataHelper.yetToKnowNoteTypeNotes.forEach { zNote ->
            zNote.id?.let { zSyncUseCase.syncManager.getNoteDetail(it, DbUtil.Priority.NORMAL, TableColumnValues.UDStatus.DOWNLOAD) }
        }
    }
}
