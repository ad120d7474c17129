package com.zoho.accounts.zohoaccounts

/**
 * Receives the authorization headers built for a user, or why they could not be built.
 */
interface HeaderHandler {
    fun onHeaderFetchComplete(headers: MutableMap<String, String>)
    fun onHeaderFetchFailed(errorCode: IAMErrorCodes)
}
