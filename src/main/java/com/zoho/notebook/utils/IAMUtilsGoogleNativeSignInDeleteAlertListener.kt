/*
 * Either answer to the delete alert logs out and removes the current account through the SDK. The
 * answers differ only in which logout listener gets the result.
 */
package com.zoho.notebook.utils

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.widgets.DeleteAlert

class IAMUtilsGoogleNativeSignInDeleteAlertListener : DeleteAlert.DeleteAlertListener {
    override fun onNo() {
        IAMOAuth2SDK.getInstance(NoteBookApplication.getContext()).logoutAndRemoveCurrentUser(IAMUtilsGoogleNativeSignInNoLogoutListener())
    }

    override fun onYes() {
        IAMOAuth2SDK.getInstance(NoteBookApplication.getContext()).logoutAndRemoveCurrentUser(IAMUtilsGoogleNativeSignInYesLogoutListener())
    }
}
