/*
 * Turns a write-lock reply into an adapter callback: success with the allowed size, or failure
 * with the lock holder's details.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.models.APIPrivateShareWriteLockResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.WriteLockResponse

import io.ktor.http.ContentType

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

suspend fun PrivateSharingCloudBroker.writeLockResponseHandler(successResponse: SuccessResponse<WriteLockResponse>) {
    val writeLockResponse = successResponse.response
    val contentType = successResponse.contentType
    // A reply without a content type, or with a non-JSON type, produces no callback at all.
    if (contentType != null) {
        if (contentType.match(ContentType.parse("application/json"))) {
            // The reply is serialized with kotlinx.serialization and read back with gson, giving
            // the model that carries allowed_size and the lock holder fields.
            val jsonString = Json.encodeToString(serializer<WriteLockResponse>(), writeLockResponse)
            val response = gson.fromJson<APIPrivateShareWriteLockResponse>(jsonString, APIPrivateShareWriteLockResponse::class.java)

            // Codes 200 and 202 mean the lock was granted; a null or any other code is treated as
            // denied.
            if (writeLockResponse.code != null && writeLockResponse.code == 200 ||
                writeLockResponse.code != null && writeLockResponse.code == 202) {
                // Success! You got the write lock.
                adapter?.onWriteLockSuccess(response.allowed_size)
            } else {
                // Failure! User without write lock.
                adapter?.onWriteLockFailure(response.writelock_user_details!!, response.writelock_client_details)
            }
        }
    }
}
