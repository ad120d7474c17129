/*
 * Sends a note's text for translation and routes the outcome to a view callback. invoke builds the
 * request from the Translate model and then obtains the sync manager. Success results go to
 * TranslateResultHandler with the caller's scope, while errors go to TranslateErrorDispatch.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.models.Translate
import com.zoho.notebook.views.TranslationViewCallback
import com.zoho.notebook_api_kit.response.TranslateRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TranslateTextCoroutine(private val model: Translate,
                             private val util: IAApiUtil, private val apiCallBack: TranslationViewCallback) {
    suspend operator fun invoke(scope: CoroutineScope) {
        var translationRequest: TranslateRequest
        model.apply {
            // is_shared is set only when isShared is true. For false or null, the request keeps
            // its default.
            translationRequest = if(isShared == true)
                TranslateRequest(
                    content = sourceContent,
                    source_language = sourceLanguage,
                    target_language = translatedLanguage,
                    notecard_id = notecardId,
                    notebook_id = resourceId,
                    is_shared = isShared
                )
            else
                TranslateRequest(
                    content = sourceContent,
                    source_language = sourceLanguage,
                    target_language = translatedLanguage,
                    notecard_id = notecardId,
                    notebook_id = resourceId
                )
        }
        // With no sync manager the call returns without notifying the callback at all.
        val syncManager = util.getSyncManagerSafely()?: return

        syncManager.translateTextDeferred(translationRequest,{
            // A new handler is built for each result, sharing the caller's scope and callback.
            TranslateResultHandler(scope, util, apiCallBack).invoke(it)
        },{
            // Errors are reported to the view on the main thread
            scope.launch(Dispatchers.Main) {
                TranslateErrorDispatch(apiCallBack, it)
            }
        })
    }
}
