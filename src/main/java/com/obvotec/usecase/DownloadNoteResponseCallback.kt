/*
 * Hands a note-download success result to a coroutine: the result is cast to a string success
 * response, then ZSyncUseCaseDownloadNoteDeferredLambda runs on a fresh IO scope with the note,
 * use case, id and callback.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadNoteResponseCallback(private val note:ZNote,private val zsuc:ZSyncUseCase, private val noteId: Long, private val callback: (Any?) -> Unit) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The String type argument is erased at runtime, so only the SuccessResponse class is
        // checked; any other result type throws here.
        val response = p1 as SuccessResponse<String>
        val dispatcher = Dispatchers.IO
        // A new scope is made on every call, so invoke returns without waiting for the lambda to
        // finish.
        val scope = CoroutineScope(dispatcher)
        scope.launch {
            ZSyncUseCaseDownloadNoteDeferredLambda(note, zsuc, noteId, response, callback).invoke(this)
        }
    }
}
