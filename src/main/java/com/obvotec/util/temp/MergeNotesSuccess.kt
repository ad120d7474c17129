/*
 * Builds the success handler for a note merge, which runs on the main thread. It converts the
 * returned note card and copies it onto the local target note through a cloud broker helper, and
 * only then reports success to the callback.
 */
package com.obvotec.util.temp

import com.obvotec.extension.ConversionExtension.toApiNoteCard
import com.obvotec.util.temp.APIUtil.APIUtilAdapter
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper
import com.zoho.notebook.nb_sync.sync.helper.CloudBrokerHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun mergeNotesSuccess(
    apiUtil: APIUtil,
    targetNote: ZNote,
    callback: APIUtilAdapter
): suspend (SuccessResponse<ZNNoteCard>) -> Unit {
    return {
        // Local copy and callback run on the main thread
        CoroutineScope(Dispatchers.Main).launch {
            Log.d("Notes", "Merge Successful")
            // The context and data helper must be non-null, or this throws before the copy and the
            // callback never fires.
            val brokerCopy = CloudBrokerHelper(apiUtil.c!!, apiUtil.noteDataHelper!!, ZSyncCapsuleHelper(apiUtil.c, apiUtil.noteDataHelper))
            brokerCopy.copy(targetNote, it.response.toApiNoteCard(), null)
            callback.onSuccess()
        }
    }
}
