package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteBookNetworkRepository
import com.zoho.notebook_api_kit.response.DeleteNoteBookResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.http.contentType

/**
 * Notebook delete calls; each reports its result through exactly one of the success or error
 * callbacks.
 */
class NoteBookNetworkImpl : BaseApiHelper(), NoteBookNetworkRepository {

    //Single notebook delete using notebook id
    override suspend fun deleteNotebook(
        notebookId: String,
        statusChangedTime: Long,
        success: suspend (SuccessResponse<DeleteNoteBookResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response =
                deleteMethod(
                    "notebooks/$notebookId",
                    headerBuilder = { headers ->
                        headers.append("Effective-From", statusChangedTime.toString())
                    }
                )
            // Elapsed time in milliseconds between request send and response receipt, from Ktor's
            // client timestamps; e.g. sent at 1000 and answered at 1250 gives 250.
            val time = (response.responseTime.timestamp - response.requestTime.timestamp)
            success.invoke(SuccessResponse(response.getBodyDecrypted<DeleteNoteBookResponse>(),
                response.status.value, response.headers, response.contentType(), timeTaken = time, true, 100))

        } catch (e: Exception) {
            // Any exception, including decryption or parsing failure after the call, goes to the
            // error callback instead of success.
            NetworkUtil.handleException(e, error = error)
        }
    }

    //Deleting multiple notebooks at a time using list of notebookId's
    override suspend fun deleteNotebooks(
        notebookIdList: List<String>,
        success: suspend (SuccessResponse<DeleteNoteBookResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response =
                deleteMethod(urlString = "notebooks/ids=${notebookIdList.joinToString(separator = ",")}",
                    headerBuilder = { headers ->
                        headers.append("Effective-From", System.currentTimeMillis().toString())

                    })
            val time = (response.responseTime.timestamp - response.requestTime.timestamp)
            success.invoke(SuccessResponse(response.getBodyDecrypted<DeleteNoteBookResponse>(),
                response.status.value, response.headers, response.contentType(), timeTaken = time, true, 100))

        } catch (e: Exception) {
            NetworkUtil.handleException(e, error = error)
        }

    }


}
