package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.MindMapResponse
import com.zoho.notebook_api_kit.response.NoteCardRequest
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.http.contentType

/**
 * Ktor-backed implementation of the note card endpoints; each call reports through exactly one of
 * the success or error callbacks.
 */
class NoteCardNetworkImpl :
	BaseApiHelper(), NoteCardNetworkRepository {

	override suspend fun createMindMap(
		noteCardId: String,
		success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
		error: suspend (ErrorResponse) -> Unit
	) {
		val url = "notecards/$noteCardId/mindmap"
		try {
			// The empty builder sends the POST with no form fields; the note card id in the path
			// is all the server needs.
			val response = postMethod(url) { }
			// Round-trip time in milliseconds taken from Ktor's request and response timestamps,
			// e.g. 1500 sent and 1740 received gives 240.
			val durationMs =
				(response.responseTime.timestamp - response.requestTime.timestamp)
			// Encrypted transports return a DecryptedHttpResponse whose body must be decrypted
			// before parsing; plain responses are read directly.
			val body = if (response is DecryptedHttpResponse) {
				response.getBodyDecrypted<MindMapResponse>()
			} else {
				response.body<MindMapResponse>()
			}
			success.invoke(
				SuccessResponse(
					body,
					response.status.value,
					response.headers,
					response.contentType(),
					durationMs,
					true,
					100
				)
			)
		} catch (e: Exception) {
			// Failures in the request, the decryption or the parsing all land here and go to the
			// error callback instead of being thrown.
			NetworkUtil.handleException(e, error)
		}
	}

	override suspend fun createNote(
		notebookId: String,
		attachment: String,
		noteCardRequest: NoteCardRequest,
		predictNotebook: Boolean,
		success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
		error: suspend (ErrorResponse) -> Unit
	) {
		val url = "notebooks/$notebookId/notecards"
		try {
			// The request object travels as a JSON string inside a form field, not as the raw
			// request body.
			val requestBodyJson = kotlinx.serialization.json.Json.encodeToString(
				NoteCardRequest.serializer(), noteCardRequest
			)
			// Sends the attachment, the serialized request and the prediction flag as form fields
			val response = postMethod(url) {
				append("attachment", attachment)
				append("JSONString", requestBodyJson)
				append("predict_notebook", predictNotebook.toString())
			}
			val durationMs =
				(response.responseTime.timestamp - response.requestTime.timestamp)
			val body = if (response is DecryptedHttpResponse) {
				response.getBodyDecrypted<ZNNoteCard>()
			} else {
				response.body<ZNNoteCard>()
			}
			success.invoke(
				SuccessResponse(
					body,
					response.status.value,
					response.headers,
					response.contentType(),
					durationMs,
					true,
					100
				)
			)
		} catch (e: Exception) {
			NetworkUtil.handleException(e, error)
		}
	}
}
