/*
 * Sends a feedback request and a List copy of its attachments through the sync manager's deferred
 * call; success and failure go to the callback implementation, and exceptions from the call are
 * not caught here.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook_api_kit.data_classes.FeedbackRequest
import com.zoho.syncmanager.ApiFeedBackAttachments

internal suspend fun sendFeedbackCoroutine(util: APIUtil, request: FeedbackRequest, feedbackAttachmentList: java.util.ArrayList<ApiFeedBackAttachments>, impl: com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl) {


    util.zUiSyncUseCase.syncManager.sendFeedbackDeferred(
        request,
        feedbackAttachmentList.toList(),
        {
            impl.onSuccess()
        },
        {
            Log.d("APIUtil", it)
            impl.onFailure(-1)
        }
    )

}
