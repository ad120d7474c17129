package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.NoteCardSharingRequest
import com.zoho.notebook_api_kit.data_classes.SearchRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.Parameters
import kotlinx.serialization.json.Json

// Private helpers that build the request bodies, form parts and query parameters
// for note card and sharing calls.
class NoteCardNetworkImpl : BaseApiHelper(), NoteCardNetworkRepository {
	private fun HttpRequestBuilder.saveToWriterRequest(fromScreen: String) {
		headers {
			// The calling screen name is sent as a header and not in the body.
			append("X-ZOHO-Request-From", fromScreen)
		}
	}
	
	private fun HttpRequestBuilder.updateNoteRequest(content: String, jsonString: String) {
		// The note content goes as a text/xml "attachment" part and the metadata as a text/json
		// "JSONString" part.
		setBody(MultiPartFormDataContent(formData {
			append("attachment", content, Headers.build {
				append(HttpHeaders.ContentType, "text/xml")
			})
			append("JSONString", jsonString, Headers.build {
				append(HttpHeaders.ContentType, "text/json")
			})
		}))
	}
	
	private fun HttpRequestBuilder.searchNotesRequest(request: SearchRequest) {
		// parameter() goes to the request builder; the built Parameters value is not used
		Parameters.build {
			parameter("query", request.query)
			// Null flags are sent as false, so the server always receives favorite,
			// include_collections and smart_details.
			parameter("favorite", request.favorite ?: false)
			if (request.notebooks != null) {
				// A null list omits the parameter; the "[]" fallback never applies because the
				// null check above already passed, and an empty list sends an empty value.
				parameter("notebooks", request.notebooks?.joinToString(",") ?: "[]")
			}
			if (request.noteTypes != null) {
				parameter("note_types", request.noteTypes?.joinToString(",") ?: "[]")
			}
			parameter("include_collections", request.includeCollections ?: false)
			// Ktor's parameter() skips a null value, so a null limit or offset leaves that key out
			// of the query.
			parameter("limit", request.limit)
			parameter("offset", request.offset)
			parameter("smart_details", request.smartDetails ?: false)
		}
	}
	
	private fun HttpRequestBuilder.trashNoteCardsRequest(noteCards: List<String>) {
		// Ids are sent as one comma-joined value, e.g. ["a","b"] becomes ids=a,b; an empty list
		// sends ids with an empty value.
		parameter("ids", noteCards.joinToString(","))
	}
	
	private fun HttpRequestBuilder.updateNoteSharedToMeRequest(jsonString: String, content: String) {
		// Same two parts as the note update, with the JSONString part placed before the
		// attachment.
		setBody(MultiPartFormDataContent(formData {
			append("JSONString", jsonString, Headers.build {
				append(HttpHeaders.ContentType, "text/json")
			})
			append("attachment", content, Headers.build {
				append(HttpHeaders.ContentType, "text/xml")
			})
		}))
	}
	
	private fun HttpRequestBuilder.trashNoteSharedToMeRequest(ids: List<String>) {
		parameter("ids", ids.joinToString(","))
	}
	
	private fun HttpRequestBuilder.unShareNoteSharedToMeRequest() {
	}
	
	private fun HttpRequestBuilder.shareNoteRequest(
		cloud: Boolean,
		jsonString: String,
	) {
		// The cloud flag travels as the update_location query parameter, apart from the multipart
		// body.
		parameter("update_location", cloud)
		setBody(MultiPartFormDataContent(formData {
			// This part is added without an explicit Content-Type header.
			append("JSONString", jsonString)
		}))
	}
	
	private fun HttpRequestBuilder.shareNoteByCoOwnerRequest(jsonString: String) {
		setBody(MultiPartFormDataContent(formData {
			append("JSONString", jsonString)
		}))
	}
	
	private fun HttpRequestBuilder.updateNoteSharedByMeRequest(jsonString: String) {
		setBody(MultiPartFormDataContent(formData {
			append("JSONString", jsonString)
		}))
	}
	
	private fun HttpRequestBuilder.updateNoteSharedByCoOwnerRequest(jsonString: String) {
		setBody(MultiPartFormDataContent(formData {
			append("JSONString", jsonString)
		}))
	}
	
	private fun HttpRequestBuilder.updateNotePatchRequest(jsonString: String) {
		setBody(MultiPartFormDataContent(formData {
			append("JSONString", jsonString)
		}))
	}
	
	private fun HttpRequestBuilder.shareNoteToOrgByMeRequest(jsonString: String) {
		setBody(MultiPartFormDataContent(formData {
			append("JSONString", jsonString)
		}))
	}
	
	private fun HttpRequestBuilder.shareNoteToOrgByCoOwnerRequest(jsonString: String) {
		setBody(MultiPartFormDataContent(formData {
			append("JSONString", jsonString)
		}))
	}
	
	private fun HttpRequestBuilder.updateNoteToOrgByMeRequest(jsonString: String) {
		setBody(MultiPartFormDataContent(formData {
			append("JSONString", jsonString)
		}))
	}
	
	private fun HttpRequestBuilder.updatePublicShareLinkByCoOwnerRequest(jsonString: String) {
		setBody(MultiPartFormDataContent(formData {
			append("JSONString", jsonString)
		}))
	}
	
	private fun HttpRequestBuilder.updateShareOptionsNoteRequest(request: NoteCardSharingRequest) {
		setBody(MultiPartFormDataContent(formData {
			// The body is serialized with the default Json settings, so the request object itself
			// sets which fields appear.
			append("JSONString", Json.encodeToString(NoteCardSharingRequest.serializer(), request))
		}))
	}
}
