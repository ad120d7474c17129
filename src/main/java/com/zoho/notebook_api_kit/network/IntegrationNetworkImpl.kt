/*
 * Wraps the notes service's integration endpoints in suspend functions that report through
 * callbacks. Each method builds a request with the inherited getMethod, postMethod or deleteMethod
 * helper and measures the round trip from the response's timestamps. It reads the body with
 * decryption when the response is a DecryptedHttpResponse, and with plain Ktor deserialization
 * otherwise. It then passes a SuccessResponse to the success callback. Any exception on that path,
 * including one thrown by the success callback itself, goes with the error callback to
 * NetworkUtil.handleException.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.IntegrationNetworkRepository
import com.zoho.notebook_api_kit.response.EmbeddedResourceResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.IntegrationModel
import com.zoho.notebook_api_kit.response.IntegrationParticipantsResponse
import com.zoho.notebook_api_kit.response.IntegrationServiceType
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.response.StreamingNoteIntegrationRequest
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.Parameters
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

/**
 * The HttpClient and config are only forwarded to BaseApiHelper, and this class adds no fields of
 * its own.
 */
class IntegrationNetworkImpl(httpClient: HttpClient, znApiConfig: ZNApiConfig) : BaseApiHelper(znApiConfig, httpClient), IntegrationNetworkRepository {

    /**
     * Get all Participants of the integration
     */
    override suspend fun getIntegrationParticipants(integrationId : String, serviceType : String,success: suspend (SuccessResponse<IntegrationParticipantsResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        try {
            // integrationId is placed straight into the path, so it must already be a valid path
            // segment; an empty id yields "integrations//participants".
            val response = this.getMethod("integrations/$integrationId/participants"){
                Parameters.build {
                    parameter("service_type",serviceType)
                }
            }
            // Both timestamps are in milliseconds, so a request sent at 1000 and answered at 1250
            // gives a responseTime of 250.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // The runtime type of the response decides how the body is read. A body that does not
            // match IntegrationParticipantsResponse throws here and reaches the error callback
            // instead of success.
            val body = if (response is DecryptedHttpResponse) response.getBodyDecrypted<IntegrationParticipantsResponse>() else response.body<IntegrationParticipantsResponse>()
            // The status, headers and content type are copied from the raw response, while the
            // last two arguments are the same fixed values in every method here.
            val data = SuccessResponse(body, response.status.value, response.headers, response.contentType(), responseTime, true, 100)
            success(data)
        } catch (ex: Exception) {
            // Only Exception subtypes are caught, and this class never calls the error callback
            // directly; the handler decides what ErrorResponse it receives.
            NetworkUtil.handleException(ex, error)
        }
    }

    /**
     * Create an integration for note-card.
     */
    override suspend fun createIntegrationForNoteCard(integrationModel : IntegrationModel,success: suspend (SuccessResponse<NetworkResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit){
        try {
            val response = this.postMethod("integrations"){
                Parameters.build {
                    parameter("resourceid",integrationModel.resourceId)
                    // Ktor's parameter extension skips null values, so a null serviceType leaves
                    // service_type out of the query instead of sending it empty.
                    parameter("service_type", integrationModel.serviceType?.name)
                    parameter("integration_id", integrationModel.integrationId)
                    parameter("integration_title", integrationModel.integrationTitle)
                    parameter("domain", integrationModel.domain)
                    parameter("sub_domain", integrationModel.subdomain)
                }
            }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val body = if (response is DecryptedHttpResponse) response.getBodyDecrypted<NetworkResponse>() else response.body<NetworkResponse>()
            val data = SuccessResponse(body, response.status.value, response.headers, response.contentType(), responseTime, true, 100)
            success(data)
        } catch (ex: Exception) {
            NetworkUtil.handleException(ex, error)
        }
    }

    /**
     * Create a note-card based on the integration.
     */
    override suspend fun createNoteCardForIntegration(noteCardId : String,streamingNoteIntegrationRequest: StreamingNoteIntegrationRequest,success: suspend (SuccessResponse<EmbeddedResourceResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        try {
            // The default Json instance is used, so properties still holding their default values
            // are not written into the payload.
            val jsonData = Json.encodeToString(
                StreamingNoteIntegrationRequest.serializer(),
                streamingNoteIntegrationRequest
            )
            val response = this.postMethod("notecards/$noteCardId/integrations/resources"){
                // The whole serialized request travels as one multipart form field named
                // JSONString rather than as a JSON request body.
                setBody(MultiPartFormDataContent(formData {
                    append(
                        "JSONString",
                        jsonData,
                    )
                }))
            }
            // The response time is derived the same way as in the other methods: the response
            // timestamp minus the request timestamp.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val body = if (response is DecryptedHttpResponse) response.getBodyDecrypted<EmbeddedResourceResponse>() else response.body<EmbeddedResourceResponse>()
            val data = SuccessResponse(body, response.status.value, response.headers, response.contentType(), responseTime, true, 100)
            success(data)
        } catch (ex: Exception) {
            NetworkUtil.handleException(ex, error)
        }
    }


    /**
     * Delete the integration resource of a note-card
     */
    override suspend fun deleteIntegrationForNoteCard(
        serviceType: IntegrationServiceType,
        integrationId: String,
        resourceId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // All three identifiers go in the query string rather than the path, so every deletion
            // hits the same endpoint and the server tells resources apart only by these
            // parameters.
            val response = this.deleteMethod("integrations/resources"){
                Parameters.build {
                    parameter("service_type", serviceType.name)
                    parameter("integration_id", integrationId)
                    parameter("resourceid", resourceId)
                }
            }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val body = if (response is DecryptedHttpResponse) response.getBodyDecrypted<NetworkResponse>() else response.body<NetworkResponse>()
            val data = SuccessResponse(body, response.status.value, response.headers, response.contentType(), responseTime, true, 100)
            success(data)
        } catch (ex: Exception) {
            NetworkUtil.handleException(ex, error)
        }
    }
    /**
     * Get all note-cards from the Integration
     */
    override suspend fun getNoteCardsByIntegration(serviceType: IntegrationServiceType,integrationId: String,domain: String,subDomain: String,success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        try {
            // domain and subDomain are non-null strings, so both keys are always sent, even when
            // empty, unlike the nullable fields read in createIntegrationForNoteCard.
            val response = this.getMethod("integrations/notecards"){
                Parameters.build {
                    parameter("service_type", serviceType.name)
                    parameter("integration_id", integrationId)
                    parameter("domain", domain)
                    parameter("sub_domain", subDomain)
                }
            }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // The list response is returned whole, and any paging or filtering happens on the
            // server side of this call.
            val body = if (response is DecryptedHttpResponse) response.getBodyDecrypted<NoteCardListResponse>() else response.body<NoteCardListResponse>()
            val data = SuccessResponse(body, response.status.value, response.headers, response.contentType(), responseTime, true, 100)
            success(data)
        } catch (ex: Exception) {
            NetworkUtil.handleException(ex, error)
        }
    }
}
