package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.ResponseType
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.toSuccessTextResponse
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.statement.HttpResponse

// Suspending download operations for note cards.
// Each one builds a request path, fetches the response as text and passes it to the success
// callback, or hands any exception to the shared network error handler.
class NoteCardNetworkImpl : NoteCardNetworkRepository, BaseApiHelper() {

    override suspend fun downloadNote(
        notebookId: String,
        noteCardId: String,
        password: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Any exception, including a failed cast of the getMethod result to HttpResponse, goes to
        // the error callback instead of propagating, so callers get exactly one of the success or
        // error callbacks.
        try {
            (getMethod(
                "notebooks/$notebookId/notecards/$noteCardId", responseType = ResponseType.STRING
            ) lambda@{ b ->
                password?.let{
                    // The password parameter is non-null, so this header is always sent, even when
                    // the password is empty.
                    b.headers.append("X-Zoho-Secondary-Password", it)
                }
            } as HttpResponse).toSuccessTextResponse(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Uses the same path as downloadNote with a version segment appended. For example, notebook
     * "n1", card "c2" and version "3" give "notebooks/n1/notecards/c2/versions/3". No secondary
     * password header is sent.
     */
    override suspend fun downloadNoteFromVersion(notebookId: String, noteCardId: String, version: String, success: suspend (SuccessResponse<String>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        val s = "notebooks/$notebookId/notecards/$noteCardId" + "/versions/$version"
        try {
            (getMethod(s, responseType = ResponseType.STRING) {} as HttpResponse).toSuccessTextResponse(success)

        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Shared cards are addressed by card id alone under "share/". For example, card "c2" and
     * version "3" give "share/notecards/c2/versions/3".
     */
    override suspend fun downloadNoteFromVersionSharedToMe(noteCardId: String, version: String, success: suspend (SuccessResponse<String>) -> Unit, error: suspend (ErrorResponse) -> Unit) {

        val s = "share/notecards/$noteCardId" + "/versions/$version"
        try {
            (getMethod(s, responseType = ResponseType.STRING) {} as HttpResponse).toSuccessTextResponse(success)

        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }

    }

    override suspend fun downloadNoteSharedToMe(noteCardId: String, success: suspend (SuccessResponse<String>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        val s="share/notecards/$noteCardId"
        try {
            (getMethod(s, responseType = ResponseType.STRING) {} as HttpResponse).toSuccessTextResponse(success)

        }catch (e:Exception){
            NetworkUtil.handleException(e, error)
        }

    }

}
