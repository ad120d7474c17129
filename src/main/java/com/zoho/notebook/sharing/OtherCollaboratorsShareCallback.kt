/*
 * Handles the response to the request for an item's other collaborators, switching to the UI
 * thread before touching the view's bindings. On success an access token for the signed-in account
 * is requested and OtherCollaboratorsTokenCallback finishes the display; on failure the
 * collaborators container is hidden.
 */
package com.zoho.notebook.sharing

import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_data.zusermodel.ZSharedLookUp

class OtherCollaboratorsShareCallback (
    private val view: OwnerInfoView,
    private val shareLookUp: ZSharedLookUp?
) : PrivateSharingCloudBroker.Adapter() {
    override fun onFailure(code: Int?) {
        super.onFailure(code)
        view.mActivity.runOnUiThread { view.binding.otherCollaboratorsListContainer.gone() }
    }

    override fun onShareSuccess(users: List<APIShareUser>?) {
        super.onShareSuccess(users)
        view.mActivity.runOnUiThread { showOtherCollaborators(users, view, shareLookUp) }
    }

    private fun showOtherCollaborators(users: List<APIShareUser>?, view: OwnerInfoView, shareLookUp: ZSharedLookUp?) {
        // A null list is treated like a failure: the container is hidden and the generic error
        // toast is shown.
        users?.let {
            view.binding.otherUserListProgressView.gone()
            IAMOAuth2SDK.getInstance(view.mActivity).getToken(
                IAMOAuth2SDK.getInstance(view.mActivity).currentUser!!,
                OtherCollaboratorsTokenCallback(shareLookUp, view, users)
            )
        } ?: run {
            view.binding.otherCollaboratorsListContainer.gone()
            view.mActivity.toast(R.string.something_wrong)
        }
    }
}
