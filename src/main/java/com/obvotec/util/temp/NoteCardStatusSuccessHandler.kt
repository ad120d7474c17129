/*
 * Turns a note-card status reply into a share-update outcome for the given model id, notifying the
 * broker's adapter if one is set.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteCardStatusResponse

internal class NoteCardStatusSuccessHandler(
    private val broker: PrivateSharingCloudBroker,
    private val modelId: Long
) : suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit {

    override suspend fun invoke(p1: SuccessResponse<NoteCardStatusResponse>) {
        val response = p1.response
        // Only 200 and 201 count as success; any other code is reported as a failure.
        if (response.code == 200 || response.code == 201) {
            broker.adapter?.onShareUpdateSuccess(modelId)
        } else {
            // Gets -1, not the received code, so the code itself is not reported.
            broker.adapter?.onFailure(-1)
        }
    }
}
