/*
 * Copies a successful version-list response into an APIVersionResponse and hands it to the adapter
 * on the main dispatcher. Each remote version becomes an APIVersion with its creation time parsed
 * to a date and its creator wrapped in an APIShareUser.
 */
package com.obvotec.util.temp

import com.obvotec.util.DateUtils
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_data.zusermodel.APIVersion
import com.zoho.notebook.nb_data.zusermodel.APIVersionResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.VersionListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun onNoteVersionsSuccess(callback: APIUtil.APIUtilAdapter, response: SuccessResponse<VersionListResponse>) {
    withContext(Dispatchers.Main) {
        val versionList = response.response
        val apiVersionResponse = APIVersionResponse()
        apiVersionResponse.status = versionList.status
        // A missing code is stored as 0.
        apiVersionResponse.code = versionList.code ?: 0
        apiVersionResponse.message = versionList.message
        // With no versions list in the response, apiVersions stays null rather than becoming an
        // empty array.
        apiVersionResponse.apiVersions = versionList.versions?.map { version ->
            APIVersion().apply {
                this.version = version.version
                this.size = version.size
                this.notes = version.notes
                this.createdDate = DateUtils.convertRemoteDateStringToDate(version.createdTime)
                // Only the email, full name and display name slots are filled, and each is null
                // when createdBy is absent.
                this.created_by = APIShareUser(
                    version.createdBy?.emailId, null, null, null,
                    version.createdBy?.fullName, version.createdBy?.displayName,
                    null, null, null, null
                )
            }
        }?.toTypedArray()
        callback.onVersionsFetch(apiVersionResponse)
    }

}
