/*
 * Renames a tag on the server by sending a ZNTag that holds only the new name, addressed by the
 * tag's remote ID. Success and failure reach the optional callback on the main thread, and a
 * missing error code is passed as -1.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZTag
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook_api_kit.response.ZNTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun editTag(newTag: String, util: APIUtil, tag: ZTag, callback: APIUtilCallbackImpl?) {
    try {
        util.zUiSyncUseCase.syncManager.editTagsDeferred(tag.remoteId, ZNTag(name = newTag),
            {
                CoroutineScope(Dispatchers.Main).launch { callback?.onSuccess() }
            },
            { errorResponse ->
                CoroutineScope(Dispatchers.Main).launch { callback?.onFailure(errorResponse .code ?: -1) }
            })
    } catch (e: java.lang.Exception) {
        // An exception thrown while making the request is only logged, and the callback is not
        // called.
        Log.logException(e)
    }
}
