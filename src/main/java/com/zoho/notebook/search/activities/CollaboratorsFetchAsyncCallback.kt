/*
 * Passes the outcome of a collaborator fetch to the activity on the UI thread. On success it
 * clears the loading flag, replaces allCollaborators with the local list merged with the fetched
 * users, and redraws. On failure it only clears the flag and redraws, so allCollaborators stays as
 * it was.
 */
package com.zoho.notebook.search.activities

import com.obvotec.util.temp.APIUtil
import com.zoho.notebook_api_kit.response.Collaborators
import com.zoho.notebook_api_kit.response.CollaboratorsResponse

internal class CollaboratorsFetchAsyncCallback(
    private val activity: RecentSearchActivity,
    private val localCollaborators: List<Collaborators>
) : APIUtil.APIUtilAdapter() {

    override fun onCollaboratorsFetched(collaboratorsResponse: CollaboratorsResponse) {
        super.onCollaboratorsFetched(collaboratorsResponse)
        activity.runOnUiThread {
            activity.isCollaboratorsLoading = false
            // A null users list is merged as an empty list.
            val apiCollaborators = collaboratorsResponse.users ?: emptyList()
            // The list shown here is the local collaborators merged with the fetched users.
            activity.allCollaborators = activity.mergeCollaborators(localCollaborators, apiCollaborators)
            activity.updateSearchView()
        }
    }

    override fun onFailure(code: Int) {
        super.onFailure(code)
        // The flag is reset on every failure code, so loading never stays stuck after an error.
        activity.runOnUiThread { clearLoadingAndUpdate() }
    }

    private fun clearLoadingAndUpdate() {
        activity.isCollaboratorsLoading = false
        activity.updateSearchView()
    }

}
