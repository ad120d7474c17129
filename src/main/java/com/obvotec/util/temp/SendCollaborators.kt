/*
 * Takes the collaborators payload out of its SuccessResponse and hands it to the adapter's
 * onCollaboratorsFetched.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.CollaboratorsResponse

suspend fun sendCollaborators(
    apiUtilCallback: APIUtil.APIUtilAdapter,
    response: SuccessResponse<CollaboratorsResponse>
) {
    val collaborators = response.response
    apiUtilCallback.onCollaboratorsFetched(collaborators)
}
