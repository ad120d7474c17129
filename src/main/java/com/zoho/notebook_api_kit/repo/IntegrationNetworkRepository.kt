package com.zoho.notebook_api_kit.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.EmbeddedResourceResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.IntegrationModel
import com.zoho.notebook_api_kit.response.IntegrationParticipantsResponse
import com.zoho.notebook_api_kit.response.IntegrationServiceType
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.response.StreamingNoteIntegrationRequest

/**
 * Interface defining functions to fetch and interact with integration-related API endpoints.
 * Provides methods to manage note cards associated with various services and integrations.
 */
interface IntegrationNetworkRepository {

    /**
     * Retrieves the list of participants associated with a specific integration.
     *
     * @param integrationId The unique identifier of the integration.
     * @param serviceType The type of service associated with the integration.
     * @param success A suspend callback invoked with the list of participants if the request is successful.
     * @param error A suspend callback invoked with an error message if the request fails.
     */
    suspend fun getIntegrationParticipants(
        integrationId: String,
        serviceType: String,
        success: suspend (SuccessResponse<IntegrationParticipantsResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Retrieves a list of note cards associated with a main resource identified by the integration ID.
     *
     * @param serviceType The type of service associated with the integration.
     * @param integrationId The unique identifier of the integration.
     * @param domain The domain of the service.
     * @param subDomain The sub-domain of the service.
     * @param success A suspend callback invoked with a list of note cards if the request is successful.
     * @param error A suspend callback invoked with an error message if the request fails.
     */
    suspend fun getNoteCardsByIntegration(
        serviceType: IntegrationServiceType,
        integrationId: String,
        domain: String,
        subDomain: String,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Creates a new note card for a specific integration.
     *
     * @param noteCardId The identifier of the note card.
     * @param streamingNoteIntegrationRequest The request containing details required to create the integration.
     * @param success A suspend callback invoked with the created integration details if the request is successful.
     * @param error A suspend callback invoked with an error message if the request fails.
     */
    suspend fun createNoteCardForIntegration(
        noteCardId: String,
        streamingNoteIntegrationRequest: StreamingNoteIntegrationRequest,
        success: suspend (SuccessResponse<EmbeddedResourceResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
    * Creates a new integration for a specific note card.
    *
    * @param integrationModel The model containing details required to create the integration.
    * @param success A suspend callback invoked with the created integration details if the request is successful.
    * @param error A suspend callback invoked with an error message if the request fails.
     */
        suspend fun createIntegrationForNoteCard(
        integrationModel: IntegrationModel,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Deletes a subresource from the main resource identified by the integration ID.
     *
     * @param serviceType The type of service associated with the integration.
     * @param integrationId The unique identifier of the integration.
     * @param resourceId The unique identifier of the resource.
     * @param success A suspend callback invoked if the request is successful.
     * @param error A suspend callback invoked with an error message if the request fails.
     */
    suspend fun deleteIntegrationForNoteCard(
        serviceType: IntegrationServiceType,
        integrationId: String,
        resourceId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )
}
