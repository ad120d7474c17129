package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.repo.ReminderNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ReminderListModel
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.http.contentType
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.json.Json

// The two suspending calls that fetch reminder lists, one for a notebook's note card
// and one for a shared note card.
// Each call requests the reminders, decodes the body, and reports the result
// to the success or error callback.
internal class ReminderNetworkImpl: BaseApiHelper(), ReminderNetworkRepository {
    override suspend fun getNoteReminders(
        noteBookId: String,
        noteCardId: String,
        success: suspend (SuccessResponse<ReminderListModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val apiUrl = "notebooks/" + noteBookId + "/notecards/" + noteCardId + "/reminders"
        try {
            // The empty block adds no request options beyond what getMethod sets.
            val response = getMethod(apiUrl) {}
            // Elapsed milliseconds between request and response, e.g. 1500 sent and 1730 received
            // gives 230.
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            
            val body = when (response) {
                is DecryptedHttpResponse -> {
                    // For encrypted responses, decrypt and deserialize the decrypted body
                    val decryptedBody = response.getDecryptedBodyAsText()
                    try {
                        // The decrypted text bypasses Ktor's content negotiation, so it needs its
                        // own Json; ignoreUnknownKeys lets extra server fields pass without
                        // failing the decode.
                        Json {
                            ignoreUnknownKeys = true
                            encodeDefaults = true
                        }.decodeFromString<ReminderListModel>(decryptedBody)
                    } catch (e: Exception) {
                        // Wrapping keeps the original cause, and the outer catch passes it to
                        // NetworkUtil.handleException, so a bad decrypted body ends in the error
                        // callback, not a crash.
                        throw IllegalArgumentException("Failed to deserialize decrypted JSON to ${ReminderListModel::class.simpleName}: ${e.message}", e)
                    }
                }
                else -> {
                    // For regular responses, use standard Ktor serialization
                    response.call.bodyNullable(typeInfo<ReminderListModel>()) as ReminderListModel
                }
            }
            success(SuccessResponse(body, response.status.value, response.headers, response.contentType(), timeTaken, true, 100))
        } catch (e: Exception) {
            // Every failure, whether from the request, the decryption or the decode, is routed to
            // the error callback; no exception leaves this call.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getSharedNoteReminders(
        noteCardId: String,
        success: suspend (SuccessResponse<ReminderListModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Shared note cards are addressed by card id alone, with no notebook id in the path.
        val apiUrl = "share/notecards/" + noteCardId + "/reminders"
        try {
            val response = getMethod(apiUrl) {}
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            
            val body = when (response) {
                is DecryptedHttpResponse -> {
                    // For encrypted responses, decrypt and deserialize the decrypted body
                    val decryptedBody = response.getDecryptedBodyAsText()
                    try {
                        Json {
                            ignoreUnknownKeys = true
                            encodeDefaults = true
                        }.decodeFromString<ReminderListModel>(decryptedBody)
                    } catch (e: Exception) {
                        throw IllegalArgumentException("Failed to deserialize decrypted JSON to ${ReminderListModel::class.simpleName}: ${e.message}", e)
                    }
                }
                else -> {
                    // For regular responses, use standard Ktor serialization
                    response.call.bodyNullable(typeInfo<ReminderListModel>()) as ReminderListModel
                }
            }
            success(SuccessResponse(body, response.status.value, response.headers, response.contentType(), timeTaken, true, 100))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
