/*
 * A non-null response goes to sendHandshakeId; a null one reports iam_network_response_error to
 * the handler, if there is one.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

@JvmSynthetic
internal fun IAMOAuth2SDKImpl.handleHandShakeResponse(response: IAMNetworkResponse?, callBack: HandShakeHandler?) {
    when {
        response != null -> sendHandshakeId(response, callBack)
        else -> callBack?.onFailure(IAMErrorCodes.iam_network_response_error)
    }
}
