/*
 * Handles the server reply to trashing shared models on the receiving side. On code 200 or 201, it
 * deletes each local note group that matches one of the given remote ids and then reports success;
 * any other code reports failure.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NetworkResponse

class TrashSharedModelOnReceiverEndHandler(
    private val broker: PrivateSharingCloudBroker,
    private val modelIds: ArrayList<String>
) {

    operator fun invoke(it: SuccessResponse<NetworkResponse>) {
        val res = it.response
        val codeNum = res.code
        val noteDataHelper = broker.noteDataHelper

            if (codeNum != null && codeNum == 200 || codeNum == 201) {
                // Remote ids with no local note group are skipped.
                modelIds.forEach { id ->
                    val noteGroup = noteDataHelper?.getNoteGroupForRemoteId(id)
                    if (noteGroup != null) {
                        noteDataHelper?.removeNoteGroup(noteGroup)
                    }
                }
                broker.adapter?.onSuccess()
            } else {
                broker.adapter?.onFailure(null)
            }
    }
}
