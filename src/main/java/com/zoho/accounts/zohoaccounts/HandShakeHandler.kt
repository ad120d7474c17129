package com.zoho.accounts.zohoaccounts

/**
 * Receives the handshake id the server issued, or the failure.
 */
interface HandShakeHandler {
    fun onSuccess(handShakeId: String)
    fun onFailure(errorCode: IAMErrorCodes)
}
