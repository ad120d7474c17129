/*
 * Wraps a resource download as a no-argument function: invoking it launches
 * downloadResourceDeferred in a new coroutine on the IO dispatcher and returns Unit at once,
 * without waiting for the download.
 */
package com.obvotec.util.temp

import android.content.Context

import com.obvotec.usecase.ZEntityUCHelper
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZResource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class APIUtilDownloadResourceLambda(private val util: APIUtil, private val callerId: String, private val fork: String, private val resource: ZResource, private val context: Context, private val helper: ZEntityUCHelper, private val utils: StorageUtils, private val adapter: APIUtil.APIUtilAdapter): Function0<Any> {

    override fun invoke(): Any {
        // Each call creates its own scope, so the launched job is bound to no caller's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            util.downloadResourceDeferred(callerId, fork, resource, context, helper, utils, adapter)
        }
        return Unit
    }
}
