/*
 * Suspending wrapper that passes a network response, its context and the token it concerns to the
 * SDK's response handler.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

internal suspend fun handleIamNetworkResponseTask(
    impl: IAMOAuth2SDKImpl,
    context: Context,
    response: IAMNetworkResponse,
    iamToken: IAMToken
) {
    impl.handleIAMNetWorkResponse(context, response, iamToken)
}
