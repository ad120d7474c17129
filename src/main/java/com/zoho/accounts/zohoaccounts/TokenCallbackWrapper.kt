package com.zoho.accounts.zohoaccounts

/**
 * Wraps an optional [IAMTokenCallback] and delegates token events to it.
 */
internal class TokenCallbackWrapper(
    private val callback: IAMTokenCallback?
) : IAMTokenCallback() {

    /**
     * A null wrapped callback makes every event a silent no-op.
     */
    override fun onTokenFetchComplete(token: IAMToken) {
        callback?.onTokenFetchComplete(token)
    }

    override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
        callback?.onTokenFetchFailed(errorCode)
    }

    override fun onTokenFetchInitiated() {
        callback?.onTokenFetchInitiated()
    }
}
