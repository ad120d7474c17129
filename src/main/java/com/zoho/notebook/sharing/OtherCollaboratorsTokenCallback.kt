/*
 * Completes the collaborator display once an access token arrives: co-owners get the owner view's
 * co-owner list, everyone else a Compose list filled with the users and the token.
 */
package com.zoho.notebook.sharing

import androidx.compose.runtime.Composable

import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_data.zusermodel.ZSharedLookUp

class OtherCollaboratorsTokenCallback (
    private val shareLookUp: ZSharedLookUp?,
    private val view: OwnerInfoView,
    private val users: List<APIShareUser>
) : ExtendedIamCallback(){
    override fun onTokenFetchInitiated() {

    }

    override fun onTokenFetchComplete(iamToken: IAMToken?) {
        // A null shareLookUp falls through to the Compose list.
        if (shareLookUp?.permission == "CO_OWNER") {
            view.showCoOwnerUserList(users)
        } else {
            view.binding.otherCollaboratorsList.apply {
                setContent {
                    collaboratorsContent(view, users, iamToken)
                }
            }.visible()
        }
    }

    @Composable
    private fun collaboratorsContent(view: OwnerInfoView, list: List<APIShareUser>, token: IAMToken?) {
        // token?.token!! throws during composition if the token or its value is null.
        view.OtherCollaboratorsView(list, token?.token!!)
    }

    override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes?) {
        // Failure only logs the error trace; the collaborators list is left unchanged.
        Log.logException(iamErrorCodes?.getTrace())
    }
}
