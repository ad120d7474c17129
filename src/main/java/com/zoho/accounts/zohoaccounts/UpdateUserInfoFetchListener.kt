package com.zoho.accounts.zohoaccounts

internal  class UpdateUserInfoFetchListener(private val user: UserData, private val impl: IAMOAuth2SDKImpl, private val userFetchListener: UserData.UserFetchListener) : UserData.UserFetchListener {
    override fun onSuccess(userData: UserData) {
        // carry the stored location meta over to the freshly fetched user before saving
        userData.setLocationMeta(user.locationMetaString)
        // Saved before notifying, so the listener sees stored data.
        DBHelper.getInstance(impl.mContext).updateOrAddUser(userData)
        userFetchListener.onSuccess(userData)

    }
    override fun onFailed(error: IAMErrorCodes) {
        userFetchListener.onFailed(error)

    }
}
