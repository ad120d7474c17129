package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.ResponseType
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.extensions.toSuccessTextResponse
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.EventStateResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType

// Network calls that fetch the sync event state and a resource's transcript,
// passing each result to a success or error callback.
class NetworkImpl : BaseApiHelper(), NetworkRepository{
    override suspend fun getSyncState(
        registrationId: String,
        success: suspend (response: SuccessResponse<EventStateResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        try {
            val response: HttpResponse = getMethod("sync/event_state") {
                // appendIfNameAbsent keeps any value already set under that name, so these two
                // headers never duplicate one.
                this.headers.appendIfNameAbsent(
                    AccountsAPIUtil.APIConst.HEADER_IDENTIFIER, AccountsAPIUtil.APIConst.REGISTRATION_ID
                )
                this.headers.appendIfNameAbsent(
                    AccountsAPIUtil.APIConst.HEADER_VALUE, registrationId
                )
            }
            // Both timestamps are epoch milliseconds, so a request sent at 1000 and answered at
            // 1250 gives a latency of 250.
            val latency = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypts the body when the response is encrypted, otherwise reads it as is
            val body = response.getBodyDecrypted<EventStateResponse>()
            val result = SuccessResponse(
                body,
                response.status.value,
                response.headers,
                response.contentType(),
                latency,
                true,
                100
            )
            // An exception thrown inside success is also caught below and passed to error.
            success(result)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getTranscript(
        noteCardId: String,
        resourceId: String,
        success: suspend (response: SuccessResponse<String>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        // For ids n1 and r1 this builds "notecards/n1/resources/r1/transcript".
        val endPoint = buildString { 
            append("notecards")
            append("/")
            append(noteCardId)
            append("/resources/")
            append(resourceId)
            append("/transcript")
        }
        try {
            getMethod(endPoint, responseType = ResponseType.STRING) {
                this.headers.appendIfNameAbsent(AccountsAPIUtil.APIConst.HEADER_IDENTIFIER, AccountsAPIUtil.APIConst.REGISTRATION_ID)
                // The registration id is read from the runtime repository on each call rather than
                // passed in, as getSyncState does.
                this.headers.appendIfNameAbsent(AccountsAPIUtil.APIConst.HEADER_VALUE, noteRuntimeRepository.getSyncRegistrationId())
            }.toSuccessTextResponse(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
