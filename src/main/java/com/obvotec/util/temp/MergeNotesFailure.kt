package com.obvotec.util.temp

import com.obvotec.util.temp.APIUtil.APIUtilAdapter
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun mergeNotesFailure(
    callback: APIUtilAdapter
): suspend (ErrorResponse) -> Unit {
    return {
        CoroutineScope(Dispatchers.Main).launch {
            Log.d("Notes", "response ${it.code}")
            // A null error code is reported as -1, so the caller still hears of the failure.
            callback.onFailure(it.code ?: -1)
        }
    }
}
