/*
 * Holds an error reply that kotlinx.serialization decodes from snake_case JSON keys, with every
 * decoded field nullable and defaulting to null, so keys missing from a reply decode as null
 * instead of failing.
 */
package com.zoho.notebook_api_kit.response

import io.ktor.http.Headers
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Transient properties are never read from or written to JSON and need defaults; timeTaken,
 * syncType, modelId and headers are var, so they can be set after decoding.
 */
@Serializable
data class ErrorResponse(
    @Transient val exception: Exception? = null,
    @Transient var timeTaken: Long = 0L,
    val failures: List<Failure>? = null,
    @SerialName("notecard_id") val notecardId: String? = null,
    @SerialName("lock_duration") val lockDuration: Int? = null,
    @SerialName("migration_status") val migrationStatus: Int? = null,
    @SerialName("auth_status") val authStatus: Boolean? = null,
    @SerialName("retry_allowed") val retryAllowed: Boolean? = null,
    @SerialName("notecard_ids") val noteCardIdsList: List<String>? = null,
    @SerialName("sync_time_after_full_fetch") val syncTimeAfterFullFetch: Long? = null,
    @SerialName("failed_notecard_ids") val failedNoteCardIdsList: List<TagFailureErrorIdResponse>? = null,
    @SerialName("writelock_user_details") val writeLockUserDetails: WriteLockUserDetails? = null,
    @SerialName("writelock_client_details") val writeLockClientDetails: WriteLockClientDetails? = null,
    @Transient var syncType : Long= 0L,
    @Transient var modelId : Long= 0L,
    @Transient var headers: Headers = Headers.Empty
):BaseResponse()
