/*
 * Adapts a one-argument callback to the callback implementation, with the constructor's classId
 * choosing how the argument is cast and which handler gets it. Ids 1 to 4 hand app-version and
 * export results to coroutine helpers, ids 5 to 10 alternate between migration status success and
 * error, and any other id treats the argument as an error message string.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook_api_kit.response.AppVersionResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ExportResponse
import com.zoho.notebook_api_kit.response.MigrationStatusResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each cast below throws ClassCastException if p1 is not the type its classId expects.
 */
class APIUtilSendFeedbackLambda(private val impl: com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl, classId: Int): (Any?) -> Unit {
    private val classId = classId
    override fun invoke(p1: Any?) {
        when (classId) {
            0 -> {
                impl.onSuccess()
            }
            1 -> {
                val response = p1 as AppVersionResponse
                // launch returns at once, so invoke finishes before sendAppVersion runs on the
                // main dispatcher.
                CoroutineScope(Dispatchers.Main).launch { sendAppVersion(impl, response) }
            }
            2 -> {
                CoroutineScope(Dispatchers.Main).launch { notifyAppVersionFailure(impl) }
            }
            3 -> {
                val response = p1 as ExportResponse
                CoroutineScope(Dispatchers.Main).launch { exportStatusSuccessCoroutine(impl, response) }
            }
            4 -> {
                // Unlike the other helpers, export failure is launched on the IO dispatcher.
                CoroutineScope(Dispatchers.IO).launch { exportStatusFailureCoroutine(impl) }
            }
            5 -> {
                (impl.onSuccess(p1 as MigrationStatusResponse))
            }
            6 -> {
                p1 as ErrorResponse
                // A null error code calls neither onFailure nor onSuccess, so the callback gets no
                // result.
                p1.code?.let { impl.onFailure(it) }
            }
            7 -> {
                (impl.onSuccess(p1 as MigrationStatusResponse))
            }
            8 -> {
                p1 as ErrorResponse
                p1.code?.let { impl.onFailure(it) }
            }
            9 -> {
                (impl.onSuccess(p1 as MigrationStatusResponse))
            }
            10 -> {
                p1 as ErrorResponse
                p1.code?.let { impl.onFailure(it) }
            }
            else -> {
                Log.d("APIUtil", p1 as String)
                impl.onFailure(-1)
            }
        }
    }
}
