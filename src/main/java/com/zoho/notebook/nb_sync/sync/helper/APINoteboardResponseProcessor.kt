/*
 * Resolves a server noteboard to a local record: one found by remote id is updated through
 * CloudBrokerHelper.copy, otherwise a new one is created, and its local id is returned.
 */
package com.zoho.notebook.nb_sync.sync.helper

import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_sync.sync.models.APINoteboard

class APINoteboardResponseProcessor(private var noteDataHelper: ZNoteDataHelper,
                                    private var cloudBrokerHelper: CloudBrokerHelper) {

    fun process(apiNoteBoard: APINoteboard): Long? {
        val localNoteBoard = noteDataHelper.getNoteBoardForRemoteId(apiNoteBoard.noteboard_id)

        val noteBoard = if (localNoteBoard != null) cloudBrokerHelper.copy(localNoteBoard, apiNoteBoard) else cloudBrokerHelper.createNoteboard(apiNoteBoard)

        return noteBoard.id
    }
}
