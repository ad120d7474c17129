/*
 * Applies a collaborator fetch result on the UI thread. Success clears the loading flag, stores
 * local and fetched collaborators merged by the activity, and redraws. Failure just clears the
 * flag and redraws, keeping the previous allCollaborators.
 */
package com.zoho.notebook.search.activities

import com.obvotec.util.temp.APIUtil
import com.zoho.notebook_api_kit.response.Collaborators
import com.zoho.notebook_api_kit.response.CollaboratorsResponse

internal class CollaboratorsFetchCallback(
    private val activity: RecentSearchActivity,
    private val localCollaborators: List<Collaborators>
) : APIUtil.APIUtilAdapter() {

    override fun onCollaboratorsFetched(collaboratorsResponse: CollaboratorsResponse) {
        super.onCollaboratorsFetched(collaboratorsResponse)
        activity.runOnUiThread {
            activity.isCollaboratorsLoading = false
            // A null users list is treated as no fetched users before merging.
            val apiCollaborators = collaboratorsResponse.users ?: emptyList()
            activity.allCollaborators = activity.mergeCollaborators(localCollaborators, apiCollaborators)
            activity.updateSearchView()
        }
    }

    override fun onFailure(code: Int) {
        super.onFailure(code)
        // Every failure code takes the same path.
        activity.runOnUiThread { clearLoadingAndUpdate() }
    }

    private fun clearLoadingAndUpdate() {
        activity.isCollaboratorsLoading = false
        activity.updateSearchView()
    }

}
