package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

/**
 * Both removals follow the same steps: send a delete, time it, read the body by whether it is
 * encrypted, then report once through success or error.
 */
class NoteCardNetworkImpl: BaseApiHelper(), NoteCardNetworkRepository {


    override suspend fun removeUserFromNoteSharedByCoOwner(
        noteCardId: String,
        emailIds: List<String>,
        sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The email ids go out as one comma-joined parameter, so an empty list sends an empty
            // value.
            val response = deleteMethod(
                resourcePath = "share/notecards/$noteCardId/share/private/users",
                data = {
                    // names the users to remove and the kind of share
                    parameter("email_ids", emailIds.joinToString(","))
                    parameter("shared_type", sharedType)
                }
            )

            // Elapsed time is the difference of the two timestamps, so a request sent at 1000 and
            // answered at 1250 gives 250.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp

            // An encrypted response cannot be read through the client's body conversion, so its
            // decrypted text is parsed here instead.
            val responseBody: UserListResponse = if (response is DecryptedHttpResponse) {
                val decryptedText = response.getDecryptedBodyAsText()
                try {
                    // Unknown keys are ignored, so extra fields added by the server do not make
                    // parsing fail.
                    Json { ignoreUnknownKeys = true }.decodeFromString(
                        kotlinx.serialization.serializer<UserListResponse>(),
                        decryptedText
                    )
                } catch (e: Exception) {
                    // A parse failure is rethrown with the target type named and the cause kept,
                    // and the outer catch then routes it to the error callback.
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${UserListResponse::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                response.call.body<UserListResponse>()
            }

            success.invoke(
                SuccessResponse(
                    body = responseBody,
                    status = response.status.value,
                    header = response.headers,
                    contentType = response.contentType(),
                    responseTime = responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Every failure, whether from the request, decryption, parsing or the success callback
            // itself, reaches the caller only through the error callback and is never rethrown.
            NetworkUtil.handleException(e) { error.invoke(it) }
        }
    }

    override suspend fun removeUserFromNoteSharedByMe(
        notebookId: String,
        noteCardId: String,
        emailIds: List<String>,
        sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Unlike the co-owner variant, this path goes through the owning notebook, so both ids
            // must belong together.
            val response = deleteMethod(
                resourcePath = "notebooks/$notebookId/notecards/$noteCardId/share/private/users",
                data = {
                    // names the users to remove and the kind of share
                    parameter("email_ids", emailIds.joinToString(","))
                    parameter("shared_type", sharedType)
                }
            )

            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp

            val responseBody: UserListResponse = if (response is DecryptedHttpResponse) {
                val decryptedText = response.getDecryptedBodyAsText()
                try {
                    Json { ignoreUnknownKeys = true }.decodeFromString(
                        kotlinx.serialization.serializer<UserListResponse>(),
                        decryptedText
                    )
                } catch (e: Exception) {
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${UserListResponse::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                response.call.body<UserListResponse>()
            }

            success.invoke(
                SuccessResponse(
                    body = responseBody,
                    status = response.status.value,
                    header = response.headers,
                    contentType = response.contentType(),
                    responseTime = responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e) { error.invoke(it) }
        }
    }


}
