/*
 * Handles a successful note download by starting DownloadNoteLaunchAction on the main dispatcher
 * with the adapter, util, note and raw response.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DownloadNoteSuccessCallback(
    private val util: APIUtil,
    private val adapter: APIUtil.APIUtilAdapter,
    private val note: ZNote
) {

    operator fun invoke(response: SuccessResponse<*>) {
        // invoke is not suspending, so it opens its own scope and returns before the action runs.
        CoroutineScope(Dispatchers.Main).launch {
            DownloadNoteLaunchAction(adapter, util, note, response).invoke()
        }
    }
}
